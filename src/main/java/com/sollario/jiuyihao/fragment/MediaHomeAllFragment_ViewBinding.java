/*
 * Puts the recycler view from MediaHomeAllFragment's layout into its field when constructed,
 * throwing if the id is absent. unbind clears the field again and may run only once.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class MediaHomeAllFragment_ViewBinding implements Unbinder {
    private MediaHomeAllFragment target;

    public MediaHomeAllFragment_ViewBinding(MediaHomeAllFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MediaHomeAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw.
        this.target = null;

        target.mRecyclerView = null;
    }
}
