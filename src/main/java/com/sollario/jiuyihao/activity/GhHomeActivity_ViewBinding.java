/*
 * Connects a GhHomeActivity to its views. The constructor looks up the tab layout and the view
 * pager and puts them into the activity's fields. It also puts debounced click listeners on the
 * img_search and img_sys views, and both listeners forward to onViewClicked. The two View fields
 * keep those views so unbind can remove the listeners, and unbind undoes each step.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sollario.jiuyihao.R;

public class GhHomeActivity_ViewBinding implements Unbinder {
  private GhHomeActivity target;

  private View view2131362403;

  private View view2131362636;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs, or the required lookups below fail.
   */
  public GhHomeActivity_ViewBinding(GhHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GhHomeActivity_ViewBinding(final GhHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tbLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Both clickable views route to the same onViewClicked, so the activity must tell them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    view2131362403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sys, "method 'onViewClicked'");
    view2131362636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GhHomeActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so a
    // destroyed activity is not reachable through these views.
    view2131362403.setOnClickListener(null);
    view2131362403 = null;
    view2131362636.setOnClickListener(null);
    view2131362636 = null;
  }
}
