/*
 * Binds ShortVideoFragment's tab indicator, pager and empty view fields to their views in the
 * inflated layout. It also routes clicks on the iv_operation view to onViewClicked through a
 * DebouncingOnClickListener. unbind clears those fields and the click listener, and may run only
 * once.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.SlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  /**
   * Keeps the clickable view so that unbind can remove its listener after the fragment fields are
   * cleared.
   */
  private View view7f0a03a8;

  public ShortVideoFragment_ViewBinding(final ShortVideoFragment target, View source) {
    this.target = target;

    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SlideViewPager.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    View view;
    // Any of these lookups throws if the layout lacks the id or the view has another type.
    view = Utils.findRequiredView(source, R.id.iv_operation, "method 'onViewClicked'");
    view7f0a03a8 = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled, so rapid taps open the dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabIndicator = null;
    target.mViewPager = null;
    target.emptyView2 = null;

    // Removing the listener stops the view from calling into a fragment that has been unbound.
    view7f0a03a8.setOnClickListener(null);
    view7f0a03a8 = null;
  }
}
