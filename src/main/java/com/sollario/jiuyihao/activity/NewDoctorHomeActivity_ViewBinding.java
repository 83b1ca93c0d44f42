/*
 * Wires NewDoctorHomeActivity's annotated view fields and its click handler to views in a layout,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id and casts it
 * to the field's type. For seven views it also installs a debounced listener that forwards the
 * clicked view to target.onViewClicked. Those seven views are kept in fields so that unbind can
 * detach their listeners later. Construct the binding once the content view is set, then call
 * unbind exactly once, because a second call throws.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

public class NewDoctorHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null value is also how a repeated unbind is detected.
   */
  private NewDoctorHomeActivity target;

  /**
   * Each View field from here on keeps one click target only so that unbind can clear its
   * listener; none of them is read anywhere else.
   */
  private View view2131297003;

  private View view2131297466;

  private View view2131297612;

  private View view2131298048;

  private View view2131298054;

  private View view2131298047;

  private View view2131298183;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  public NewDoctorHomeActivity_ViewBinding(NewDoctorHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing from source, Utils throws with the quoted field description, so the layout
   * must contain every id used here. A view of the wrong class fails the cast in the same way.
   */
  public NewDoctorHomeActivity_ViewBinding(final NewDoctorHomeActivity target, View source) {
    this.target = target;

    View view;
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDcotorDeAd = Utils.findRequiredViewAsType(source, R.id.tv_dcotor_de_ad, "field 'tvDcotorDeAd'", TextView.class);
    // A view that is both a field and a click target is fetched untyped first, then cast for the
    // field, stored for unbind, and given its listener.
    view = Utils.findRequiredView(source, R.id.img_follow, "field 'imgFollow' and method 'onViewClicked'");
    target.imgFollow = Utils.castView(view, R.id.img_follow, "field 'imgFollow'", ImageView.class);
    view2131297003 = view;
    // The listener captures the final target parameter, not this.target, so it keeps working while
    // the view holds it; unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgJj = Utils.findRequiredViewAsType(source, R.id.img_jj, "field 'imgJj'", ImageView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jiucuo, "field 'llJiucuo' and method 'onViewClicked'");
    target.llJiucuo = Utils.castView(view, R.id.ll_jiucuo, "field 'llJiucuo'", LinearLayout.class);
    view2131297612 = view;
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
    view2131298048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDdList = Utils.findRequiredViewAsType(source, R.id.rv_ddList, "field 'rvDdList'", RecyclerView.class);
    target.llDdContainer = Utils.findRequiredViewAsType(source, R.id.ll_dd_container, "field 'llDdContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_info, "field 'tvVisitInfo' and method 'onViewClicked'");
    target.tvVisitInfo = Utils.castView(view, R.id.tv_visit_info, "field 'tvVisitInfo'", TextView.class);
    view2131298047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvChannle = Utils.findRequiredViewAsType(source, R.id.rv_channle, "field 'rvChannle'", RecyclerView.class);
    target.tvJianJie = Utils.findRequiredViewAsType(source, R.id.tv_jian_jie, "field 'tvJianJie'", ExpandableTextView.class);
    target.tvJjSupplement = Utils.findRequiredViewAsType(source, R.id.tv_jj_supplement, "field 'tvJjSupplement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jianjie_supplement, "field 'llJianjieSupplement' and method 'onViewClicked'");
    target.llJianjieSupplement = Utils.castView(view, R.id.ll_jianjie_supplement, "field 'llJianjieSupplement'", LinearLayout.class);
    view2131298054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The field emptyView2 is bound to the id empty_3, which does not match its name.
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    view = Utils.findRequiredView(source, R.id.tv_ismore, "field 'tvIsMore' and method 'onViewClicked'");
    target.tvIsMore = Utils.castView(view, R.id.tv_ismore, "field 'tvIsMore'", TextView.class);
    view2131298183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_back has no field and only its click is bound. Its view is still stored so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewDoctorHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing each listener drops the anonymous object and, with it, the activity reference it
    // captured while the view held it.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    view2131298048.setOnClickListener(null);
    view2131298048 = null;
    view2131298047.setOnClickListener(null);
    view2131298047 = null;
    view2131298054.setOnClickListener(null);
    view2131298054 = null;
    view2131298183.setOnClickListener(null);
    view2131298183 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
  }
}
