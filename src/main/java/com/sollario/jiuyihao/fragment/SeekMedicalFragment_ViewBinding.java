/*
 * Binds SeekMedicalFragment's four views by id into its fields, with no click handlers. unbind
 * nulls them and may run only once.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.sollario.jiuyihao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SeekMedicalFragment_ViewBinding implements Unbinder {
    private SeekMedicalFragment target;

    public SeekMedicalFragment_ViewBinding(SeekMedicalFragment target, View source) {
        this.target = target;
        target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mTabIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.no_scrollviewpager, "field 'mViewPager'", ViewPager.class);
        target.mTextScroll = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'mTextScroll'", MarqueeView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SeekMedicalFragment target = this.target;
        // A second unbind throws here, since the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTabIndicator = null;
        target.mViewPager = null;
        target.mTextScroll = null;

        target.linearLayout = null;
    }
}
