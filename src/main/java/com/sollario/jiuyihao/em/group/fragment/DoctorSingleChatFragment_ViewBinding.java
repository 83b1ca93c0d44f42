/*
 * Connects DoctorSingleChatFragment's emptyView2 field to the view with id empty_view inside the
 * given root, and unbind clears that field again. The constructor throws if that view is absent,
 * and a second unbind call throws IllegalStateException.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DoctorSingleChatFragment_ViewBinding implements Unbinder {
  private DoctorSingleChatFragment target;

  public DoctorSingleChatFragment_ViewBinding(DoctorSingleChatFragment target, View source) {
    this.target = target;

    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
  }

  @Override
  public void unbind() {
    DoctorSingleChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView2 = null;
  }
}
