/*
 * Connects four views of the ranking rule dialog to one onViewClicked handler and removes those
 * connections on unbind. No view is stored in the dialog; each is found under the root, kept here
 * and given a debouncing listener. unbind may run only once, after which the kept views are
 * dropped.
 */
package com.sollario.jiuyihao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class RankingRuleDialog_ViewBinding implements Unbinder {
  private RankingRuleDialog target;

  private View imgViewCloseView;

  private View tvKnowView;

  private View llContainerView;

  private View rootView;

  public RankingRuleDialog_ViewBinding(RankingRuleDialog target) {
    // The dialog window's decor view is the search root, so the dialog's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RankingRuleDialog_ViewBinding(final RankingRuleDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if imgView_close is absent, with a message naming onViewClicked
    // as the binding that needed it.
    view = Utils.findRequiredView(source, R.id.imgView_close, "method 'onViewClicked'");
    imgViewCloseView = view;
    // The close icon, the know button, the container and the root all call the same handler, so
    // the dialog tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onViewClicked'");
    llContainerView = view;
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
    RankingRuleDialog target = this.target;
    // Once target is null the binding counts as cleared, and any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // The dialog has no bound fields, so unbind only detaches listeners and drops the kept views.
    imgViewCloseView.setOnClickListener(null);
    imgViewCloseView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
