/*
 * Connects NearServiceFragment's mRecyclerView field to the view with id mRecyclerVeiw in the
 * inflated layout, throwing if that view is absent, and sets the field back to null on unbind.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class NearServiceFragment_ViewBinding implements Unbinder {
  private NearServiceFragment target;

  @UiThread
  public NearServiceFragment_ViewBinding(NearServiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearServiceFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
