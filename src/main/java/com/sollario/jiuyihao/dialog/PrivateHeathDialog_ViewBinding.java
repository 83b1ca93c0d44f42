/*
 * Binds the private health dialog's views to its fields and sends clicks on cancel, OK, content
 * and root to one onViewClicked. The constructor finds each view under a root view: the title, two
 * text inputs and a bottom layout are fields only, while the four clickable views are also kept
 * here with a debouncing listener. unbind, allowed once, nulls all eight dialog fields, removes
 * the four listeners and drops the kept views. The dialog's layout must be in place before
 * binding, since every lookup is required.
 */
package com.sollario.jiuyihao.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class PrivateHeathDialog_ViewBinding implements Unbinder {
  private PrivateHeathDialog target;

  private View tvCanleView;

  private View tvOkView;

  private View contentView;

  private View rootView;

  public PrivateHeathDialog_ViewBinding(PrivateHeathDialog target) {
    // Uses the dialog window's decor view as root, so calling this before the layout is set makes
    // the first lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateHeathDialog_ViewBinding(final PrivateHeathDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Name and phone inputs are bound as fields only; their text is read by the dialog, not
    // reported here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // castView throws IllegalStateException if tv_canle is not a TextView, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_canle, "field 'tvCanle' and method 'onViewClicked'");
    target.tvCanle = Utils.castView(view, R.id.tv_canle, "field 'tvCanle'", TextView.class);
    tvCanleView = view;
    // Four listeners feed the same onViewClicked, so the dialog branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onViewClicked'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", LinearLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onViewClicked'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last but required like the others, so a layout without ll_bottom still fails binding.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrivateHeathDialog target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCanle = null;
    target.tvOk = null;
    target.content = null;
    target.root = null;
    target.llBottom = null;

    // Detaching each listener drops its reference to the dialog, so the views no longer hold it.
    tvCanleView.setOnClickListener(null);
    tvCanleView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
