/*
 * Fills the fragment's four view fields from the inflated layout by id, throwing if a view is
 * missing or of the wrong type, and routes taps on iv_operation to onViewClicked. unbind clears
 * them again and may run only once per binding.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.MapViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TreatFragment_ViewBinding implements Unbinder {
  private TreatFragment target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View ivOperation;

  public TreatFragment_ViewBinding(final TreatFragment target, View source) {
    this.target = target;

    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MapViewPager.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    target.mTextScroll = Utils.findRequiredViewAsType(source, R.id.marqueeview, "field 'mTextScroll'", MarqueeView.class);
    View view = Utils.findRequiredView(source, R.id.iv_operation, "method 'onViewClicked'");
    ivOperation = view;
    // The debouncing listener drops a repeat tap that lands before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TreatFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabIndicator = null;
    target.mViewPager = null;
    target.emptyView2 = null;
    target.mTextScroll = null;

    ivOperation.setOnClickListener(null);
    ivOperation = null;
  }
}
