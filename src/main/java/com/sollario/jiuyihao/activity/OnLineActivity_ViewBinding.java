/*
 * Butter Knife binding for OnLineActivity. The constructor assigns the QR image field and gives
 * cl_online and tv_call debouncing listeners that both call the activity's onClick. unbind clears
 * the field and the listeners once, and throws if it is called again.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class OnLineActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind, and null means the bindings were cleared.
   */
  private OnLineActivity target;

  /**
   * These two views have only method bindings, with no activity field, so they are kept here just
   * so unbind can detach their listeners.
   */
  private View clOnlineView;

  private View tvCallView;

  @UiThread
  public OnLineActivity_ViewBinding(OnLineActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineActivity_ViewBinding(final OnLineActivity target, View source) {
    this.target = target;

    View view;
    target.img_qr_code = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'img_qr_code'", ImageView.class);
    // A missing cl_online or tv_call makes findRequiredView throw IllegalStateException, and the
    // message names onClick.
    view = Utils.findRequiredView(source, R.id.cl_online, "method 'onClick'");
    clOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineActivity target = this.target;
    // Nulling the target first makes a repeated unbind throw instead of touching already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_qr_code = null;

    // Removing the listeners breaks their captured references to the activity, so the activity can
    // be collected while the views still exist.
    clOnlineView.setOnClickListener(null);
    clOnlineView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
