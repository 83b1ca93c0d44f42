/*
 * Looks up the required RecyclerView with id mRecyclerView under the inflated root and stores it
 * in the fragment's mRecyclerView field. unbind clears that field and throws if it runs a second
 * time.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class HospitalGuidanceFragment_ViewBinding implements Unbinder {
    private HospitalGuidanceFragment target;

    public HospitalGuidanceFragment_ViewBinding(HospitalGuidanceFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HospitalGuidanceFragment target = this.target;
        // The null check on target is what makes a repeated unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
