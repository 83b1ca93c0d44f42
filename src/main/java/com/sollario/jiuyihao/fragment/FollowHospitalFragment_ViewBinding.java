/*
 * Connects FollowHospitalFragment to its layout: the constructor finds R.id.mHospitalList in the
 * source view and assigns it to mRecyclerView, and unbind sets both that field and the stored
 * target back to null.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class FollowHospitalFragment_ViewBinding implements Unbinder {
  private FollowHospitalFragment target;

  public FollowHospitalFragment_ViewBinding(FollowHospitalFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHospitalList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowHospitalFragment target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
