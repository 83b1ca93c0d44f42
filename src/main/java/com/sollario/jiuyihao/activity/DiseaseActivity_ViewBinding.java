/*
 * Connects a DiseaseActivity to its inflated views. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that all forward
 * to the activity's single onViewClicked handler. The five clickable views are also kept here so
 * unbind can later detach their listeners. The constructor runs once the layout is in place;
 * unbind reverses it, clearing the activity's view fields, and may be called only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DiseaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private DiseaseActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the same holds for
   * the four fields below.
   */
  private View doctorGroupView;

  private View hospitalGroupView;

  private View guideGroupView;

  private View titleBackView;

  private View llItemView;

  @UiThread
  public DiseaseActivity_ViewBinding(DiseaseActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseActivity_ViewBinding(final DiseaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
    // This view is both an activity field and a click source, so it is looked up once as a plain
    // View and then cast. The same reference is kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_doctor_group, "field 'tvDoctorGroup' and method 'onViewClicked'");
    target.tvDoctorGroup = Utils.castView(view, R.id.tv_doctor_group, "field 'tvDoctorGroup'", TextView.class);
    doctorGroupView = view;
    // Every listener here forwards to the same onViewClicked, which tells the views apart by the
    // View argument. The debouncing base class drops a repeated click that arrives before the
    // previous one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDoctorRecyclerView = Utils.findRequiredViewAsType(source, R.id.mDoctorRecyclerView, "field 'mDoctorRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_hopital_group, "field 'tvHopitalGroup' and method 'onViewClicked'");
    target.tvHopitalGroup = Utils.castView(view, R.id.tv_hopital_group, "field 'tvHopitalGroup'", TextView.class);
    hospitalGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHospitalRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHospitalRecyclerView, "field 'mHospitalRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_guide_group, "field 'tvGuideGroup' and method 'onViewClicked'");
    target.tvGuideGroup = Utils.castView(view, R.id.tv_guide_group, "field 'tvGuideGroup'", TextView.class);
    guideGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGuideRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGuideRecyclerView, "field 'mGuideRecyclerView'", RecyclerView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.llHospital = Utils.findRequiredViewAsType(source, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    // The field emptyView2 is bound to the view with id empty_3; the description string only names
    // the field for error messages.
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
    // The back button and ll_item are bound only for clicks, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onViewClicked'");
    llItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these activity fields sees null.
    target.tvTitleCenter = null;
    target.tvTitle = null;
    target.tvDept = null;
    target.tvInstruction = null;
    target.tvDoctorGroup = null;
    target.mDoctorRecyclerView = null;
    target.tvHopitalGroup = null;
    target.mHospitalRecyclerView = null;
    target.tvGuideGroup = null;
    target.mGuideRecyclerView = null;
    target.llDoctor = null;
    target.llHospital = null;
    target.llGuide = null;
    target.emptyView2 = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    doctorGroupView.setOnClickListener(null);
    doctorGroupView = null;
    hospitalGroupView.setOnClickListener(null);
    hospitalGroupView = null;
    guideGroupView.setOnClickListener(null);
    guideGroupView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
