/*
 * Binds ScaActivity's annotated fields to views found by id and sends clicks on btn_scpass and
 * tv_pay to onViewClicked, then clears all of it in unbind. The one-argument constructor uses the
 * window's decor view as the source, so it needs the content view to be set already. Every lookup
 * is required: a missing or mistyped id throws with the quoted field description. unbind nulls the
 * activity's view fields, which is why the activity's network callbacks check emptyView2 before
 * using it.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class ScaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that the bindings are already cleared.
   */
  private ScaActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View btnScpassView;
  private View tvPayView;

  public ScaActivity_ViewBinding(ScaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScaActivity_ViewBinding(final ScaActivity target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.clPay = Utils.findRequiredViewAsType(source, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
    target.tvExpTime = Utils.findRequiredViewAsType(source, R.id.tv_exp_time, "field 'tvExpTime'", TextView.class);
    // btn_scpass is both a field and a click target, so it is found once as a View, cast to
    // TextView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_scpass, "field 'tvScpass' and method 'onViewClicked'");
    target.tvScpass = Utils.castView(view, R.id.btn_scpass, "field 'tvScpass'", TextView.class);
    btnScpassView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSingleOpen = Utils.findRequiredViewAsType(source, R.id.tv_sigle_suo, "field 'tvSingleOpen'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecycleView1, "field 'mRecyclerView1'", RecyclerView.class);
    // tv_pay has no field; only its view is kept so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScaActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.imgAvatar = null;
    target.emptyView2 = null;
    target.mRecycleView = null;
    target.llFollow = null;
    target.llRecommend = null;
    target.clPay = null;
    target.tvExpTime = null;
    target.tvScpass = null;
    target.tvSingleOpen = null;
    target.tvHint = null;
    target.mRecyclerView1 = null;

    btnScpassView.setOnClickListener(null);
    btnScpassView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
