/*
 * Binds a ClinicActivity to its title, a FrameLayout container, a search view and a selected-city
 * view. Clicks from tv_search, tv_seleted_city and title_back are routed to onViewClicked(View).
 * The constructor fails with IllegalStateException if any id is absent or of the wrong type.
 * unbind, callable once, clears the four fields and the three listeners.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class ClinicActivity_ViewBinding implements Unbinder {
  private ClinicActivity target;

  private View searchView;
  private View selectedCityView;
  private View titleBackView;

  public ClinicActivity_ViewBinding(ClinicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicActivity_ViewBinding(final ClinicActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // container is found as a FrameLayout, so the layout view with that id must be one or a
    // subclass.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // All three listeners feed one handler, so the activity must switch on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seleted_city, "field 'tvSeletedCity' and method 'onViewClicked'");
    target.tvSeletedCity = Utils.castView(view, R.id.tv_seleted_city, "field 'tvSeletedCity'", TextView.class);
    // The view is kept in selectedCityView so that unbind can remove the listener, which holds the
    // activity.
    selectedCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicActivity target = this.target;
    // A repeated unbind throws, because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.container = null;
    target.tvSearch = null;
    target.tvSeletedCity = null;

    // Listeners are detached before each reference is dropped, so no view keeps the activity
    // reachable through its listener.
    searchView.setOnClickListener(null);
    searchView = null;
    selectedCityView.setOnClickListener(null);
    selectedCityView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
