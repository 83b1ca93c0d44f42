/*
 * Connects MyFavoriteActivity to its views: it binds the title, label view, ViewPager and
 * full-screen container, and sends debounced title_back clicks to onViewClicked(). The constructor
 * must run before the one allowed unbind call, which nulls those fields and detaches the listener.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.LabelTitleView;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
  private MyFavoriteActivity target;

  private View titleBackView;

  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or of the wrong type, so the layout must contain all
   * five ids.
   */
  public MyFavoriteActivity_ViewBinding(final MyFavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.labelTitleView = Utils.findRequiredViewAsType(source, R.id.fg_mine_bottom_select_title, "field 'labelTitleView'", LabelTitleView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fg_mine_viewpager, "field 'viewPager'", ViewPager.class);
    target.mFullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullScreenContainer, "field 'mFullScreenContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    // title_back has no activity field; this reference exists only so unbind can remove its
    // listener.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFavoriteActivity target = this.target;
    // Unbinding twice throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.labelTitleView = null;
    target.viewPager = null;
    target.mFullScreenContainer = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
