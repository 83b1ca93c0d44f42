/*
 * Looks up the required RecyclerView with id mRecyclerView and stores it in
 * OrderDoctorListFragment's mRecyclerView field. unbind clears that field and throws on any repeat
 * call.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class OrderDoctorListFragment_ViewBinding implements Unbinder {
    private OrderDoctorListFragment target;

    public OrderDoctorListFragment_ViewBinding(OrderDoctorListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderDoctorListFragment target = this.target;
        // A second unbind sees target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
