/*
 * Binds a ClinicListFragment's views from its inflated layout root and sends their clicks back to
 * the fragment, then undoes both in unbind. The constructor looks up each required id under source
 * and stores the typed views in the fragment's fields. It also keeps the three clickable views in
 * private fields so that unbind can later detach their listeners. The binding must be built after
 * the layout exists, and unbind may run only once.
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

public class ClinicListFragment_ViewBinding implements Unbinder {
    private ClinicListFragment target;

    /**
     * These are the views that get a click listener here. They are read only by unbind, because
     * each listener holds the final target and would otherwise keep the fragment reachable from
     * its views.
     */
    private View recyclerViewBound;
    private View tlZongHeBound;
    private View tlSortBound;

    public ClinicListFragment_ViewBinding(final ClinicListFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the reacyleView field and the click source. If the id is absent,
        // the lookup throws an IllegalStateException whose message names this description.
        view = Utils.findRequiredView(source, R.id.mRecyclerView, "field 'reacyleView' and method 'onViewClicked'");
        target.reacyleView = Utils.castView(view, R.id.mRecyclerView, "field 'reacyleView'", RecyclerView.class);
        recyclerViewBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The list view calls the no-argument onViewClicked, while the two tab views below
                // pass the clicked view, so the fragment must tell those two apart by v.
                target.onViewClicked();
            }
        });
        target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tv_zonghe, "field 'tvZonghe'", TextView.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tl_zong_he, "method 'onViewClicked'");
        tlZongHeBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        ClinicListFragment target = this.target;
        // A null target means unbind has already run, so a second call fails here before it
        // touches any view.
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
