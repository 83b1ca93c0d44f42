/*
 * Finds the dialog's root, confirm and cancel views and routes each click to onViewClicked through
 * a debouncing listener, which ignores further clicks until the first one has been handled on the
 * main thread. Each found view is kept in a field only so unbind can remove its listener later.
 * unbind removes all three listeners and drops the references, and a second call throws
 * IllegalStateException.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View view7f0a0595;

  private View view7f0a08aa;

  private View view7f0a079a;

  public PayDialog_ViewBinding(PayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, so dialog_pay_notice must define all
    // three views.
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    view7f0a0595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view7f0a08aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_canlce, "method 'onViewClicked'");
    view7f0a079a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // dialog.
    view7f0a0595.setOnClickListener(null);
    view7f0a0595 = null;
    view7f0a08aa.setOnClickListener(null);
    view7f0a08aa = null;
    view7f0a079a.setOnClickListener(null);
    view7f0a079a = null;
  }
}
