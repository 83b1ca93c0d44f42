/*
 * Connects CreatBingLiActivity's layout to its fields and click handler. The constructor looks up
 * each view by id, fails if a required view is missing or of the wrong type, and assigns it to the
 * matching activity field. It attaches a click listener to the birthday, visit-date and add-PDF
 * views that forwards to the activity's onClick. It keeps those three views so unbind can detach
 * their listeners and clear every bound field.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class CreatBingLiActivity_ViewBinding implements Unbinder {
  private CreatBingLiActivity target;

  private View viewBirthday;

  private View viewVisitTime;

  private View viewAddPdf;

  @UiThread
  public CreatBingLiActivity_ViewBinding(CreatBingLiActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatBingLiActivity_ViewBinding(final CreatBingLiActivity target, View source) {
    this.target = target;

    target.mEtBlName = Utils.findRequiredViewAsType(source, R.id.et_bl_name, "field 'mEtBlName'", EditText.class);
    target.mEtBlPersonName = Utils.findRequiredViewAsType(source, R.id.et_bl_personname, "field 'mEtBlPersonName'", EditText.class);
    View view;
    // This view is both stored in a field and made clickable, so one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.tv_bl_birthday, "field 'mTvBlBrithday' and method 'onClick'");
    target.mTvBlBrithday = Utils.castView(view, R.id.tv_bl_birthday, "field 'mTvBlBrithday'", TextView.class);
    viewBirthday = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the birthday picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRgBlSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgBlSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_time, "field 'tvVisitTime' and method 'onClick'");
    target.tvVisitTime = Utils.castView(view, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    viewVisitTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etBlDes = Utils.findRequiredViewAsType(source, R.id.bl_et, "field 'etBlDes'", EditText.class);
    target.mRecyclerImg = Utils.findRequiredViewAsType(source, R.id.mRecyclerImg, "field 'mRecyclerImg'", RecyclerView.class);
    target.mRecyclerFile = Utils.findRequiredViewAsType(source, R.id.mRecyclerFile, "field 'mRecyclerFile'", RecyclerView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvFileNum = Utils.findRequiredViewAsType(source, R.id.tv_file_num, "field 'tvFileNum'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDel'", TextView.class);
    // The add-PDF view is looked up only for its click listener and is not assigned to any field.
    view = Utils.findRequiredView(source, R.id.img_add_pdf, "method 'onClick'");
    viewAddPdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatBingLiActivity target = this.target;
    // Unbinding twice fails with IllegalStateException, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBlName = null;
    target.mEtBlPersonName = null;
    target.mTvBlBrithday = null;
    target.mRgBlSex = null;
    target.tvVisitTime = null;
    target.etBlDes = null;
    target.mRecyclerImg = null;
    target.mRecyclerFile = null;
    target.tvImgNum = null;
    target.tvFileNum = null;
    target.tvDel = null;

    // Detaching the listeners stops the stored views from holding references back to the activity.
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewVisitTime.setOnClickListener(null);
    viewVisitTime = null;
    viewAddPdf.setOnClickListener(null);
    viewAddPdf = null;
  }
}
