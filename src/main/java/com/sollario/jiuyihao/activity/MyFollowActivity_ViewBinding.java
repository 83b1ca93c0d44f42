/*
 * Connects MyFollowActivity to its views: it binds tvTitleCenter and routes debounced title_back
 * clicks to onViewClicked(), which takes no arguments. unbind clears the field and the listener
 * and may be called only once after construction.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  private View titleBackView;

  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFollowActivity_ViewBinding(final MyFollowActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The lookup throws if title_back is absent. Its view is kept only in titleBackView, for
    // removing the listener later.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyFollowActivity target = this.target;
    // The null check on target enforces a single unbind; a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
