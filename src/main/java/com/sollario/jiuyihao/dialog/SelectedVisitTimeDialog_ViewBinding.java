/*
 * Binds the visit-time selection dialog's display views to its fields and routes clicks on the
 * commit button, container and root to onViewClicked. The constructor finds ten views under a root
 * view and stores them, typed, in the dialog; the three clickable views are kept here with a
 * debouncing listener and are not dialog fields. unbind, allowed once, nulls the ten dialog
 * fields, removes the three listeners and drops the kept views. Every lookup is required, so the
 * layout must contain all thirteen ids.
 */
package com.sollario.jiuyihao.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SelectedVisitTimeDialog_ViewBinding implements Unbinder {
  private SelectedVisitTimeDialog target;

  private View btnCommitView;

  private View containerView;

  private View rootView;

  public SelectedVisitTimeDialog_ViewBinding(SelectedVisitTimeDialog target) {
    // Searches the dialog window's decor view, so this must run after the dialog's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedVisitTimeDialog_ViewBinding(final SelectedVisitTimeDialog target, View source) {
    this.target = target;

    View view;
    // Fields are filled in this order; if an id is missing, findRequiredViewAsType throws and the
    // fields after it stay unset.
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    // Layout id price fills tvPrice and gh_title fills tvGhTitle below; the lookup uses the id,
    // not the field name.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.llZhe = Utils.findRequiredViewAsType(source, R.id.ll_zhe, "field 'llZhe'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // The list is bound as a plain RecyclerView field; its adapter and layout manager are left to
    // the dialog.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvGhTitle = Utils.findRequiredViewAsType(source, R.id.gh_title, "field 'tvGhTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The commit button has no dialog field, so btnCommitView is the only reference kept to it,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    // The debouncing listener drops a repeat tap that arrives before clicks are re-enabled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'onViewClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedVisitTimeDialog target = this.target;
    // A second unbind is refused because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVisitTime = null;
    target.tvPrice = null;
    target.llPrice = null;
    target.originPrice = null;
    target.tvYouhui = null;
    target.llZhe = null;
    target.llInfo = null;
    target.mRecyclerView = null;
    target.tvGhTitle = null;
    target.tvHint = null;

    // Listener removal runs after the fields are cleared and detaches the dialog from the three
    // clickable views.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
