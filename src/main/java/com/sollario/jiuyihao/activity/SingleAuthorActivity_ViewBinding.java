/*
 * Binds SingleAuthorActivity's four annotated views by id and routes taps on the activate button
 * to onViewClicked through a debouncing listener. unbind clears those fields and the listener and
 * may run only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class SingleAuthorActivity_ViewBinding implements Unbinder {
  private SingleAuthorActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view15f8;

  /**
   * Uses the window's decor view as the root for id lookups, so the activity's layout must already
   * be set.
   */
  public SingleAuthorActivity_ViewBinding(SingleAuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SingleAuthorActivity_ViewBinding(final SingleAuthorActivity target, View source) {
    this.target = target;

    View view;
    target.tvXieYi = Utils.findRequiredViewAsType(source, R.id.vip_xy, "field 'tvXieYi'", TextView.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price_text, "field 'tvOriginalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.discount_price_text, "field 'tvDiscountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activate_now_button, "method 'onViewClicked'");
    view15f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleAuthorActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXieYi = null;
    target.checkBox1 = null;
    target.tvOriginalPrice = null;
    target.tvDiscountPrice = null;

    view15f8.setOnClickListener(null);
    view15f8 = null;
  }
}
