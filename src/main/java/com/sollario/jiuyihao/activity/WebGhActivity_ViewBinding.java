/*
 * Binds WebGhActivity's title bar, web view, empty view and loading-screen views to its fields
 * through Butter Knife, and routes clicks on the title back view to the activity's onViewClicked.
 * The constructor fills every field; unbind later clears them all and detaches the click listener.
 * unbind may run once per binding.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RichWebView;

public class WebGhActivity_ViewBinding implements Unbinder {
    private WebGhActivity target;

    /**
     * Holds the title back view so unbind can remove its click listener; no other field of this
     * class keeps it.
     */
    private View view7f0a067f;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched across the whole
     * activity window; the content view must already be set, since each required lookup throws
     * when its id is absent.
     */
    public WebGhActivity_ViewBinding(WebGhActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebGhActivity_ViewBinding(final WebGhActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes this throw, with the quoted field and method text in the message; the
        // one view becomes both the titleBack field and the click target.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
        view7f0a067f = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks before doClick forwards
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", RichWebView.class);
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        target.lodingTitle = Utils.findRequiredViewAsType(source, R.id.loding_title, "field 'lodingTitle'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
        target.imgGhLogo = Utils.findRequiredViewAsType(source, R.id.img_gh_logo, "field 'imgGhLogo'", ImageView.class);
        target.imgGhName = Utils.findRequiredViewAsType(source, R.id.img_gh_name, "field 'imgGhName'", TextView.class);
        target.rvLoading = Utils.findRequiredViewAsType(source, R.id.rv_loading, "field 'rvLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WebGhActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity drop its view references once unbound.
        target.titleBack = null;
        target.tvTitleCenter = null;
        target.mWebView = null;
        target.emptyView2 = null;
        target.lodingTitle = null;
        target.imgLogo = null;
        target.imgLoading = null;
        target.imgGhLogo = null;
        target.imgGhName = null;
        target.rvLoading = null;

        // Removing the listener drops the anonymous listener, which captures target.
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
    }
}
