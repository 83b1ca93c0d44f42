/*
 * Butter Knife binding for VisitDetailActivity. The constructor looks up each required view by id
 * under a root view, stores it in the matching field of the activity, and hooks the back button to
 * onViewClicked through a debouncing click listener. unbind reverses this and may be called only
 * once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.SideIndexBar;

public class VisitDetailActivity_ViewBinding implements Unbinder {
  private VisitDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on the back button.
   */
  private View view7f0a067f;

  public VisitDetailActivity_ViewBinding(VisitDetailActivity target) {
    // With no root given, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VisitDetailActivity_ViewBinding(final VisitDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the view is missing or
    // of the wrong type.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rgWeek = Utils.findRequiredViewAsType(source, R.id.rg_week, "field 'rgWeek'", RadioGroup.class);
    target.hsScroll = Utils.findRequiredViewAsType(source, R.id.hs_scroll, "field 'hsScroll'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
    target.cpSideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'cpSideIndexBar'", SideIndexBar.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f0a067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VisitDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvMonth = null;
    target.rgWeek = null;
    target.hsScroll = null;
    target.mRecyclerView = null;
    target.cpOverlay = null;
    target.cpSideIndexBar = null;

    view7f0a067f.setOnClickListener(null);
    view7f0a067f = null;
  }
}
