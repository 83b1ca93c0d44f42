/*
 * Connects the order screen's five text views to the activity's fields and sends taps on the pay
 * text to the activity's onViewClicked. unbind undoes both.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class PayGroupOrderActivity_ViewBinding implements Unbinder {
  private PayGroupOrderActivity target;

  private View tvPayView;

  public PayGroupOrderActivity_ViewBinding(PayGroupOrderActivity target) {
    // The decor view is used as the lookup root, so this constructor needs the activity's layout
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public PayGroupOrderActivity_ViewBinding(final PayGroupOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvgroupName = Utils.findRequiredViewAsType(source, R.id.tv_gourp_name, "field 'tvgroupName'", TextView.class);
    target.tvOnwner = Utils.findRequiredViewAsType(source, R.id.tv_group_owdername, "field 'tvOnwner'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // The pay view is both a field and a click target, so it is looked up once and then cast. The
    // description string names both uses for the error Butter Knife raises if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Kept so unbind can still remove the listener after the target's field has been nulled.
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayGroupOrderActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvgroupName = null;
    target.tvOnwner = null;
    target.tvOrderName = null;
    target.tvOrderNumber = null;
    target.tvPay = null;

    // Removing the listener drops the view's reference to the listener, which captures the
    // activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
