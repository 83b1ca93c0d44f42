/*
 * Assigns MyBingLiActivity's recyclerView and emptyView2 fields from views looked up by id, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has a different type.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class MyBingLiActivity_ViewBinding implements Unbinder {
  private MyBingLiActivity target;

  public MyBingLiActivity_ViewBinding(MyBingLiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBingLiActivity_ViewBinding(MyBingLiActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
  }

  @Override
  public void unbind() {
    MyBingLiActivity target = this.target;
    // unbind may run once per binding; clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView2 = null;
  }
}
