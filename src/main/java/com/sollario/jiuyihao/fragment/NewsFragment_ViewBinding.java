/*
 * Binds a NewsFragment's tab indicator, view pager, empty-state view and scrolling text view from
 * its inflated layout. It also wires the operation icon to the fragment's no-argument
 * onViewClicked. unbind nulls the four fields and removes the icon's listener, and it may run only
 * once.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    /**
     * The operation icon has no field in the fragment. This reference exists only so that unbind
     * can detach the icon's listener, which captures target.
     */
    private View operationBound;

    public NewsFragment_ViewBinding(final NewsFragment target, View source) {
        this.target = target;

        View view;
        target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // emptyView2 comes from id empty_3 and must be an EmptyView2; otherwise the cast check
        // throws.
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        target.mTextScroll = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'mTextScroll'", MarqueeView.class);
        view = Utils.findRequiredView(source, R.id.iv_operation, "method 'onViewClicked'");
        operationBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The icon passes no view, so this handler cannot tell which view fired it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabIndicator = null;
        target.mViewPager = null;
        target.emptyView2 = null;
        target.mTextScroll = null;

        operationBound.setOnClickListener(null);
        operationBound = null;
    }
}
