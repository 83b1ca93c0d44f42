/*
 * Finds the RecyclerView with id mRecyclerVeiw in the fragment's view and stores it in the
 * fragment's field, then sets that field back to null on unbind.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SearchArticleFragment_ViewBinding implements Unbinder {
  private SearchArticleFragment target;

  public SearchArticleFragment_ViewBinding(SearchArticleFragment target, View source) {
    this.target = target;

    // This lookup throws if the layout has no view with this id or it is not a RecyclerView.
    target.mRecyclerVeiw = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerVeiw'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchArticleFragment target = this.target;
    // unbind can run once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerVeiw = null;
  }
}
