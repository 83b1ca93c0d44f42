/*
 * Binds a DiseaseCheckDetailActivity to its layout. The constructor finds each required view by
 * id, fills the activity's fields, and gives the menu, back-to-top and back buttons debounced
 * listeners that all call onViewClicked. Those three click views are held here so unbind can
 * detach their listeners; unbind also clears the activity's view fields and may run only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DiseaseCheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding is already released.
   */
  private DiseaseCheckDetailActivity target;

  /**
   * Held only so unbind can remove its listener, like the two fields below.
   */
  private View imageMenuView;

  private View imageTopView;

  private View titleBackView;

  @UiThread
  public DiseaseCheckDetailActivity_ViewBinding(DiseaseCheckDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseCheckDetailActivity_ViewBinding(final DiseaseCheckDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.mRecyclerVeiw = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerVeiw'", RecyclerView.class);
    // A missing required view makes the lookup throw, with the field and method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'imageViewMenu' and method 'onViewClicked'");
    target.imageViewMenu = Utils.castView(view, R.id.img_menu, "field 'imageViewMenu'", ImageView.class);
    imageMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imageViewTop' and method 'onViewClicked'");
    target.imageViewTop = Utils.castView(view, R.id.img_top, "field 'imageViewTop'", ImageView.class);
    imageTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar is bound as a plain View; the activity uses it as the anchor for the menu
    // popup.
    target.viewTitle = Utils.findRequiredView(source, R.id.title, "field 'viewTitle'");
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseCheckDetailActivity target = this.target;
    // Fails on a second call rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.mRecyclerVeiw = null;
    target.imageViewMenu = null;
    target.imageViewTop = null;
    target.viewTitle = null;
    target.emptyView2 = null;

    // Listeners are removed before the references are dropped, so the released views stop calling
    // into the activity.
    imageMenuView.setOnClickListener(null);
    imageMenuView = null;
    imageTopView.setOnClickListener(null);
    imageTopView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
