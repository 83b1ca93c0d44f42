/*
 * Looks up the required RecyclerView with id mRecyclerView and stores it in
 * HospitalPreRegisFragment's mRecyclerView field. unbind clears that field and is allowed only
 * once.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class HospitalPreRegisFragment_ViewBinding implements Unbinder {
    private HospitalPreRegisFragment target;

    public HospitalPreRegisFragment_ViewBinding(HospitalPreRegisFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HospitalPreRegisFragment target = this.target;
        // Because target is nulled first, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
