/*
 * Binds PaySingleOrderActivity's order TextViews and its pay button, sending debounced pay clicks
 * to onViewClicked. Every id is a required lookup, so a layout missing any of them fails when
 * binding runs. unbind() nulls the five fields, detaches the listener and throws if called twice.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class PaySingleOrderActivity_ViewBinding implements Unbinder {
    private PaySingleOrderActivity target;

    /**
     * Kept so unbind() can detach the click listener from the pay button.
     */
    private View payView;

    public PaySingleOrderActivity_ViewBinding(PaySingleOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySingleOrderActivity_ViewBinding(final PaySingleOrderActivity target, View source) {
        this.target = target;

        target.tvgroupName = Utils.findRequiredViewAsType(source, R.id.tv_gourp_name, "field 'tvgroupName'", TextView.class);
        target.tvOnwner = Utils.findRequiredViewAsType(source, R.id.tv_group_owdername, "field 'tvOnwner'", TextView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        View view;
        // One required lookup serves both the tvPay field and its click handler, so the pay button
        // cannot be bound without its listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        payView = view;
        // Debouncing stops a quick double tap from requesting two payment charges at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySingleOrderActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvgroupName = null;
        target.tvOnwner = null;
        target.tvOrderName = null;
        target.tvOrderNumber = null;
        target.tvPay = null;

        // Clearing the listener drops the closure that captures the activity.
        payView.setOnClickListener(null);
        payView = null;
    }
}
