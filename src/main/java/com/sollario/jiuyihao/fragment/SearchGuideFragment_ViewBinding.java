/*
 * Binds SearchGuideFragment's mRecyclerView to the view with id mRecyclerVeiw, and unbind clears
 * that field again.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SearchGuideFragment_ViewBinding implements Unbinder {
  private SearchGuideFragment target;

  public SearchGuideFragment_ViewBinding(SearchGuideFragment target, View source) {
    this.target = target;

    // A required binding: the lookup fails if the layout has no such view or it is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchGuideFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
