/*
 * Binds the gender-editing dialog's views to its fields and routes their clicks to one handler.
 * The constructor looks up each view by id under a root view, stores the typed ones in the
 * dialog's fields, keeps every clickable view here and attaches a debouncing listener that calls
 * onViewClicked. unbind reverses this once: it nulls the dialog's fields, removes each listener
 * and drops the kept views. The dialog's content view must already be in place when binding
 * starts, and unbind may run only once per binding.
 */
package com.sollario.jiuyihao.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class EditGenderDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is active; unbind clears it first, so a second unbind call sees
   * null and throws.
   */
  private EditGenderDialog target;

  /**
   * Each clicked view is kept here, even when the dialog has no field for it, so unbind can still
   * remove its listener.
   */
  private View rbManView;

  private View rbWView;

  private View containerView;

  private View rootView;

  private View tvCancleView;

  private View tvOkView;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's layout must already be
   * set or every required lookup fails.
   */
  public EditGenderDialog_ViewBinding(EditGenderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditGenderDialog_ViewBinding(final EditGenderDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with this description in the message, if no view with this id
    // exists under the root.
    view = Utils.findRequiredView(source, R.id.rb_man, "field 'rbMan' and method 'onViewClicked'");
    // Throws if the found view is not a RadioButton, which catches a layout whose widget type no
    // longer matches the field.
    target.rbMan = Utils.castView(view, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    rbManView = view;
    // Six views share the single onViewClicked, so the dialog has to branch on v.getId(); the
    // debouncing listener drops a repeat click that arrives before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_w, "field 'rbW' and method 'onViewClicked'");
    target.rbW = Utils.castView(view, R.id.rb_w, "field 'rbW'", RadioButton.class);
    rbWView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onViewClicked'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", LinearLayout.class);
    containerView = view;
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
    // Only held as a field, with no listener, so a gender choice is read from the group instead of
    // being reported here.
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    // Cancel and OK get a listener but no field in the dialog, so rbManView-style fields here are
    // the only references kept to them.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditGenderDialog target = this.target;
    // Guards against double unbind, which would otherwise hit already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMan = null;
    target.rbW = null;
    target.container = null;
    target.root = null;
    target.rgGender = null;

    // Removing the listeners breaks the link from the views back to the dialog, so views that
    // outlive it do not keep it alive.
    rbManView.setOnClickListener(null);
    rbManView = null;
    rbWView.setOnClickListener(null);
    rbWView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
