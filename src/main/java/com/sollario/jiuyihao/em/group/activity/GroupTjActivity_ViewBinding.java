/*
 * Connects GroupTjActivity's three annotated fields to views looked up by id in a source view. The
 * one-argument constructor uses the window's decor view as that source. There are no click
 * handlers here. unbind nulls the fields and may be called only once.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class GroupTjActivity_ViewBinding implements Unbinder {
  private GroupTjActivity target;

  @UiThread
  public GroupTjActivity_ViewBinding(GroupTjActivity target) {
    // Delegates to the two-argument constructor, using the whole window content as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupTjActivity_ViewBinding(GroupTjActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type, so the activity never receives a
    // null or a mistyped view from here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTjActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView2 = null;
    target.smartRefreshLayout = null;
  }
}
