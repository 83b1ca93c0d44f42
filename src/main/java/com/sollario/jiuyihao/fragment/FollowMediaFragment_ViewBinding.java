/*
 * Connects FollowMediaFragment to its layout: the constructor finds R.id.mMediaRecyclerView in the
 * source view and stores it in mRecyclerView, and unbind clears that field and the saved target.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class FollowMediaFragment_ViewBinding implements Unbinder {
  private FollowMediaFragment target;

  public FollowMediaFragment_ViewBinding(FollowMediaFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMediaRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowMediaFragment target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
