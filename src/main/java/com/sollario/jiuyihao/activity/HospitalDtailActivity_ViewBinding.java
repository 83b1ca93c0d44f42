/*
 * Connects the detail activity's layout to its fields and click handler, and undoes that link in
 * unbind. The constructor looks up each view under the source root by id, casts it to the field's
 * type and assigns it to the target. Seven views also get a click listener that forwards to
 * target.onViewClicked(View); those views are kept in private fields so unbind can detach their
 * listeners. The one-argument constructor searches the window's decor view, so the activity's
 * layout must already be set. unbind works once; a second call throws IllegalStateException.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HospitalDtailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private HospitalDtailActivity target;

  /**
   * Each of the seven View fields holds one click-bound view, kept only so unbind can remove its
   * listener.
   */
  private View view7f0a0463;

  private View view7f0a0317;

  private View view7f0a0563;

  private View view7f0a0573;

  private View view7f0a0330;

  private View view7f0a067f;

  private View view7f0a0286;

  public HospitalDtailActivity_ViewBinding(HospitalDtailActivity target) {
    // The decor view is the window's root, so every lookup below searches the whole window,
    // including the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalDtailActivity_ViewBinding(final HospitalDtailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error that is raised if the id is missing or
    // the view has a different type.
    target.mTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTitleCenter'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, stored for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.marqueeview, "field 'mTextScroll' and method 'onViewClicked'");
    target.mTextScroll = Utils.castView(view, R.id.marqueeview, "field 'mTextScroll'", MarqueeView.class);
    view7f0a0463 = view;
    // The debouncing listener suppresses a rapid repeat click, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, so the activity must tell the views apart
        // by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hospital, "field 'mHospitalImg' and method 'onViewClicked'");
    target.mHospitalImg = Utils.castView(view, R.id.img_hospital, "field 'mHospitalImg'", ImageView.class);
    view7f0a0317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvHospitalName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvYiBao = Utils.findRequiredViewAsType(source, R.id.yibao, "field 'mTvYiBao'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'mTvPicCount'", TextView.class);
    target.mTvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'mTvLookCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_call_phone, "field 'mRlcallPhone' and method 'onViewClicked'");
    target.mRlcallPhone = Utils.castView(view, R.id.rl_call_phone, "field 'mRlcallPhone'", RelativeLayout.class);
    view7f0a0563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_go_hospital, "field 'mRlGoHospital' and method 'onViewClicked'");
    target.mRlGoHospital = Utils.castView(view, R.id.rl_go_hospital, "field 'mRlGoHospital'", RelativeLayout.class);
    view7f0a0573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabIndictor = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndictor'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mImgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'mImgLike'", ImageView.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    view7f0a0330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rv, "field 'relativeLayout'", RelativeLayout.class);
    // The back button and the fl_like view are bound for clicks only; the activity has no field
    // for them, so only the stored reference here points to them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f0a067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_like, "method 'onViewClicked'");
    view7f0a0286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and cleared before the rest of the work, so a second unbind
    // finds null and throws.
    HospitalDtailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer
    // needed.
    target.mTitleCenter = null;
    target.mTextScroll = null;
    target.mHospitalImg = null;
    target.mTvHospitalName = null;
    target.mTvLevel = null;
    target.mTvYiBao = null;
    target.mTvType = null;
    target.mTvPicCount = null;
    target.mTvLookCount = null;
    target.mRlcallPhone = null;
    target.mRlGoHospital = null;
    target.mTabIndictor = null;
    target.mViewPager = null;
    target.mImgLike = null;
    target.emptyView2 = null;
    target.imgRight = null;
    target.appBarLayout = null;
    target.relativeLayout = null;

    // Each listener is an anonymous class that captures the activity, so removing it stops the
    // views from holding the activity.
    view7f0a0463.setOnClickListener(null);
    view7f0a0463 = null;
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
    view7f0a0563.setOnClickListener(null);
    view7f0a0563 = null;
    view7f0a0573.setOnClickListener(null);
    view7f0a0573 = null;
    view7f0a0330.setOnClickListener(null);
    view7f0a0330 = null;
    view7f0a067f.setOnClickListener(null);
    view7f0a067f = null;
    view7f0a0286.setOnClickListener(null);
    view7f0a0286 = null;
  }
}
