/*
 * Binds a HospitalAllDoctorFragment's title, department selector, doctor search entry, doctor list
 * and divider line from its inflated layout. Clicks on the selector and on the search entry go to
 * the fragment's onViewClicked along with the clicked view. unbind nulls all five fields and
 * detaches both listeners, and it throws if it is called again.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class HospitalAllDoctorFragment_ViewBinding implements Unbinder {
    private HospitalAllDoctorFragment target;

    /**
     * These are kept only for unbind, which uses them to clear the listeners that hold the final
     * target.
     */
    private View selectedDeptBound;
    private View searchDocBound;

    public HospitalAllDoctorFragment_ViewBinding(final HospitalAllDoctorFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // One lookup feeds both the tvSelectedDept field and the click listener. A missing id or a
        // non-TextView throws an IllegalStateException that names the field.
        view = Utils.findRequiredView(source, R.id.tv_selected_dept, "field 'tvSelectedDept' and method 'onViewClicked'");
        target.tvSelectedDept = Utils.castView(view, R.id.tv_selected_dept, "field 'tvSelectedDept'", TextView.class);
        selectedDeptBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The selector and the search entry share this handler, so onViewClicked must
                // branch on v to know which one was tapped.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_doc, "field 'tvSearchDoc' and method 'onViewClicked'");
        target.tvSearchDoc = Utils.castView(view, R.id.tv_search_doc, "field 'tvSearchDoc'", TextView.class);
        searchDocBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'mRecyclerView'", RecyclerView.class);
        // viewLine is stored as a plain View, so no cast check runs on it.
        target.viewLine = Utils.findRequiredView(source, R.id.view_v, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        HospitalAllDoctorFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSelectedDept = null;
        target.tvSearchDoc = null;
        target.mRecyclerView = null;
        target.viewLine = null;

        selectedDeptBound.setOnClickListener(null);
        selectedDeptBound = null;
        searchDocBound.setOnClickListener(null);
        searchDocBound = null;
    }
}
