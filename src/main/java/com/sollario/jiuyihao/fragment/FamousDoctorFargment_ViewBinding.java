/*
 * Binds the doctor-list fragment's views from its layout and wires click handling, then undoes all
 * of it on unbind. The constructor looks up each required view in source and stores it on the
 * target's fields. It also hooks debounced click listeners that forward to target.onViewClicked.
 * The four viewNNN fields keep the clicked views so unbind can detach their listeners. unbind may
 * run only once after construction, because a second call finds target null and throws.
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

public class FamousDoctorFargment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private FamousDoctorFargment target;

    private View view2131296601;
    private View view2131296785;
    private View view2131296803;
    private View view2131296804;

    public FamousDoctorFargment_ViewBinding(final FamousDoctorFargment target, View source) {
        this.target = target;

        View view;
        target.tvSeletedCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvSeletedCity'", TextView.class);
        // The list is both a bound field and a click target, so it is fetched once as a plain
        // View, cast for the field, and kept in view2131296601 for listener removal.
        view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'reacyleView' and method 'onViewClicked'");
        target.reacyleView = Utils.castView(view, R.id.mRecyclerView, "field 'reacyleView'", RecyclerView.class);
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other three listeners, this one calls the no-argument onViewClicked,
                // so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        // The three tab views below are not stored on the target; they are bound only for clicks,
        // and each passes itself to onViewClicked(View) so the fragment can tell them apart.
        view = Utils.findRequiredView(source, R.id.tl_zong_he, "method 'onViewClicked'");
        view2131296785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tl_sort, "method 'onViewClicked'");
        view2131296803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tl_city, "method 'onViewClicked'");
        view2131296804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamousDoctorFargment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSeletedCity = null;
        target.reacyleView = null;
        target.tvZonghe = null;
        target.tvSort = null;
        target.llContent = null;
        target.mLlContainer = null;

        // Each listener is removed before its reference is dropped, so no later click reaches the
        // detached fragment.
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
        view2131296785.setOnClickListener(null);
        view2131296785 = null;
        view2131296803.setOnClickListener(null);
        view2131296803 = null;
        view2131296804.setOnClickListener(null);
        view2131296804 = null;
    }
}
