/*
 * Connects the photo activity's title TextView and RecyclerView fields to its layout, and routes
 * back-button clicks to onViewClicked(View). unbind clears both fields and removes the back
 * button's listener. It can run only once; a second call throws IllegalStateException.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class HospitalImgsActivity_ViewBinding implements Unbinder {
  private HospitalImgsActivity target;

  private View view7f0a067f;

  public HospitalImgsActivity_ViewBinding(HospitalImgsActivity target) {
    // Lookups search the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalImgsActivity_ViewBinding(final HospitalImgsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'mRecycleView'", RecyclerView.class);
    // The back button has no field on the activity; its view is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f0a067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalImgsActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.mRecycleView = null;

    view7f0a067f.setOnClickListener(null);
    view7f0a067f = null;
  }
}
