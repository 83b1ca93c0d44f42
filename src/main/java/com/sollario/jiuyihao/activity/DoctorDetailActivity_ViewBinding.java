/*
 * Connects each view field of a DoctorDetailActivity to the view with the matching id under a root
 * view, and clears those fields again on unbind. The constructor does every lookup at once.
 * findRequiredViewAsType fails when an id is absent or its view has another class, and the quoted
 * field name appears in that failure. unbind may run only once, because it nulls the held target
 * first.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
 private DoctorDetailActivity target;

 /**
  * Uses the window's decor view as the root, so the lookups search the activity's whole layout.
  */
 public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
     this(target, target.getWindow().getDecorView());
 }

 public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target, View source) {
   this.target = target;

   target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
   target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
   target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
   target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
   target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
   target.tvHospitalContent = Utils.findRequiredViewAsType(source, R.id.tv_hospital_content, "field 'tvHospitalContent'", TextView.class);
   target.tvSpecialtyContent = Utils.findRequiredViewAsType(source, R.id.tv_specialty_content, "field 'tvSpecialtyContent'", TextView.class);
   target.tvIntroContent = Utils.findRequiredViewAsType(source, R.id.tv_intro_content, "field 'tvIntroContent'", TextView.class);
   // llAuth is typed RelativeLayout, so the view with id ll_auth must be a RelativeLayout or this
   // lookup fails.
   target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", RelativeLayout.class);
   target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
   // The field emptyView2 is bound to the view with id empty_3.
   target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
 }

 @Override
 public void unbind() {
   DoctorDetailActivity target = this.target;
   // A second unbind finds target already null and throws instead of clearing fields on nothing.
   if (target == null) throw new IllegalStateException("Bindings already cleared.");
   this.target = null;

   target.tvLicense = null;
   target.tvName = null;
   target.imgHeader = null;
   target.tvTitle = null;
   target.tvDepartment = null;
   target.tvHospitalContent = null;
   target.tvSpecialtyContent = null;
   target.tvIntroContent = null;
   target.llAuth = null;
   target.llIntro = null;
   target.emptyView2 = null;
 }
}
