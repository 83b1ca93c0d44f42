/*
 * Binds a TabSecendFragment to its inflated view: the tab strip, the pager and two image buttons
 * go into the fragment's fields. Both buttons forward clicks to onViewClicked. unbind clears those
 * fields and removes the listeners once, and it refuses a repeat call.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sollario.jiuyihao.R;

public class TabSecendFragment_ViewBinding implements Unbinder {
  private TabSecendFragment target;

  private View view7f0900df;

  private View view7f090115;

  /**
   * Every required lookup throws, naming the field, when the id is absent from source or the view
   * has an unexpected type.
   */
  public TabSecendFragment_ViewBinding(final TabSecendFragment target, View source) {
    this.target = target;

    View view;
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tbLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_sys, "field 'imgSys' and method 'onViewClicked'");
    target.imgSys = Utils.castView(view, R.id.img_sys, "field 'imgSys'", ImageView.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view7f090115 = view;
    // Clicks pass through a debouncing listener, so rapid repeats are not each delivered. The
    // handler separates the two buttons by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TabSecendFragment target = this.target;
    // Calling unbind twice raises an exception rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLayout = null;
    target.mViewPager = null;
    target.imgSys = null;
    target.imgSearch = null;

    // Clearing the listeners releases the anonymous classes that hold target, so the buttons no
    // longer reference the fragment.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
  }
}
