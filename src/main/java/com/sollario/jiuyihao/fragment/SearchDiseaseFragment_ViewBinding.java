/*
 * Finds the view with id mRecyclerVeiw in the fragment's view and stores it in the fragment's
 * mRecyclerView field, then sets that field back to null on unbind.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SearchDiseaseFragment_ViewBinding implements Unbinder {
  private SearchDiseaseFragment target;

  public SearchDiseaseFragment_ViewBinding(SearchDiseaseFragment target, View source) {
    this.target = target;

    // This lookup throws if the layout has no view with that id or it is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchDiseaseFragment target = this.target;
    // unbind can run once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
