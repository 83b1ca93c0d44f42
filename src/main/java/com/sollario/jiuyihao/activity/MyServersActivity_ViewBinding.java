/*
 * Butter Knife binder that finds the activity's RecyclerView and EmptyView2 by id, assigns them to
 * its fields, and clears them again on unbind.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class MyServersActivity_ViewBinding implements Unbinder {
  private MyServersActivity target;

  public MyServersActivity_ViewBinding(MyServersActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MyServersActivity_ViewBinding(MyServersActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView2.class);
  }

  @Override
  public void unbind() {
    MyServersActivity target = this.target;
    // Each binder unbinds once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
