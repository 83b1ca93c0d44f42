/*
 * Binds the nickname-editing dialog's views to its fields and sends clicks on four views to one
 * onViewClicked. The constructor searches under a root view: the text input, a Space, the length
 * label and the root and confirm views go into the dialog's fields. The root, confirm, cancel and
 * container views each get a debouncing listener, and those views are also kept here. unbind,
 * allowed once, nulls the dialog's fields, removes those listeners and drops the kept views.
 */
package com.sollario.jiuyihao.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class EditNickNameDialog_ViewBinding implements Unbinder {
  private EditNickNameDialog target;

  private View rootView;

  private View tvSureView;

  private View tvCancleView;

  private View containerView;

  public EditNickNameDialog_ViewBinding(EditNickNameDialog target) {
    // Searches the dialog window's decor view, so this works only after the dialog's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public EditNickNameDialog_ViewBinding(final EditNickNameDialog target, View source) {
    this.target = target;

    View view;
    // Any missing id makes the lookup throw IllegalStateException, so the layout must contain
    // every view bound here.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The Space with id space is stored as mBottomLayout; the field's type and the id name differ,
    // and only the layout id matters for the lookup.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.space, "field 'mBottomLayout'", Space.class);
    // The root view is both a field and a click source, so the dialog can tell a tap on it apart
    // by id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.root, "field 'mRootView' and method 'onViewClicked'");
    target.mRootView = Utils.castView(view, R.id.root, "field 'mRootView'", RelativeLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInputLength = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'mInputLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel and container have listeners but no dialog field; tvCancleView and containerView are
    // the only references to them.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'onViewClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditNickNameDialog target = this.target;
    // A second unbind finds target already null and fails here instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.mBottomLayout = null;
    target.mRootView = null;
    target.mInputLength = null;
    target.mTvSure = null;

    // Each listener holds the dialog through target, so clearing them releases the dialog from the
    // view tree.
    rootView.setOnClickListener(null);
    rootView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
