/*
 * Binds the views of EditBingLiActivity's layout to the activity's fields and sends clicks on four
 * of them to the activity's single onClick method. Each clickable view is kept in its own field so
 * that unbind can detach its listener later. Construction must happen after the layout is set,
 * because every lookup is required and fails when the id is absent. unbind is the only way back:
 * it clears every field it set on the activity and may run once per binding.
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

public class EditBingLiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private EditBingLiActivity target;

  private View view7f0a078b;

  private View view7f0a094a;

  private View view7f0a07c6;

  private View view7f0a02f5;

  @UiThread
  public EditBingLiActivity_ViewBinding(EditBingLiActivity target) {
    // With no explicit source, lookups search the whole window's decor view, so the layout must
    // already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBingLiActivity_ViewBinding(final EditBingLiActivity target, View source) {
    this.target = target;

    View view;
    target.mEtBlName = Utils.findRequiredViewAsType(source, R.id.et_bl_name, "field 'mEtBlName'", EditText.class);
    target.mEtBlPersonName = Utils.findRequiredViewAsType(source, R.id.et_bl_personname, "field 'mEtBlPersonName'", EditText.class);
    // A clickable field needs the raw View twice, once to cast into the field and once to hold the
    // listener, so the lookup and the cast are split here instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_bl_birthday, "field 'mTvBlBrithday' and method 'onClick'");
    target.mTvBlBrithday = Utils.castView(view, R.id.tv_bl_birthday, "field 'mTvBlBrithday'", TextView.class);
    view7f0a078b = view;
    // Each DebouncingOnClickListener passes the tapped view to the activity's onClick, which must
    // branch on the view's id, because four views share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRgBlSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgBlSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_time, "field 'tvVisitTime' and method 'onClick'");
    target.tvVisitTime = Utils.castView(view, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    view7f0a094a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBlDes = Utils.findRequiredViewAsType(source, R.id.bl_et, "field 'etBlDes'", EditText.class);
    target.mRecyclerImg = Utils.findRequiredViewAsType(source, R.id.mRecyclerImg, "field 'mRecyclerImg'", RecyclerView.class);
    target.mRecyclerFile = Utils.findRequiredViewAsType(source, R.id.mRecyclerFile, "field 'mRecyclerFile'", RecyclerView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvFileNum = Utils.findRequiredViewAsType(source, R.id.tv_file_num, "field 'tvFileNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_delete, "field 'tvDel'", TextView.class);
    view7f0a07c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets only a click listener and no activity field, so the stored reference is all
    // unbind has to clear it.
    view = Utils.findRequiredView(source, R.id.img_add_pdf, "method 'onClick'");
    view7f0a02f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBingLiActivity target = this.target;
    // A second unbind call fails fast here instead of dereferencing the already-cleared listener
    // views below.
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

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    view7f0a078b.setOnClickListener(null);
    view7f0a078b = null;
    view7f0a094a.setOnClickListener(null);
    view7f0a094a = null;
    view7f0a07c6.setOnClickListener(null);
    view7f0a07c6 = null;
    view7f0a02f5.setOnClickListener(null);
    view7f0a02f5 = null;
  }
}
