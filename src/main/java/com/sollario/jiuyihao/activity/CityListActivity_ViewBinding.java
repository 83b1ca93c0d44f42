/*
 * Binds a CityListActivity to its RecyclerView and title text, and makes title_back call the
 * activity's no-argument onViewClicked(). unbind, allowed once, clears both fields and the
 * title_back listener.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  private View titleBackView;

  public CityListActivity_ViewBinding(CityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // This handler passes no view, so the activity cannot tell which view was clicked. That is
    // enough here because title_back is the only view wired for clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    // Throws on a second call, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvTitleCenter = null;

    // The listener captures the activity, so it is removed before the view reference is dropped.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
