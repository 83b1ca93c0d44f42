/*
 * Binds views from a DDcotrInfoActivity layout into the activity's fields, and sends clicks on
 * seven views to the activity's single onViewClicked handler. The constructor looks up each id
 * under the source view. A missing view or a view of the wrong type fails with a message that
 * names the field or method. Each clickable view is also kept in a private field, so unbind can
 * detach its listener. unbind clears the activity's bound fields and those listeners, and it may
 * be called only once.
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

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

public class DDcotrInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DDcotrInfoActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners. The other View fields
   * below serve the same purpose.
   */
  private View imgFollowView;

  private View llJiucuoView;

  private View llTechangSupplementView;

  private View imgRightView;

  private View cltVipView;

  private View titleBackView;

  private View tvOnlineView;

  public DDcotrInfoActivity_ViewBinding(DDcotrInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched in the activity's
    // whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public DDcotrInfoActivity_ViewBinding(final DDcotrInfoActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDcotorDeAd = Utils.findRequiredViewAsType(source, R.id.tv_dcotor_de_ad, "field 'tvDcotorDeAd'", TextView.class);
    // The view is looked up once, cast into the typed field, and reused as the click target. The
    // description names both the field and the method, so a lookup failure reports both.
    View view = Utils.findRequiredView(source, R.id.img_follow, "field 'imgFollow' and method 'onViewClicked'");
    target.imgFollow = Utils.castView(view, R.id.img_follow, "field 'imgFollow'", ImageView.class);
    imgFollowView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled.
    // Each listener passes the clicked view on, so onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local 'view' is reused for each clickable lookup. The private *View field must be
    // assigned before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_jiucuo, "field 'llJiucuo' and method 'onViewClicked'");
    target.llJiucuo = Utils.castView(view, R.id.ll_jiucuo, "field 'llJiucuo'", LinearLayout.class);
    llJiucuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvTeChang = Utils.findRequiredViewAsType(source, R.id.tv_te_chang, "field 'tvTeChang'", ExpandableTextView.class);
    target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_techang_supplement, "field 'llTechangSupplement' and method 'onViewClicked'");
    target.llTechangSupplement = Utils.castView(view, R.id.ll_techang_supplement, "field 'llTechangSupplement'", LinearLayout.class);
    llTechangSupplementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.imgProcess = Utils.findRequiredViewAsType(source, R.id.img_process, "field 'imgProcess'", ImageView.class);
    // The field tvPhoneMum is bound to the id tv_text_number. The two names differ, so a search by
    // either name will not find the other.
    target.tvPhoneMum = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvPhoneMum'", TextView.class);
    // emptyView2 is bound to the id empty_3.
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJJ = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJJ'", TextView.class);
    target.imgJJ = Utils.findRequiredViewAsType(source, R.id.img_jj, "field 'imgJJ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clt_vip, "field 'cltVip' and method 'onViewClicked'");
    target.cltVip = Utils.castView(view, R.id.clt_vip, "field 'cltVip'", ConstraintLayout.class);
    cltVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // title_back and tv_online only get click listeners. No activity field holds them, so the
    // activity reaches them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "method 'onViewClicked'");
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DDcotrInfoActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer references these views after unbinding.
    target.tvTitleCenter = null;
    target.imgHeader = null;
    target.tvDoctorName = null;
    target.tvDcotorDeAd = null;
    target.imgFollow = null;
    target.llJiucuo = null;
    target.llFollow = null;
    target.tvTeChang = null;
    target.tvSupplement = null;
    target.llTechangSupplement = null;
    target.mRecyclerView = null;
    target.imgProcess = null;
    target.tvPhoneMum = null;
    target.emptyView2 = null;
    target.imgRight = null;
    target.tvJJ = null;
    target.imgJJ = null;
    target.cltVip = null;
    target.tvPrice = null;

    // Removing each listener drops the view's link to the anonymous listener, which captures the
    // activity. The saved view reference is then cleared as well.
    imgFollowView.setOnClickListener(null);
    imgFollowView = null;
    llJiucuoView.setOnClickListener(null);
    llJiucuoView = null;
    llTechangSupplementView.setOnClickListener(null);
    llTechangSupplementView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    cltVipView.setOnClickListener(null);
    cltVipView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
  }
}
