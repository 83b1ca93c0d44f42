/*
 * Finds the favorite-article list view in the fragment's layout and assigns it to mRecyclerView.
 * unbind clears that field and throws if it is called a second time.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class FavoriteArticlFragment_ViewBinding implements Unbinder {
    private FavoriteArticlFragment target;

    public FavoriteArticlFragment_ViewBinding(FavoriteArticlFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mArticlList, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FavoriteArticlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
