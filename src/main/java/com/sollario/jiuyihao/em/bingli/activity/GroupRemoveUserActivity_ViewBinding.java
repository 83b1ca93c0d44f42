/*
 * Binds ten views of GroupRemoveUserActivity's layout to its fields and sends clicks on three of
 * them (constraint, tv_remove and img_clear) to the activity's onClick, which switches on these
 * ids. The three clickable views are also kept here so that unbind can detach their listeners.
 * Every lookup is required, so construction after setContentView fails if any id is missing from
 * the layout. unbind nulls every field it set and rejects a second call.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.sollario.jiuyihao.R;

public class GroupRemoveUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the bindings are already cleared.
   */
  private GroupRemoveUserActivity target;

  private View view7f0a0187;

  private View view7f0a08e9;

  private View view7f0a0301;

  @UiThread
  public GroupRemoveUserActivity_ViewBinding(GroupRemoveUserActivity target) {
    // Without a given source, the lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupRemoveUserActivity_ViewBinding(final GroupRemoveUserActivity target, View source) {
    this.target = target;

    View view;
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'inputEdit'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewSearch, "field 'mRecyclerViewSearch'", RecyclerView.class);
    // The lookup is separate from the cast because the same View both fills the field and receives
    // the debounced click listener.
    view = Utils.findRequiredView(source, R.id.constraint, "field 'constraint' and method 'onClick'");
    target.constraint = Utils.castView(view, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    view7f0a0187 = view;
    // Taps pass through DebouncingOnClickListener before reaching onClick; in the activity, a tap
    // on this container ends search mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerViewList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", BLTextView.class);
    view7f0a08e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectMax = Utils.findRequiredViewAsType(source, R.id.tv_select_max, "field 'tvSelectMax'", TextView.class);
    target.constraintSelect = Utils.findRequiredViewAsType(source, R.id.constraint1, "field 'constraintSelect'", ConstraintLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    // The clear icon fills a field and also gets a listener; the activity toggles this same
    // field's visibility as the search text changes.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClick'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view7f0a0301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRemoveUserActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener views after they
    // had been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEdit = null;
    target.mRecyclerView = null;
    target.mRecyclerViewSearch = null;
    target.constraint = null;
    target.mRecyclerViewList = null;
    target.tvRemove = null;
    target.tvSelectMax = null;
    target.constraintSelect = null;
    target.root = null;
    target.imgClear = null;

    // Detaching each listener drops the views' hold on the anonymous listeners, which capture the
    // activity.
    view7f0a0187.setOnClickListener(null);
    view7f0a0187 = null;
    view7f0a08e9.setOnClickListener(null);
    view7f0a08e9 = null;
    view7f0a0301.setOnClickListener(null);
    view7f0a0301 = null;
  }
}
