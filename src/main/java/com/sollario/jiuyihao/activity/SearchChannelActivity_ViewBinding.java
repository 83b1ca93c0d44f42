/*
 * Connects SearchChannelActivity's view fields and click handling to its inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id under the source view, casts it
 * to the field's type, and routes clicks on the search field, back icon, search text and
 * clear-history link to onViewClicked. Those four clickable views are kept in fields so unbind can
 * remove their listeners.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchChannelActivity_ViewBinding implements Unbinder {
  private SearchChannelActivity target;

  private View editTextView;

  private View backView;

  private View searchView;

  private View clearHistryView;

  /**
   * Uses the activity's decor view as the root, so ids are looked up across the whole window
   * content.
   */
  public SearchChannelActivity_ViewBinding(SearchChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchChannelActivity_ViewBinding(final SearchChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing, so the layout and
    // the activity's fields must match; the text field is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.edit_text, "field 'etSearch'", EditText.class);
    editTextView = view;
    // The debouncing listener drops further clicks until the main thread has run again after an
    // accepted one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMychannel = Utils.findRequiredViewAsType(source, R.id.rv_mychannel, "field 'rvMychannel'", RecyclerView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", RecyclerView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView_history, "field 'tagView'", TagFlowLayout.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_histry, "method 'onViewClicked'");
    clearHistryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Works only once: a second call throws IllegalStateException because target is already null. It
   * nulls every bound view field on the activity and removes the four click listeners, so the
   * views no longer reference it.
   */
  @Override
  public void unbind() {
    SearchChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvMychannel = null;
    target.tvOther = null;
    target.group = null;
    target.tagView = null;
    target.group1 = null;
    target.group2 = null;
    target.constraintLayout = null;
    target.tvEmpty = null;

    editTextView.setOnClickListener(null);
    editTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearHistryView.setOnClickListener(null);
    clearHistryView = null;
  }
}
