/*
 * Binds a DdDoctorListFragment's list, two tab labels, content view and container from its
 * inflated layout, and routes clicks on the list and on the two tabs to the fragment. Every lookup
 * is required, so a layout lacking any of these ids makes construction throw. unbind nulls the
 * stored fields and removes the three listeners, and it may be called once only.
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

public class DdDoctorListFragment_ViewBinding implements Unbinder {
    private DdDoctorListFragment target;

    /**
     * These private references exist only so that unbind can reach the clicked views. This matters
     * most for the tab views, which have no field in the fragment, and it lets unbind drop
     * listeners that capture the fragment.
     */
    private View recyclerViewBound;
    private View tlZongHeBound;
    private View tlSortBound;

    public DdDoctorListFragment_ViewBinding(final DdDoctorListFragment target, View source) {
        this.target = target;

        View view;
        // The same view is cast to RecyclerView for the field and then used as a click source. A
        // wrong type or a missing id throws an IllegalStateException that names the field.
        view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'reacyleView' and method 'onViewClicked'");
        target.reacyleView = Utils.castView(view, R.id.mRecyclerView, "field 'reacyleView'", RecyclerView.class);
        recyclerViewBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        // The tab is found only as a click source, with no fragment field, so its lookup message
        // names just the method.
        view = Utils.findRequiredView(source, R.id.tl_zong_he, "method 'onViewClicked'");
        tlZongHeBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both tabs pass v into one handler, so the fragment branches on the clicked
                // view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tl_sort, "method 'onViewClicked'");
        tlSortBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DdDoctorListFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reacyleView = null;
        target.tvZonghe = null;
        target.tvSort = null;
        target.llContent = null;
        target.mLlContainer = null;

        recyclerViewBound.setOnClickListener(null);
        recyclerViewBound = null;
        tlZongHeBound.setOnClickListener(null);
        tlZongHeBound = null;
        tlSortBound.setOnClickListener(null);
        tlSortBound = null;
    }
}
