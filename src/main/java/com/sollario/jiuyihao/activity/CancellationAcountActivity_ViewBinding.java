/*
 * Binds CancellationAcountActivity's two view fields and wires three clickable views to its single
 * onViewClicked, which tells them apart by id. Every listener is a DebouncingOnClickListener. The
 * clicked views are kept in fields so that unbind can detach their listeners and then drop every
 * reference.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class CancellationAcountActivity_ViewBinding implements Unbinder {
  private CancellationAcountActivity target;

  private View view7f0a067f;

  private View view7f0a0798;

  private View view7f0a010f;

  public CancellationAcountActivity_ViewBinding(CancellationAcountActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationAcountActivity_ViewBinding(final CancellationAcountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f0a067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation_acount, "method 'onViewClicked'");
    view7f0a0798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f0a010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationAcountActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.cbCheck = null;

    // Listeners are removed before the references are cleared, so the views stop holding the
    // anonymous classes that point at the activity.
    view7f0a067f.setOnClickListener(null);
    view7f0a067f = null;
    view7f0a0798.setOnClickListener(null);
    view7f0a0798 = null;
    view7f0a010f.setOnClickListener(null);
    view7f0a010f = null;
  }
}
