/*
 * Binds a ClinicDetailActivity to its title, its RecyclerView, an EmptyView2 found under the
 * empty_3 id and an img_right image. Clicks from img_right, title_back and tv_yue are forwarded to
 * onViewClicked(View). Only img_right is both stored and clickable; title_back and tv_yue are kept
 * only in this class so their listeners can be removed. unbind, allowed once, clears four fields
 * and three listeners.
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

public class ClinicDetailActivity_ViewBinding implements Unbinder {
  private ClinicDetailActivity target;

  private View imgRightView;
  private View titleBackView;
  private View yueView;

  public ClinicDetailActivity_ViewBinding(ClinicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicDetailActivity_ViewBinding(final ClinicDetailActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The field emptyView2 is looked up under id empty_3 and must be an EmptyView2, or the
    // constructor throws.
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_yue gets a listener but no activity field, so this reference is the only one held here
    // for clearing it.
    view = Utils.findRequiredView(source, R.id.tv_yue, "method 'onViewClicked'");
    yueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicDetailActivity target = this.target;
    // Throws on a second call, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.mRecyclerView = null;
    target.emptyView2 = null;
    target.imgRight = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    yueView.setOnClickListener(null);
    yueView = null;
  }
}
