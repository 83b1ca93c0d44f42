/*
 * Wires five views of the picture-choice dialog to a single onViewClicked and undoes this on
 * unbind. No view is stored in the dialog itself; each view is found under the root, kept in a
 * field here and given a debouncing click listener. unbind, allowed once, removes each listener
 * and drops the kept views.
 */
package com.sollario.jiuyihao.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class EditPicDialog_ViewBinding implements Unbinder {
  private EditPicDialog target;

  private View tvPicView;

  private View tvCameraView;

  private View cancleView;

  private View rootView;

  private View containerView;

  public EditPicDialog_ViewBinding(EditPicDialog target) {
    // The decor view is the search root, so the dialog's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditPicDialog_ViewBinding(final EditPicDialog target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if the layout lacks this id; the description names the
    // handler that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_pic, "method 'onViewClicked'");
    tvPicView = view;
    // Every listener calls the same onViewClicked, so the dialog tells the gallery, camera,
    // cancel, root and container taps apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onViewClicked'");
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onViewClicked'");
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    rootView = view;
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
    EditPicDialog target = this.target;
    // Calling unbind twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no dialog fields to clear, unbind only detaches the five listeners and drops the views
    // kept for that purpose.
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
