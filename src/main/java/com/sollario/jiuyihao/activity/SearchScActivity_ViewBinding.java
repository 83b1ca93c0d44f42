/*
 * Binds SearchScActivity's views with ButterKnife. The constructor finds each view by id under
 * `source` and assigns it to the activity's package-visible field. Clickable views are wired to
 * the activity's single onViewClicked and kept in fields so unbind can detach their listeners.
 * img_back gets a click listener but no field. unbind nulls the target first, so a second call
 * throws.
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

public class SearchScActivity_ViewBinding implements Unbinder {
  private SearchScActivity target;

  private View etSearchClick;
  private View imgClearClick;
  private View tvSearchClick;
  private View tvClearHistryClick;
  private View imgBackClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public SearchScActivity_ViewBinding(SearchScActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchScActivity_ViewBinding(final SearchScActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method
    // that needed it; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchClick = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only looked up and cast; the container gets no click listener.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_histry, "field 'tvClearHistry' and method 'onViewClicked'");
    target.tvClearHistry = Utils.castView(view, R.id.tv_clear_histry, "field 'tvClearHistry'", TextView.class);
    tvClearHistryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView_history, "field 'tagView'", TagFlowLayout.class);
    target.tagView_hot = Utils.findRequiredViewAsType(source, R.id.tagView_hot, "field 'tagView_hot'", TagFlowLayout.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'tvNoSearch'", TextView.class);
    // Bound only for its click, so the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchScActivity target = this.target;
    // target doubles as the bound flag: once it is null, the bindings have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgClear = null;
    target.tvSearch = null;
    target.container = null;
    target.tvClearHistry = null;
    target.tagView = null;
    target.tagView_hot = null;
    target.tvNoSearch = null;

    // Removing each listener drops its anonymous class's reference to the activity along with the
    // stored view.
    etSearchClick.setOnClickListener(null);
    etSearchClick = null;
    imgClearClick.setOnClickListener(null);
    imgClearClick = null;
    tvSearchClick.setOnClickListener(null);
    tvSearchClick = null;
    tvClearHistryClick.setOnClickListener(null);
    tvClearHistryClick = null;
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
  }
}
