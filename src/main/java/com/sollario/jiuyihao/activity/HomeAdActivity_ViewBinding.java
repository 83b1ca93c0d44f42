/*
 * Binds the ad screen's image and timer button into HomeAdActivity's fields. Taps on either view
 * go to the activity's single onViewClicked through debouncing click listeners. Both ids are
 * looked up as required views in the source view, so they must exist once the layout is in place.
 * unbind clears both fields and detaches both listeners, and a second unbind call throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class HomeAdActivity_ViewBinding implements Unbinder {
  private HomeAdActivity target;

  /**
   * Kept so unbind can still remove the image's click listener after the target reference has been
   * dropped.
   */
  private View viewSource;

  private View viewSource2;

  public HomeAdActivity_ViewBinding(HomeAdActivity target) {
    // The one-argument form searches the window's whole decor view, so either id may sit anywhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeAdActivity_ViewBinding(final HomeAdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ad_image, "field 'adImage' and method 'onViewClicked'");
    target.adImage = Utils.castView(view, R.id.ad_image, "field 'adImage'", ImageView.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_timer, "field 'adTimer' and method 'onViewClicked'");
    target.adTimer = Utils.castView(view, R.id.ad_timer, "field 'adTimer'", Button.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeAdActivity target = this.target;
    // The first unbind sets target to null, so a repeated call fails here instead of detaching
    // listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImage = null;
    target.adTimer = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
