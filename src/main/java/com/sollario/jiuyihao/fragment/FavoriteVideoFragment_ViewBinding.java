/*
 * Finds the favorite-video list view in the fragment's layout and assigns it to mRecyclerView.
 * unbind clears that field and throws IllegalStateException if it is called twice.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class FavoriteVideoFragment_ViewBinding implements Unbinder {
    private FavoriteVideoFragment target;

    public FavoriteVideoFragment_ViewBinding(FavoriteVideoFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mVideoList, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FavoriteVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
