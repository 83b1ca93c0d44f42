/*
 * Binds ChainActivity's annotated view fields to views found by id under a root view, and routes
 * clicks on the add icon to ChainActivity.onClick. The one-argument constructor uses the
 * activity's decor view as that root. unbind nulls every field, detaches the click listener, and
 * throws if called again.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class ChainActivity_ViewBinding implements Unbinder {
  private ChainActivity target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View ivAddClickView;

  @UiThread
  public ChainActivity_ViewBinding(ChainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainActivity_ViewBinding(final ChainActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChainInfo = Utils.findRequiredViewAsType(source, R.id.tv_chain_info, "field 'tvChainInfo'", TextView.class);
    target.etTitleContent = Utils.findRequiredViewAsType(source, R.id.et_title_content, "field 'etTitleContent'", EditText.class);
    target.etExample = Utils.findRequiredViewAsType(source, R.id.et_example, "field 'etExample'", EditText.class);
    target.ll_example = Utils.findRequiredViewAsType(source, R.id.ll_example, "field 'll_example'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvChainInfo = null;
    target.etTitleContent = null;
    target.etExample = null;
    target.ll_example = null;
    target.iv_add = null;

    // Detaching the listener stops later clicks from calling into the released activity.
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;
  }
}
