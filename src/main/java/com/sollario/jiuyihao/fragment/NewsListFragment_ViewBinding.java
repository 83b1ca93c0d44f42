/*
 * Binds a NewsListFragment's list and its pull-to-refresh frame layout from the inflated root, and
 * both views are required. No click listeners are set, so unbind has only these two fields to
 * null.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewsListFragment_ViewBinding implements Unbinder {
    private NewsListFragment target;

    public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
        this.target = target;

        // The list is looked up by id rv_my_collection, so the layout must carry that id or the
        // lookup throws.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_my_collection, "field 'mRecyclerView'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        NewsListFragment target = this.target;
        // Nulling target first means a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ptrFrameLayout = null;
    }
}
