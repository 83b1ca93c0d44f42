/*
 * Binds DoctorGroupListActivity's emptyView2 field to the EmptyView2 with id empty_view under a
 * root view, which defaults to the activity's decor view. unbind clears the field and throws if
 * the binding was already cleared, so it may run only once.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DoctorGroupListActivity_ViewBinding implements Unbinder {
  private DoctorGroupListActivity target;

  @UiThread
  public DoctorGroupListActivity_ViewBinding(DoctorGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorGroupListActivity_ViewBinding(DoctorGroupListActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not an EmptyView2.
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView2'", EmptyView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorGroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView2 = null;
  }
}
