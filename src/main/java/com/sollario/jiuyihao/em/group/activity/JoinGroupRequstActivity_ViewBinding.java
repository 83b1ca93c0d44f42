/*
 * Connects JoinGroupRequstActivity's annotated fields and its request-button click handler to
 * views looked up from a root view, and releases them. The constructor fills every field and
 * installs a debounced click listener; unbind reverses this and can run only once.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class JoinGroupRequstActivity_ViewBinding implements Unbinder {
  private JoinGroupRequstActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View requestView;

  public JoinGroupRequstActivity_ViewBinding(JoinGroupRequstActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JoinGroupRequstActivity_ViewBinding(final JoinGroupRequstActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imageView'", ImageView.class);
    target.tvGnaem = Utils.findRequiredViewAsType(source, R.id.tv_gname, "field 'tvGnaem'", TextView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.doc_name, "field 'tvDocName'", TextView.class);
    target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_title, "field 'tvDocTitle'", TextView.class);
    target.tvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos, "field 'tvHosName'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'editText'", EditText.class);
    target.tvReasonNum = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'tvReasonNum'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
    target.imgDoctor = Utils.findRequiredViewAsType(source, R.id.img_doctor, "field 'imgDoctor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_request, "method 'onViewClicked'");
    requestView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps sends at most one join
    // chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JoinGroupRequstActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvGnaem = null;
    target.tvDocName = null;
    target.tvDocTitle = null;
    target.tvHosName = null;
    target.editText = null;
    target.tvReasonNum = null;
    target.constraintLayout = null;
    target.tvInstruction = null;
    target.imgDoctor = null;

    // Clearing the listener removes the last reference from the view back to the activity.
    requestView.setOnClickListener(null);
    requestView = null;
  }
}
