/*
 * Binds SearchHospitalFragment's mRecyclerView to the view with id mRecyclerVeiw, and unbind
 * clears the field.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SearchHospitalFragment_ViewBinding implements Unbinder {
  private SearchHospitalFragment target;

  public SearchHospitalFragment_ViewBinding(SearchHospitalFragment target, View source) {
    this.target = target;

    // The lookup is required, so it fails when the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchHospitalFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
