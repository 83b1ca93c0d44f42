/*
 * Wires GroupFilterFragment's two label views and constraint layout from the root view, and sends
 * clicks on the constraint layout, the reset button and the OK button to the fragment's single
 * onClick, which tells them apart by view id. Each clickable view is kept in a field so unbind can
 * clear its listener afterwards.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.sollario.jiuyihao.R;

public class GroupFilterFragment_ViewBinding implements Unbinder {
  private GroupFilterFragment target;

  private View view7f0a0187;

  private View view7f0a08ec;

  private View view7f0a08aa;

  public GroupFilterFragment_ViewBinding(final GroupFilterFragment target, View source) {
    this.target = target;

    View view;
    target.labelsViewDoctitle = Utils.findRequiredViewAsType(source, R.id.label_doctitle, "field 'labelsViewDoctitle'", LabelsView.class);
    target.labelsViewHos = Utils.findRequiredViewAsType(source, R.id.label_hos, "field 'labelsViewHos'", LabelsView.class);
    // The constraint view is both a field and a click target, so it is looked up once with
    // findRequiredView and then cast to ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.constraint, "field 'constraintLayout' and method 'onClick'");
    target.constraintLayout = Utils.castView(view, R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
    view7f0a0187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view7f0a08ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f0a08aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupFilterFragment target = this.target;
    // Setting target to null first makes a second unbind throw instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelsViewDoctitle = null;
    target.labelsViewHos = null;
    target.constraintLayout = null;

    view7f0a0187.setOnClickListener(null);
    view7f0a0187 = null;
    view7f0a08ec.setOnClickListener(null);
    view7f0a08ec = null;
    view7f0a08aa.setOnClickListener(null);
    view7f0a08aa = null;
  }
}
