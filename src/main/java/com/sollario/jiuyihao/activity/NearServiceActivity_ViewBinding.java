/*
 * Butter Knife binder for NearServiceActivity that finds the title TextView and the list by id. It
 * routes clicks on title_back to onViewClicked. unbind clears both fields, removes the click
 * listener, and can run only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class NearServiceActivity_ViewBinding implements Unbinder {
  private NearServiceActivity target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View viewTitleBack;

  public NearServiceActivity_ViewBinding(NearServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NearServiceActivity_ViewBinding(final NearServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NearServiceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.mRecycleView = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
