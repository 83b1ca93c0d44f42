/*
 * Connects FollowDoctorFragment to its inflated layout: the constructor finds R.id.mDoctoList in
 * the source view and stores it in mRecyclerView, and unbind clears both that field and the saved
 * target.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class FollowDoctorFragment_ViewBinding implements Unbinder {
  private FollowDoctorFragment target;

  public FollowDoctorFragment_ViewBinding(FollowDoctorFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDoctoList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowDoctorFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
