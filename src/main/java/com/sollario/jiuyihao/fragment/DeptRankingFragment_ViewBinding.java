/*
 * Binds the fragment's four view fields from the inflated layout and wires the department label's
 * click to onViewClicked. unbind reverses this by nulling the fields and removing the listener,
 * and it can run only once per binding.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DeptRankingFragment_ViewBinding implements Unbinder {
    private DeptRankingFragment target;

    /**
     * The label view is kept so unbind can remove the click listener it set.
     */
    private View tvSelectedDeptView;

    public DeptRankingFragment_ViewBinding(final DeptRankingFragment target, View source) {
        this.target = target;

        View view;
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        view = Utils.findRequiredView(source, R.id.tv_selected_dept, "field 'tvSelectedDept' and method 'onViewClicked'");
        target.tvSelectedDept = Utils.castView(view, R.id.tv_selected_dept, "field 'tvSelectedDept'", TextView.class);
        tvSelectedDeptView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one already
        // handled, so a rapid double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DeptRankingFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.emptyView2 = null;
        target.tvSelectedDept = null;
        target.mRecyclerview = null;
        target.mLlContainer = null;

        tvSelectedDeptView.setOnClickListener(null);
        tvSelectedDeptView = null;
    }
}
