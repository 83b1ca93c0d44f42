/*
 * Butter Knife binding that finds the required RecyclerView into the fragment when built and
 * clears it on unbind. Because target is nulled first, a second unbind throws
 * IllegalStateException.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class HospitalChanleFragment_ViewBinding implements Unbinder {
  private HospitalChanleFragment target;

  public HospitalChanleFragment_ViewBinding(HospitalChanleFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HospitalChanleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
