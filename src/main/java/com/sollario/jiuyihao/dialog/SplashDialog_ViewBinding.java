/*
 * Connects a SplashDialog to its layout. It finds the message text, two buttons, container, root
 * and three link texts, and stores the views that have fields into the dialog. It routes all seven
 * clicks to SplashDialog.onViewClicked. Each clickable view is also kept here so unbind can remove
 * its listener and clear the dialog's fields; unbind may be called only once.
 */
package com.sollario.jiuyihao.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SplashDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; unbind treats null here as a second call.
   */
  private SplashDialog target;

  /**
   * Each of these seven view fields holds one clicked view so unbind can clear its listener.
   */
  private View view7f0a08a5;

  private View view7f0a077b;

  private View view7f0a03fd;

  private View view7f0a0595;

  private View view7f0a08d7;

  private View view7f0a0930;

  private View view7f0a08da;

  /**
   * Uses the dialog window's decor view as the root for every lookup, so the dialog's content must
   * already be in place.
   */
  public SplashDialog_ViewBinding(SplashDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashDialog_ViewBinding(final SplashDialog target, View source) {
    this.target = target;

    // The required-view helpers throw when an id is missing or has another type, naming the field
    // or method in the message, so a layout change fails at bind time.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_use, "field 'tvNoUse' and method 'onViewClicked'");
    target.tvNoUse = Utils.castView(view, R.id.tv_no_use, "field 'tvNoUse'", TextView.class);
    view7f0a08a5 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f0a077b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer' and method 'onViewClicked'");
    target.llContainer = Utils.castView(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view7f0a03fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    view7f0a0595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three link views get only a listener, with no dialog field.
    view = Utils.findRequiredView(source, R.id.tv_private_maifest, "method 'onViewClicked'");
    view7f0a08d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view7f0a0930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_statement, "method 'onViewClicked'");
    view7f0a08da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashDialog target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's view fields and every stored listener, so the binding no longer holds on
    // to the dialog or its views.
    target.tvMsg = null;
    target.tvNoUse = null;
    target.tvAgreement = null;
    target.llContainer = null;
    target.root = null;

    view7f0a08a5.setOnClickListener(null);
    view7f0a08a5 = null;
    view7f0a077b.setOnClickListener(null);
    view7f0a077b = null;
    view7f0a03fd.setOnClickListener(null);
    view7f0a03fd = null;
    view7f0a0595.setOnClickListener(null);
    view7f0a0595 = null;
    view7f0a08d7.setOnClickListener(null);
    view7f0a08d7 = null;
    view7f0a0930.setOnClickListener(null);
    view7f0a0930 = null;
    view7f0a08da.setOnClickListener(null);
    view7f0a08da = null;
  }
}
