/*
 * Connects MediaHomeActivity to its view hierarchy: the constructor finds each required view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that all call the
 * activity's single onViewClicked(View). Some clickable views get both a field and a listener.
 * Others, such as title_back and doctor_info, only get a listener, and only this class keeps a
 * reference to them. Call unbind exactly once, after the constructor, to null the activity's
 * fields and detach every listener.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MediaHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private MediaHomeActivity target;

  /**
   * This field and the eight View fields below exist only so unbind can detach each click
   * listener; for the method-only bindings they are the only reference held.
   */
  private View tvFollowView;

  private View imgRightView;

  private View titleBackView;

  private View doctorInfoView;

  private View tvGhView;

  private View tvShareView;

  private View hospitalVisitView;

  private View tvHospitalGhView;

  private View tvSheaeHospitalView;

  public MediaHomeActivity_ViewBinding(MediaHomeActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be reachable from
    // the activity's full window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses ButterKnife's required variants, which throw if an id is missing or has the
   * wrong type, so a layout without any of these ids fails here rather than later with a null
   * field.
   */
  public MediaHomeActivity_ViewBinding(final MediaHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.imgDoctorHeader = Utils.findRequiredViewAsType(source, R.id.img_doctor_header, "field 'imgDoctorHeader'", RoundImageView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDoctorDept = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dept, "field 'tvDoctorDept'", TextView.class);
    // One lookup serves both the field and the click binding: the raw view is found once, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    // Every listener in this class forwards to the same onViewClicked(View), so that method must
    // branch on the clicked view's id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDoctorArticlCount = Utils.findRequiredViewAsType(source, R.id.tv_doctor_articlCount, "field 'tvDoctorArticlCount'", TextView.class);
    target.tvDoctorVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_doctor_videoCount, "field 'tvDoctorVideoCount'", TextView.class);
    target.tvDoctorFans = Utils.findRequiredViewAsType(source, R.id.tv_doctor_fans, "field 'tvDoctorFans'", TextView.class);
    target.tvDoctorVote = Utils.findRequiredViewAsType(source, R.id.tv_doctor_vote, "field 'tvDoctorVote'", TextView.class);
    target.imgHospitalHeader = Utils.findRequiredViewAsType(source, R.id.img_hospital_header, "field 'imgHospitalHeader'", RoundImageView.class);
    target.tvHospitalTitle = Utils.findRequiredViewAsType(source, R.id.tv_hospital_title, "field 'tvHospitalTitle'", TextView.class);
    target.tvHospitalArticlCount = Utils.findRequiredViewAsType(source, R.id.tv_hospital_articlCount, "field 'tvHospitalArticlCount'", TextView.class);
    target.tvHospitalVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_hospital_videoCount, "field 'tvHospitalVideoCount'", TextView.class);
    target.tvHospitalFans = Utils.findRequiredViewAsType(source, R.id.tv_hospital_fans, "field 'tvHospitalFans'", TextView.class);
    target.tvHospitalVote = Utils.findRequiredViewAsType(source, R.id.tv_hospital_vote, "field 'tvHospitalVote'", TextView.class);
    target.imgMediaHeader = Utils.findRequiredViewAsType(source, R.id.img_media_header, "field 'imgMediaHeader'", RoundImageView.class);
    target.tvMediaTitle = Utils.findRequiredViewAsType(source, R.id.tv_media_title, "field 'tvMediaTitle'", TextView.class);
    target.tvMediaArticlCount = Utils.findRequiredViewAsType(source, R.id.tv_media_articlCount, "field 'tvMediaArticlCount'", TextView.class);
    target.tvMediaVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_media_videoCount, "field 'tvMediaVideoCount'", TextView.class);
    target.tvMediaFans = Utils.findRequiredViewAsType(source, R.id.tv_media_fans, "field 'tvMediaFans'", TextView.class);
    target.tvMediaVote = Utils.findRequiredViewAsType(source, R.id.tv_media_vote, "field 'tvMediaVote'", TextView.class);
    target.tvMediaAuther = Utils.findRequiredViewAsType(source, R.id.tv_media_auther, "field 'tvMediaAuther'", TextView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
    target.mTabIndictor = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndictor'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.empty3 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'empty3'", EmptyView2.class);
    // These four are bound as plain View with no type cast, so any view type in the layout is
    // accepted.
    target.mMediaD = Utils.findRequiredView(source, R.id.media_d, "field 'mMediaD'");
    target.mMediaM = Utils.findRequiredView(source, R.id.media_m, "field 'mMediaM'");
    target.mMediaH = Utils.findRequiredView(source, R.id.media_h, "field 'mMediaH'");
    target.statusView = Utils.findRequiredView(source, R.id.status, "field 'statusView'");
    target.mFullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fullScreenContainer, "field 'mFullScreenContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Method-only binding: no activity field receives title_back, so titleBackView is the only
    // handle used to remove its listener later.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same method-only pattern repeats for doctor_info, tv_gh, tv_share, hospital_visit,
    // tv_hospital_gh and tv_sheae_hospital, each routed to the shared onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.doctor_info, "method 'onViewClicked'");
    doctorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gh, "method 'onViewClicked'");
    tvGhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital_visit, "method 'onViewClicked'");
    hospitalVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hospital_gh, "method 'onViewClicked'");
    tvHospitalGhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sheae_hospital, "method 'onViewClicked'");
    tvSheaeHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases view references so the activity no longer pins the hierarchy. After this, the
   * activity's bound fields are null and must not be used.
   */
  @Override
  public void unbind() {
    MediaHomeActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before touching fields; the local copy is used for the rest of the
    // teardown.
    this.target = null;

    target.tvTitleCenter = null;
    target.imgDoctorHeader = null;
    target.tvDoctorTitle = null;
    target.tvDoctorDept = null;
    target.tvFollow = null;
    target.tvDoctorArticlCount = null;
    target.tvDoctorVideoCount = null;
    target.tvDoctorFans = null;
    target.tvDoctorVote = null;
    target.imgHospitalHeader = null;
    target.tvHospitalTitle = null;
    target.tvHospitalArticlCount = null;
    target.tvHospitalVideoCount = null;
    target.tvHospitalFans = null;
    target.tvHospitalVote = null;
    target.imgMediaHeader = null;
    target.tvMediaTitle = null;
    target.tvMediaArticlCount = null;
    target.tvMediaVideoCount = null;
    target.tvMediaFans = null;
    target.tvMediaVote = null;
    target.tvMediaAuther = null;
    target.tvJj = null;
    target.mTabIndictor = null;
    target.viewPager = null;
    target.empty3 = null;
    target.mMediaD = null;
    target.mMediaM = null;
    target.mMediaH = null;
    target.statusView = null;
    target.mFullScreenContainer = null;
    target.imgRight = null;

    // Listeners are detached in addition to nulling the fields, so the views no longer point back
    // to the activity through the anonymous listeners that capture target.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    doctorInfoView.setOnClickListener(null);
    doctorInfoView = null;
    tvGhView.setOnClickListener(null);
    tvGhView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    hospitalVisitView.setOnClickListener(null);
    hospitalVisitView = null;
    tvHospitalGhView.setOnClickListener(null);
    tvHospitalGhView = null;
    tvSheaeHospitalView.setOnClickListener(null);
    tvSheaeHospitalView = null;
  }
}
