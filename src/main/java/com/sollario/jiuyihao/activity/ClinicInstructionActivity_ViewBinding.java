/*
 * Binds a ClinicInstructionActivity to a RoundImageView header plus its clinic name, content and
 * title texts, and makes title_back call the no-argument onViewClicked(). unbind, callable once,
 * clears those four fields and the one listener.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.RoundImageView;

public class ClinicInstructionActivity_ViewBinding implements Unbinder {
  private ClinicInstructionActivity target;

  private View titleBackView;

  public ClinicInstructionActivity_ViewBinding(ClinicInstructionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicInstructionActivity_ViewBinding(final ClinicInstructionActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view is not of the given class.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", RoundImageView.class);
    target.tvClinicName = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'tvClinicName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, which is enough here because title_back is the only clickable view
        // bound.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClinicInstructionActivity target = this.target;
    // Once unbound, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHeader = null;
    target.tvClinicName = null;
    target.tvContent = null;
    target.tvTitleCenter = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
