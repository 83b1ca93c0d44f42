/*
 * Binds a ChangePhoneCurrentActivity to its title, phone text, phone input, clear icon, code input
 * and two action views. Clicks from tv_get_code, tv_next_step and title_back are forwarded to the
 * activity's onViewClicked(View). All lookups happen in the constructor, which needs the layout to
 * be present under source. unbind, callable once, nulls the seven activity fields and removes all
 * three listeners.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.ZpPhoneEditText;

public class ChangePhoneCurrentActivity_ViewBinding implements Unbinder {
  private ChangePhoneCurrentActivity target;

  private View tvGetCodeView;
  private View tvNextStepView;
  private View titleBackView;

  /**
   * Searches the activity's whole window through the decor view, so this must be called after the
   * activity's layout is set.
   */
  public ChangePhoneCurrentActivity_ViewBinding(ChangePhoneCurrentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneCurrentActivity_ViewBinding(final ChangePhoneCurrentActivity target,
      View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // etInput is looked up as ZpPhoneEditText, so the view under et_input must be that class or a
    // subclass, or the constructor throws.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", ZpPhoneEditText.class);
    // imgClear is stored but gets no listener from this class.
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.etVfcode = Utils.findRequiredViewAsType(source, R.id.et_vfcode, "field 'etVfcode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // The three listeners share one handler, so onViewClicked must branch on the id of v. Each
    // listener also holds target, which is why unbind has to remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    ChangePhoneCurrentActivity target = this.target;
    // Fails fast on a repeated unbind, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvPhone = null;
    target.etInput = null;
    target.imgClear = null;
    target.etVfcode = null;
    target.tvGetCode = null;
    target.tvNextStep = null;

    // Only the three views with listeners are kept in this class. The other views need nothing
    // beyond having their activity fields nulled above.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
