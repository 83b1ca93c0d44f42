/*
 * Connects GroupAllUserActivity's annotated fields to views in its layout and sends clicks on the
 * clear icon and the input container to its onClick. The constructor finds each required view by
 * id, casts it, assigns it to the activity and attaches a debouncing click listener where needed.
 * unbind nulls those fields, detaches the listeners, and throws if called a second time.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class GroupAllUserActivity_ViewBinding implements Unbinder {
  private GroupAllUserActivity target;

  /**
   * Kept only so that unbind can detach the click listeners it attached.
   */
  private View imgClearView;
  private View constraintView;

  /**
   * Uses the window's decor view as the root when searching for views.
   */
  public GroupAllUserActivity_ViewBinding(GroupAllUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupAllUserActivity_ViewBinding(final GroupAllUserActivity target, View source) {
    this.target = target;

    View view;
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    // The description text appears in the error thrown when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // DebouncingOnClickListener routes each accepted click to the activity's single onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint, "field 'constraintInput' and method 'onClick'");
    target.constraintInput = Utils.castView(view, R.id.constraint, "field 'constraintInput'", ConstraintLayout.class);
    constraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSearch, "field 'mRecyclerViewSearch'", RecyclerView.class);
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
  }

  @Override
  public void unbind() {
    GroupAllUserActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEdit = null;
    target.imgClear = null;
    target.constraintInput = null;
    target.mRecyclerView = null;
    target.mRecyclerViewSearch = null;
    target.emptyView2 = null;

    imgClearView.setOnClickListener(null);
    imgClearView = null;
    constraintView.setOnClickListener(null);
    constraintView = null;
  }
}
