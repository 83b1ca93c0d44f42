/*
 * Butterknife binding for DiseaseDetailActivity. The constructor finds each annotated view in the
 * source hierarchy and assigns it to the activity's field. It also sends clicks on the back, menu
 * and top views to onViewClicked through debouncing listeners. unbind reverses all of this and may
 * run only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DiseaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the binding as already released.
   */
  private DiseaseDetailActivity target;

  private View viewMenu;

  private View viewTop;

  /**
   * The back view has no field on the activity, so this is the only reference kept for detaching
   * its listener.
   */
  private View viewTitleBack;

  public DiseaseDetailActivity_ViewBinding(DiseaseDetailActivity target) {
    // Without an explicit source, the activity's decor view is searched, which contains its whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public DiseaseDetailActivity_ViewBinding(final DiseaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout, naming the field in the
    // message. castView also checks the view's type.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.mRecyclerVeiw = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerVeiw'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imageViewMenu' and method 'onViewClicked'");
    target.imageViewMenu = Utils.castView(view, R.id.img_menu, "field 'imageViewMenu'", ImageView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imageViewTop' and method 'onViewClicked'");
    target.imageViewTop = Utils.castView(view, R.id.img_top, "field 'imageViewTop'", ImageView.class);
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewTitle = Utils.findRequiredView(source, R.id.title, "field 'viewTitle'");
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiseaseDetailActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.mRecyclerVeiw = null;
    target.imageViewMenu = null;
    target.imageViewTop = null;
    target.viewTitle = null;
    target.emptyView2 = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
