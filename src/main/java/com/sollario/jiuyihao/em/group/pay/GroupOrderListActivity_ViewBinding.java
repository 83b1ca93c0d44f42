/*
 * Connects the activity's empty-view field to the view with id empty_view and clears the field
 * again in unbind. The one-argument constructor searches the window's decor view. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class GroupOrderListActivity_ViewBinding implements Unbinder {
  private GroupOrderListActivity target;

  public GroupOrderListActivity_ViewBinding(GroupOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupOrderListActivity_ViewBinding(GroupOrderListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks empty_view or it is not an EmptyView2, so
    // the activity layout must provide it.
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
  }

  @Override
  public void unbind() {
    GroupOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView2 = null;
  }
}
