/*
 * Butter Knife view binding for NewDoctorHomeCopyActivity. The constructor looks up each view by
 * id under a source view, casts it to the field's type and assigns it to the activity's field.
 * Seven clickable views get a debouncing listener that forwards every click to the activity's
 * single onViewClicked method. Those seven views are also kept in this object's fields so that
 * unbind can detach their listeners. unbind clears the activity's view fields and the listeners,
 * and may be called only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

public class NewDoctorHomeCopyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and null afterwards is the
   * marker that bindings are already cleared.
   */
  private NewDoctorHomeCopyActivity target;

  /**
   * Each of these View fields holds a view that received a click listener, kept only so unbind can
   * remove that listener without a second lookup.
   */
  private View imgFollowView;

  private View llJiucuoView;

  private View llTechangSupplementView;

  private View tvVisitInfoView;

  private View llJianjieSupplementView;

  private View tvIsMoreView;

  private View titleBackView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public NewDoctorHomeCopyActivity_ViewBinding(NewDoctorHomeCopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree contains every id below. Utils throws
   * IllegalStateException when a required id is absent, and its message uses the description
   * string passed in.
   */
  @UiThread
  public NewDoctorHomeCopyActivity_ViewBinding(final NewDoctorHomeCopyActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because its raw View is needed both for the listener and for
    // the retained field.
    View view;
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDcotorDeAd = Utils.findRequiredViewAsType(source, R.id.tv_dcotor_de_ad, "field 'tvDcotorDeAd'", TextView.class);
    // Looks the view up and casts it in two steps, because the uncast View is also stored and
    // given a listener. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_follow, "field 'imgFollow' and method 'onViewClicked'");
    target.imgFollow = Utils.castView(view, R.id.img_follow, "field 'imgFollow'", ImageView.class);
    imgFollowView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven listeners call the same method and pass the clicked view, so onViewClicked has
        // to tell them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.imgJj = Utils.findRequiredViewAsType(source, R.id.img_jj, "field 'imgJj'", ImageView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jiucuo, "field 'llJiucuo' and method 'onViewClicked'");
    target.llJiucuo = Utils.castView(view, R.id.ll_jiucuo, "field 'llJiucuo'", LinearLayout.class);
    llJiucuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvDdList = Utils.findRequiredViewAsType(source, R.id.rv_ddList, "field 'rvDdList'", RecyclerView.class);
    target.llDdContainer = Utils.findRequiredViewAsType(source, R.id.ll_dd_container, "field 'llDdContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_info, "field 'tvVisitInfo' and method 'onViewClicked'");
    target.tvVisitInfo = Utils.castView(view, R.id.tv_visit_info, "field 'tvVisitInfo'", TextView.class);
    tvVisitInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvChannle = Utils.findRequiredViewAsType(source, R.id.rv_channle, "field 'rvChannle'", RecyclerView.class);
    target.tvJianJie = Utils.findRequiredViewAsType(source, R.id.tv_jian_jie, "field 'tvJianJie'", ExpandableTextView.class);
    target.tvJjSupplement = Utils.findRequiredViewAsType(source, R.id.tv_jj_supplement, "field 'tvJjSupplement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jianjie_supplement, "field 'llJianjieSupplement' and method 'onViewClicked'");
    target.llJianjieSupplement = Utils.castView(view, R.id.ll_jianjie_supplement, "field 'llJianjieSupplement'", LinearLayout.class);
    llJianjieSupplementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The lookup uses the id empty_3, not the field name, so renaming either one does not affect
    // the other.
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    view = Utils.findRequiredView(source, R.id.tv_ismore, "field 'tvIsMore' and method 'onViewClicked'");
    target.tvIsMore = Utils.castView(view, R.id.tv_ismore, "field 'tvIsMore'", TextView.class);
    tvIsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title_back is bound to the method only. No activity field is assigned, and its View is kept
    // only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is nulled before anything else, so a second
    // unbind fails immediately with the exception rather than clearing twice.
    NewDoctorHomeCopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected. After this, any activity code that
    // dereferences one of these fields throws NullPointerException.
    target.imgHeader = null;
    target.tvDoctorName = null;
    target.tvDcotorDeAd = null;
    target.imgFollow = null;
    target.imgJj = null;
    target.tvJj = null;
    target.llJiucuo = null;
    target.llFollow = null;
    target.tvTeChang = null;
    target.tvSupplement = null;
    target.llTechangSupplement = null;
    target.rvDdList = null;
    target.llDdContainer = null;
    target.tvVisitInfo = null;
    target.rvChannle = null;
    target.tvJianJie = null;
    target.tvJjSupplement = null;
    target.llJianjieSupplement = null;
    target.tvTitleCenter = null;
    target.emptyView2 = null;
    target.tvIsMore = null;

    // Each anonymous listener captures the activity, so removing it breaks the
    // view-to-listener-to-activity reference. Every retained view is non-null here because the
    // constructor required all of them.
    imgFollowView.setOnClickListener(null);
    imgFollowView = null;
    llJiucuoView.setOnClickListener(null);
    llJiucuoView = null;
    llTechangSupplementView.setOnClickListener(null);
    llTechangSupplementView = null;
    tvVisitInfoView.setOnClickListener(null);
    tvVisitInfoView = null;
    llJianjieSupplementView.setOnClickListener(null);
    llJianjieSupplementView = null;
    tvIsMoreView.setOnClickListener(null);
    tvIsMoreView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
