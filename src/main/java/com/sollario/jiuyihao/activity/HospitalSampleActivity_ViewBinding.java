/*
 * Binds HospitalSampleActivity's view fields by looking up each id under a root view, and nulls
 * them all again in unbind. Each lookup fails at once if its id is missing or has the wrong type.
 * unbind can run only once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class HospitalSampleActivity_ViewBinding implements Unbinder {
  private HospitalSampleActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public HospitalSampleActivity_ViewBinding(HospitalSampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
   * the quoted field name goes into that message.
   */
  public HospitalSampleActivity_ViewBinding(HospitalSampleActivity target, View source) {
    this.target = target;

    target.ivHospitalLogo = Utils.findRequiredViewAsType(source, R.id.iv_hospital_logo, "field 'ivHospitalLogo'", ImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalLevel = Utils.findRequiredViewAsType(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'", TextView.class);
    target.tvHospitalType = Utils.findRequiredViewAsType(source, R.id.tv_hospital_type, "field 'tvHospitalType'", TextView.class);
    target.tvHospitalAddress = Utils.findRequiredViewAsType(source, R.id.tv_hospital_address, "field 'tvHospitalAddress'", TextView.class);
    target.tvHospitalPhone = Utils.findRequiredViewAsType(source, R.id.tv_hospital_phone, "field 'tvHospitalPhone'", TextView.class);
    target.tvSpecialtyTitle = Utils.findRequiredViewAsType(source, R.id.tv_specialty_title, "field 'tvSpecialtyTitle'", TextView.class);
    target.tvSpecialtyUrology = Utils.findRequiredViewAsType(source, R.id.tv_specialty_urology, "field 'tvSpecialtyUrology'", TextView.class);
    target.tvIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_intro_title, "field 'tvIntroTitle'", TextView.class);
    target.tvHospitalIntro = Utils.findRequiredViewAsType(source, R.id.tv_hospital_intro, "field 'tvHospitalIntro'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", ConstraintLayout.class);
    // These two fields are plain View, so no cast or class check is needed.
    target.llSpecialty = Utils.findRequiredView(source, R.id.ll_specialty, "field 'llSpecialty'");
    target.llHospitalIntro = Utils.findRequiredView(source, R.id.ll_hospital_intro, "field 'llHospitalIntro'");
    target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
  }

  @Override
  public void unbind() {
    HospitalSampleActivity target = this.target;
    // A second unbind throws rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binding no longer holds the activity.
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object lives on.
    target.ivHospitalLogo = null;
    target.tvHospitalName = null;
    target.tvHospitalLevel = null;
    target.tvHospitalType = null;
    target.tvHospitalAddress = null;
    target.tvHospitalPhone = null;
    target.tvSpecialtyTitle = null;
    target.tvSpecialtyUrology = null;
    target.tvIntroTitle = null;
    target.tvHospitalIntro = null;
    target.mRoot = null;
    target.llSpecialty = null;
    target.llHospitalIntro = null;
    target.emptyView2 = null;
  }
}
