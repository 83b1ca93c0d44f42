/*
 * Looks up the activity's title, hint and two switch views by id inside a source view and stores
 * them in the activity's fields. It also routes clicks on the back view to onViewClicked through a
 * debouncing listener. unbind reverses both steps, and it only works once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class PrivateSettingActvity_ViewBinding implements Unbinder {
  private PrivateSettingActvity target;

  private View view2131230984;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set when this runs.
   */
  public PrivateSettingActvity_ViewBinding(PrivateSettingActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivateSettingActvity_ViewBinding(final PrivateSettingActvity target, View source) {
    this.target = target;

    View view;
    target.mTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTitleCenter'", TextView.class);
    // Each required lookup fails with an error that names the field when the id is missing or the
    // view has the wrong type.
    target.mTvTsHint = Utils.findRequiredViewAsType(source, R.id.tv_ts_hine, "field 'mTvTsHint'", TextView.class);
    target.mSwitchTs = Utils.findRequiredViewAsType(source, R.id.switch_ts, "field 'mSwitchTs'", Switch.class);
    target.mTvPersonTj = Utils.findRequiredViewAsType(source, R.id.tv_person_tj, "field 'mTvPersonTj'", TextView.class);
    target.mSwitchTj = Utils.findRequiredViewAsType(source, R.id.swithc_tj, "field 'mSwitchTj'", Switch.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateSettingActvity target = this.target;
    // target is set to null on the first call, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleCenter = null;
    target.mTvTsHint = null;
    target.mSwitchTs = null;
    target.mTvPersonTj = null;
    target.mSwitchTj = null;

    // Removes the listener so the kept view no longer holds the anonymous listener, which captures
    // the activity.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
  }
}
