/*
 * Binds OrderHospitlListFragment's mRecyclerView to the view with id mRecyclerVeiw found under
 * source, and clears the field again in unbind.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class OrderHospitlListFragment_ViewBinding implements Unbinder {
  private OrderHospitlListFragment target;

  public OrderHospitlListFragment_ViewBinding(OrderHospitlListFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or has another type; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderHospitlListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
