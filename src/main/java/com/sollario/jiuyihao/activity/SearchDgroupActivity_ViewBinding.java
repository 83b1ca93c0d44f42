/*
 * Binds the search activity's views by id and routes clicks on five of them to onViewClicked;
 * unbind undoes all of it. Each required lookup throws if the layout lacks the id, and the
 * description string names the field or method in that error. Clickable views are kept in fields
 * so unbind can detach their listeners. unbind works only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchDgroupActivity_ViewBinding implements Unbinder {
  private SearchDgroupActivity target;

  private View etSearchView;
  private View imgClearView;
  private View tvSearchView;
  private View tvClearHistryView;
  private View imgBackView;

  /**
   * Activity form: binds against the window's decor view, so every id is searched in the whole
   * window.
   */
  public SearchDgroupActivity_ViewBinding(SearchDgroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDgroupActivity_ViewBinding(final SearchDgroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The ButterKnife debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container, history and hot tag views, and the no-search hint take no click, so they are
    // only looked up and cast.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_histry, "field 'tvClearHistry' and method 'onViewClicked'");
    target.tvClearHistry = Utils.castView(view, R.id.tv_clear_histry, "field 'tvClearHistry'", TextView.class);
    tvClearHistryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView_history, "field 'tagView'", TagFlowLayout.class);
    target.tagView_hot = Utils.findRequiredViewAsType(source, R.id.tagView_hot, "field 'tagView_hot'", TagFlowLayout.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'tvNoSearch'", TextView.class);
    // img_back binds only a click method and has no field. Its view is kept solely so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDgroupActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer references the views after
    // unbind.
    target.etSearch = null;
    target.imgClear = null;
    target.tvSearch = null;
    target.container = null;
    target.tvClearHistry = null;
    target.tagView = null;
    target.tagView_hot = null;
    target.tvNoSearch = null;

    // Each click listener is detached before its view is dropped, so the views no longer reference
    // the unbound activity.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvClearHistryView.setOnClickListener(null);
    tvClearHistryView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
