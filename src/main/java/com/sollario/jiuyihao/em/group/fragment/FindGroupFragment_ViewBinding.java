/*
 * Binds FindGroupFragment's drop-down menu field and routes clicks on the search text view to its
 * onViewClicked, through a debouncing listener that drops rapid repeat clicks. Unbind may run only
 * once and nulls what the constructor set.
 */
package com.sollario.jiuyihao.em.group.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.DropDownMenu;

public class FindGroupFragment_ViewBinding implements Unbinder {
  private FindGroupFragment target;

  /**
   * Holds the search view only so that unbind can remove its click listener.
   */
  private View view7f0a08f2;

  public FindGroupFragment_ViewBinding(final FindGroupFragment target, View source) {
    this.target = target;

    View view;
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0a08f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownMenu = null;

    view7f0a08f2.setOnClickListener(null);
    view7f0a08f2 = null;
  }
}
