/*
 * Connects PayVipGhActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id through Utils, which fails at once when a view is missing
 * or of the wrong type. It also wraps the two clickable views in DebouncingOnClickListener, which
 * filters rapid repeat taps and forwards to onViewClicked. unbind clears every field and listener
 * and can run only once.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class PayVipGhActivity_ViewBinding implements Unbinder {
  private PayVipGhActivity target;

  /**
   * Kept so that unbind can remove the listener from the give-up view.
   */
  private View view7f0a00e3;

  /**
   * Kept for the tv_vip view, which has no field in the activity, so that unbind can still remove
   * its listener.
   */
  private View view7f0a093b;

  public PayVipGhActivity_ViewBinding(PayVipGhActivity target) {
    // This form binds against the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PayVipGhActivity_ViewBinding(final PayVipGhActivity target, View source) {
    this.target = target;

    target.tvDoctorVip = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvDoctorVip'", TextView.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.header, "field 'imageView'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.textViewVipXy = Utils.findRequiredViewAsType(source, R.id.vip_xy, "field 'textViewVipXy'", TextView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'tvDocTitle'", TextView.class);
    target.tvDocHosDept = Utils.findRequiredViewAsType(source, R.id.tv_dept_hos, "field 'tvDocHosDept'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox'", CheckBox.class);
    View view;
    // One lookup serves both the blGiveup field and the click handler, so the view is cast
    // afterwards rather than fetched twice.
    view = Utils.findRequiredView(source, R.id.bl_giveup, "field 'blGiveup' and method 'onViewClicked'");
    target.blGiveup = Utils.castView(view, R.id.bl_giveup, "field 'blGiveup'", TextView.class);
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
    view7f0a093b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayVipGhActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorVip = null;
    target.emptyView2 = null;
    target.imageView = null;
    target.tvVipPrice = null;
    target.textViewVipXy = null;
    target.tvDocName = null;
    target.tvDocTitle = null;
    target.tvDocHosDept = null;
    target.checkBox = null;
    target.blGiveup = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
    view7f0a093b.setOnClickListener(null);
    view7f0a093b = null;
  }
}
