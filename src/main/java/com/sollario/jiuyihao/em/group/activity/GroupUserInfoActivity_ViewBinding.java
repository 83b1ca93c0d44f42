/*
 * Binds the activity's annotated view fields by id inside a root view and routes taps on four
 * clickable views to the activity's onClick. Every lookup is required and fails at once if its
 * view is absent, so binding must happen after the layout is set. unbind reverses all of this
 * exactly once and rejects a second call.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;

public class GroupUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind clears it, which is how a second unbind is detected.
   */
  private GroupUserInfoActivity target;

  /**
   * The four views that get click listeners are kept so that unbind can detach those listeners.
   */
  private View imgAvatarClickView;
  private View consJuBaoClickView;
  private View tvRemoveClickView;
  private View consJianjieClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public GroupUserInfoActivity_ViewBinding(GroupUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupUserInfoActivity_ViewBinding(final GroupUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast to its field type and given a debouncing
    // listener that forwards the tapped view to target.onClick, where its id picks the action.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one call; a missing id or a wrong
    // type throws here rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGourpNick = Utils.findRequiredViewAsType(source, R.id.tv_gourp_nick, "field 'tvGourpNick'", TextView.class);
    target.switchGroup = Utils.findRequiredViewAsType(source, R.id.switch_group, "field 'switchGroup'", Switch.class);
    target.switchBlank = Utils.findRequiredViewAsType(source, R.id.switch_blank, "field 'switchBlank'", Switch.class);
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'constraintLayout1'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.clv_jubao, "field 'consJuBao' and method 'onClick'");
    target.consJuBao = Utils.castView(view, R.id.clv_jubao, "field 'consJuBao'", ConstraintLayout.class);
    consJuBaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    tvRemoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clv_jianjie, "field 'consJianjie' and method 'onClick'");
    target.consJianjie = Utils.castView(view, R.id.clv_jianjie, "field 'consJianjie'", ConstraintLayout.class);
    consJianjieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.saveImageMatrix = Utils.findRequiredViewAsType(source, R.id.save_image_matrix, "field 'saveImageMatrix'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvAssiaVer = Utils.findRequiredViewAsType(source, R.id.tv_assia_ver, "field 'tvAssiaVer'", TextView.class);
    target.tvDoctorHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupUserInfoActivity target = this.target;
    // Throws on a second call; otherwise the target is cleared first and then every bound field is
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvName = null;
    target.tvGourpNick = null;
    target.switchGroup = null;
    target.switchBlank = null;
    target.constraintLayout1 = null;
    target.consJuBao = null;
    target.tvRemove = null;
    target.consJianjie = null;
    target.saveImageMatrix = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvAssiaVer = null;
    target.tvDoctorHospital = null;

    // Listeners are detached before the stored views are released, so these views keep no
    // reference to the activity.
    imgAvatarClickView.setOnClickListener(null);
    imgAvatarClickView = null;
    consJuBaoClickView.setOnClickListener(null);
    consJuBaoClickView = null;
    tvRemoveClickView.setOnClickListener(null);
    tvRemoveClickView = null;
    consJianjieClickView.setOnClickListener(null);
    consJianjieClickView = null;
  }
}
