/*
 * Looks up GroupDeptFragment's parent list rv_parent and sub-list rv_sub_child in the root view
 * and stores them in its two RecyclerView fields. Unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class GroupDeptFragment_ViewBinding implements Unbinder {
  private GroupDeptFragment target;

  public GroupDeptFragment_ViewBinding(GroupDeptFragment target, View source) {
    this.target = target;

    target.recyclerViewParent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'recyclerViewParent'", RecyclerView.class);
    target.recyclerViewChild = Utils.findRequiredViewAsType(source, R.id.rv_sub_child, "field 'recyclerViewChild'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupDeptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewParent = null;
    target.recyclerViewChild = null;
  }
}
