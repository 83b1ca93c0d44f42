/*
 * Looks up the views of a DdOrderConfigActivity by resource id under a source view and stores them
 * in the activity's fields. It also sends clicks on five of those views to the activity's single
 * onViewClicked handler. The constructor does all lookups and wiring at once. unbind undoes it
 * exactly once: it nulls the activity's fields, detaches the five listeners and drops its own
 * references. A second unbind throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DdOrderConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks bindings as already
   * cleared.
   */
  private DdOrderConfigActivity target;

  /**
   * Views that got click listeners are kept separately so unbind can detach them even for views
   * that have no activity field, such as title_back and tv_agreement.
   */
  private View tvVisitPersonView;
  private View llBottomYyView;
  private View tvNextView;
  private View titleBackView;
  private View tvAgreementView;

  /**
   * Uses the window's decor view as the root, so every id below must be somewhere in the
   * activity's whole window.
   */
  public DdOrderConfigActivity_ViewBinding(DdOrderConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DdOrderConfigActivity_ViewBinding(final DdOrderConfigActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the source tree; the quoted description
    // names the field in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.tvVisitAdress = Utils.findRequiredViewAsType(source, R.id.tv_visit_adress, "field 'tvVisitAdress'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_visit_person, "field 'tvVisitPerson' and method 'onViewClicked'");
    target.tvVisitPerson = Utils.castView(view, R.id.tv_visit_person, "field 'tvVisitPerson'", TextView.class);
    tvVisitPersonView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call. Every bound click
    // forwards the tapped view, so onViewClicked must tell targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvOrPrPrice = Utils.findRequiredViewAsType(source, R.id.tv_or_pr_price, "field 'tvOrPrPrice'", TextView.class);
    target.tvOrPrYouhui = Utils.findRequiredViewAsType(source, R.id.tv_or_pr_youhui, "field 'tvOrPrYouhui'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_visitNotice, "field 'tvNotice'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mRlYouHui = Utils.findRequiredViewAsType(source, R.id.rl_youhui, "field 'mRlYouHui'", RelativeLayout.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    target.mGhTitle = Utils.findRequiredViewAsType(source, R.id.tv_gh_title, "field 'mGhTitle'", TextView.class);
    target.mTvYyHint = Utils.findRequiredViewAsType(source, R.id.tv_yy_hint, "field 'mTvYyHint'", TextView.class);
    target.mLlCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_yy, "field 'mRlYyNext' and method 'onViewClicked'");
    target.mRlYyNext = Utils.castView(view, R.id.ll_bottom_yy, "field 'mRlYyNext'", RelativeLayout.class);
    llBottomYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the agreement link are only click targets; the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be nulled before the clearing work, so a re-entrant or
    // repeated unbind hits the guard.
    DdOrderConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvDoctorName = null;
    target.tvVisitTime = null;
    target.tvVisitAdress = null;
    target.tvVisitPerson = null;
    target.etPhone = null;
    target.tvOrPrPrice = null;
    target.tvOrPrYouhui = null;
    target.cbCheck = null;
    target.tvRealPrice = null;
    target.tvNotice = null;
    target.llBottom = null;
    target.mRlYouHui = null;
    target.emptyView2 = null;
    target.mGhTitle = null;
    target.mTvYyHint = null;
    target.mLlCheck = null;
    target.mRlYyNext = null;
    target.mTvNext = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity
    // from views that may outlive it.
    tvVisitPersonView.setOnClickListener(null);
    tvVisitPersonView = null;
    llBottomYyView.setOnClickListener(null);
    llBottomYyView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
