/*
 * Butter Knife binding for VisitTtypeActivity. It assigns the list and title views from the root
 * view into the activity's fields and routes debounced back-button clicks to onViewClicked; unbind
 * clears those fields and the listener and may run only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class VisitTtypeActivity_ViewBinding implements Unbinder {
  private VisitTtypeActivity target;

  /**
   * Back button reference, kept so that unbind can detach its listener.
   */
  private View view7f0a067f;

  public VisitTtypeActivity_ViewBinding(VisitTtypeActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VisitTtypeActivity_ViewBinding(final VisitTtypeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f0a067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VisitTtypeActivity target = this.target;
    // Calling unbind twice throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.tvTitleCenter = null;

    view7f0a067f.setOnClickListener(null);
    view7f0a067f = null;
  }
}
