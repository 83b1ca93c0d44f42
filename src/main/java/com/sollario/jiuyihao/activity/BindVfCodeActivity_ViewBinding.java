/*
 * Binds a BindVfCodeActivity to its phone text, its VerificationCodeEditText input and two
 * clickable views, tv_vfcode and title_back, both of which forward clicks to onViewClicked(View).
 * The constructor throws if any id is missing or has the wrong view type. unbind, allowed once,
 * reverses the binding by clearing the three activity fields and both listeners.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.VerificationCodeEditText;

public class BindVfCodeActivity_ViewBinding implements Unbinder {
  private BindVfCodeActivity target;

  private View tvVfcodeView;
  private View titleBackView;

  public BindVfCodeActivity_ViewBinding(BindVfCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindVfCodeActivity_ViewBinding(final BindVfCodeActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.vfInput = Utils.findRequiredViewAsType(source, R.id.vf_input, "field 'vfInput'", VerificationCodeEditText.class);
    View view;
    // tv_vfcode is both a field and a click target, so it is looked up once. The same view then
    // serves as the field, the listener host and the stored reference used by unbind.
    view = Utils.findRequiredView(source, R.id.tv_vfcode, "field 'tvVfcode' and method 'onViewClicked'");
    target.tvVfcode = Utils.castView(view, R.id.tv_vfcode, "field 'tvVfcode'", TextView.class);
    tvVfcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners share this handler, so onViewClicked has to branch on the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindVfCodeActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.vfInput = null;
    target.tvVfcode = null;

    tvVfcodeView.setOnClickListener(null);
    tvVfcodeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
