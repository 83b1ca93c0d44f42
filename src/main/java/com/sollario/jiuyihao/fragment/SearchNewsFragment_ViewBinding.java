/*
 * Binds SearchNewsFragment's tab indicator and view pager to the views with ids news_indicator and
 * news_pager, and unbind clears both fields again.
 */
package com.sollario.jiuyihao.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchNewsFragment_ViewBinding implements Unbinder {
  private SearchNewsFragment target;

  public SearchNewsFragment_ViewBinding(SearchNewsFragment target, View source) {
    this.target = target;

    // Both lookups are required, so binding fails if either view is missing or has the wrong type.
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.news_indicator, "field 'mTabIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.news_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchNewsFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabIndicator = null;
    target.mViewPager = null;
  }
}
