/*
 * Connects SettingActivity's fields to views in its layout and routes the clicks on fourteen of
 * those views into the activity. The constructor looks up each required id under the source root,
 * stores typed references in the activity's fields, and attaches a debounced click listener to
 * each clickable view. Every listener forwards to the single onViewClicked(View), so that method
 * must decide what to do from the view it receives. Views used only for clicks are kept in the
 * view-prefixed fields so that unbind can later detach their listeners. Bind once, after the
 * content view is set, and call unbind only once, because a second call throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here as its already-unbound
     * marker.
     */
    private SettingActivity target;

    /**
     * Each view-prefixed field holds one clickable view only so that unbind can remove its
     * listener. The name is kept as it stands and says nothing about which screen element it is.
     */
    private View view7f0a0926;
    private View view7f0a0883;
    private View view7f0a08d8;
    private View view7f0a067f;
    private View view7f0a05c7;
    private View view7f0a00df;
    private View view7f0a08d9;
    private View view7f0a0771;
    private View view7f0a07f3;
    private View view7f0a04c2;
    private View view7f0a035b;
    private View view7f0a0864;
    private View view7f0a035a;
    private View view7f0a076f;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. The content view must already be set, or the required lookups below throw.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that quotes this description if the id
        // is absent. A layout that drops any bound id therefore fails here, at bind time, rather
        // than later.
        view = Utils.findRequiredView(source, R.id.tv_title_center, "field 'mTitleCenter' and method 'onViewClicked'");
        // One lookup serves both as the mTitleCenter field and as the click source. castView
        // checks that this view is a TextView before the listener is attached.
        target.mTitleCenter = Utils.castView(view, R.id.tv_title_center, "field 'mTitleCenter'", TextView.class);
        view7f0a0926 = view;
        // DebouncingOnClickListener ignores a second click that arrives before its posted
        // re-enable runs. A quick double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fourteen listeners call this same method with the clicked view, so
                // onViewClicked has to branch on v's id.
                target.onViewClicked(v);
            }
        });
        target.mVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mVersionCode'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
        target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
        view7f0a0883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // cl1 is stored as a plain View with no cast, so the layout may use any view class for
        // this id.
        target.cl1 = Utils.findRequiredView(source, R.id.cl1, "field 'cl1'");
        // The field mSwitchTj is filled from R.id.switch_ts, and the lookup fails unless that view
        // is a Switch.
        target.mSwitchTj = Utils.findRequiredViewAsType(source, R.id.switch_ts, "field 'mSwitchTj'", Switch.class);
        // From here on, the views are bound only for their clicks, and the view-prefixed field is
        // the binding's only reference to each of them.
        view = Utils.findRequiredView(source, R.id.tv_private_setting, "method 'onViewClicked'");
        view7f0a08d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f0a067f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.screencapture, "method 'onViewClicked'");
        view7f0a05c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.beian, "method 'onViewClicked'");
        view7f0a00df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private_shengming, "method 'onViewClicked'");
        view7f0a08d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_acont_manager, "method 'onViewClicked'");
        view7f0a0771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_person, "method 'onViewClicked'");
        view7f0a07f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.news_setting, "method 'onViewClicked'");
        view7f0a04c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_clear_cache, "method 'onViewClicked'");
        view7f0a035b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_instaction, "method 'onViewClicked'");
        view7f0a0864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_check_version, "method 'onViewClicked'");
        view7f0a035a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
        view7f0a076f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor by nulling the activity's view fields and then removing each stored
     * listener.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above fail on any later call.
        this.target = null;

        // After this, the activity's view fields are null, so code that runs after unbind must not
        // use them.
        target.mTitleCenter = null;
        target.mVersionCode = null;
        target.tvCacheSize = null;
        target.tvLoginOut = null;
        target.cl1 = null;
        target.mSwitchTj = null;

        // Each listener is an anonymous class that captures target. Removing the listener means
        // the view no longer refers to the activity through it.
        view7f0a0926.setOnClickListener(null);
        view7f0a0926 = null;
        view7f0a0883.setOnClickListener(null);
        view7f0a0883 = null;
        view7f0a08d8.setOnClickListener(null);
        view7f0a08d8 = null;
        view7f0a067f.setOnClickListener(null);
        view7f0a067f = null;
        view7f0a05c7.setOnClickListener(null);
        view7f0a05c7 = null;
        view7f0a00df.setOnClickListener(null);
        view7f0a00df = null;
        view7f0a08d9.setOnClickListener(null);
        view7f0a08d9 = null;
        view7f0a0771.setOnClickListener(null);
        view7f0a0771 = null;
        view7f0a07f3.setOnClickListener(null);
        view7f0a07f3 = null;
        view7f0a04c2.setOnClickListener(null);
        view7f0a04c2 = null;
        view7f0a035b.setOnClickListener(null);
        view7f0a035b = null;
        view7f0a0864.setOnClickListener(null);
        view7f0a0864 = null;
        view7f0a035a.setOnClickListener(null);
        view7f0a035a = null;
        view7f0a076f.setOnClickListener(null);
        view7f0a076f = null;
    }
}
