/*
 * Binds the title text view into HospitalChanleHomeActivity and routes taps on the back button to
 * its onViewClicked through a debouncing listener. The back view is held only so unbind can detach
 * its listener. unbind also clears the title field and throws if it is called a second time.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class HospitalChanleHomeActivity_ViewBinding implements Unbinder {
  private HospitalChanleHomeActivity target;

  private View viewSource;

  public HospitalChanleHomeActivity_ViewBinding(HospitalChanleHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalChanleHomeActivity_ViewBinding(final HospitalChanleHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The activity has no field for the back view, only the click method, so it is found as a
    // plain View with no cast.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospitalChanleHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
