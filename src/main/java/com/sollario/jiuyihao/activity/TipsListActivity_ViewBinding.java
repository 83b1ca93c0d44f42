/*
 * Binds TipsListActivity's back view, centre title and list to its fields. A debounced listener
 * sends clicks on the back view to the activity's no-argument onViewClicked(). unbind nulls the
 * three fields and detaches that listener, and it may run only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class TipsListActivity_ViewBinding implements Unbinder {
    private TipsListActivity target;

    /**
     * Kept only so that unbind can remove the back view's listener.
     */
    private View view7f0a067f;

    public TipsListActivity_ViewBinding(TipsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TipsListActivity_ViewBinding(final TipsListActivity target, View source) {
        this.target = target;

        View view;
        // title_back is both the titleBack field and the only click source, so it is looked up
        // once and cast to a TextView.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
        view7f0a067f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other bindings here, this handler receives no view, because only one
                // view on this screen is clickable.
                target.onViewClicked();
            }
        });
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The lookup fails unless rv_list is a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TipsListActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.tvTitleCenter = null;
        target.rvList = null;

        // Removing the listener drops its captured reference to the activity.
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
    }
}
