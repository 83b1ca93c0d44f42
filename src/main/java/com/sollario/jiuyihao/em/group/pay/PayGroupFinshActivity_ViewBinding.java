/*
 * Wires the pay-finished screen's three text views into the activity's fields and sends taps on
 * the start-chat text to the activity's onViewClicked. unbind reverses both, so the activity no
 * longer holds the views and the clickable view no longer holds the activity.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class PayGroupFinshActivity_ViewBinding implements Unbinder {
  private PayGroupFinshActivity target;

  private View tvStartChatView;

  public PayGroupFinshActivity_ViewBinding(PayGroupFinshActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayGroupFinshActivity_ViewBinding(final PayGroupFinshActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_chat, "field 'tvStartChat' and method 'onViewClicked'");
    target.tvStartChat = Utils.castView(view, R.id.tv_start_chat, "field 'tvStartChat'", TextView.class);
    // The clickable view is kept here as well as in the target field, because unbind clears the
    // target first and still needs it to remove the listener.
    tvStartChatView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PayGroupFinshActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartChat = null;
    target.tvHint = null;
    target.tvPayStatus = null;

    tvStartChatView.setOnClickListener(null);
    tvStartChatView = null;
  }
}
