/*
 * Binds PaySigleFinshActivity's start-chat TextView and routes its debounced clicks to
 * onViewClicked. unbind() clears the field and the listener and may be called only once.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class PaySigleFinshActivity_ViewBinding implements Unbinder {
    private PaySigleFinshActivity target;

    private View startChatView;

    public PaySigleFinshActivity_ViewBinding(PaySigleFinshActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySigleFinshActivity_ViewBinding(final PaySigleFinshActivity target, View source) {
        this.target = target;

        View view;
        // One required lookup serves both the field and the click handler, so a missing
        // tv_start_chat id fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_start_chat, "field 'tvChatStart' and method 'onViewClicked'");
        target.tvChatStart = Utils.castView(view, R.id.tv_start_chat, "field 'tvChatStart'", TextView.class);
        startChatView = view;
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
        PaySigleFinshActivity target = this.target;
        // Null target means unbind() already ran, and a second call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChatStart = null;

        // Removing the listener drops the closure that holds the activity.
        startChatView.setOnClickListener(null);
        startChatView = null;
    }
}
