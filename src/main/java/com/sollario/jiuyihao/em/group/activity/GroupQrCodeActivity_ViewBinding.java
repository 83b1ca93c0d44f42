/*
 * Connects GroupQrCodeActivity's annotated fields and its save handler to views looked up by id in
 * a source view. The one-argument constructor uses the activity window's decor view as that
 * source. The constructor fills all four view fields and wires the save button's click to the
 * activity's onClick. unbind reverses this and may run only once.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class GroupQrCodeActivity_ViewBinding implements Unbinder {
  private GroupQrCodeActivity target;

  /**
   * Keeps the save button so that unbind can detach its click listener.
   */
  private View view7f0a0119;

  @UiThread
  public GroupQrCodeActivity_ViewBinding(GroupQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupQrCodeActivity_ViewBinding(final GroupQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has a different type, so a
    // layout change surfaces here rather than as a later null.
    target.imgGroupAvatar = Utils.findRequiredViewAsType(source, R.id.img_group_avatar, "field 'imgGroupAvatar'", ImageView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'imgQr'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvGroupName'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view7f0a0119 = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so rapid taps
    // do not start several save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupQrCodeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGroupAvatar = null;
    target.imgQr = null;
    target.tvGroupName = null;
    target.constraintLayout = null;

    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
