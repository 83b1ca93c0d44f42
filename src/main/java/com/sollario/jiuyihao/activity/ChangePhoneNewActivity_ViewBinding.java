/*
 * Binds a ChangePhoneNewActivity to its views and sends clicks from title_back, tv_get_code and
 * tv_next_step to onViewClicked(View). Unlike the other files, which bind title_back only for
 * clicks, this one also stores it in the activity as a TextView, so that view must be a TextView
 * or the cast throws. unbind may run once; it clears the seven fields and detaches the three
 * listeners.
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

public class ChangePhoneNewActivity_ViewBinding implements Unbinder {
  private ChangePhoneNewActivity target;

  private View titleBackView;
  private View tvGetCodeView;
  private View tvNextStepView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity.
   */
  public ChangePhoneNewActivity_ViewBinding(ChangePhoneNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneNewActivity_ViewBinding(final ChangePhoneNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView throws IllegalStateException, naming the quoted field, if the view under title_back
    // is not a TextView.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // etInput is typed as ZpPhoneEditText, so the layout must declare that class, or a subclass,
    // for et_input.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", ZpPhoneEditText.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    target.etVfcode = Utils.findRequiredViewAsType(source, R.id.et_vfcode, "field 'etVfcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Every listener goes to the one onViewClicked, which has to tell the views apart by id.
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
  }

  @Override
  public void unbind() {
    ChangePhoneNewActivity target = this.target;
    // target is copied into a local and the field is nulled at once, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.tvTitleCenter = null;
    target.etInput = null;
    target.imgClear = null;
    target.etVfcode = null;
    target.tvGetCode = null;
    target.tvNextStep = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep the activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
