/*
 * Attaches VideoDetailActivity's fields to the views of its layout and routes six debounced clicks
 * into onViewClicked(View). Most ids are only read into fields, typed as ImageView, TextView,
 * RecyclerView, layout classes, or the app's RoundImageView and EmptyView2. img_collection,
 * img_like and img_back are both fields and click sources. rl_edit, rl_comend and img_share are
 * bound only for clicks and are kept only in view-prefixed fields. Every lookup is required, so
 * binding must happen after the content view exists; unbind undoes it once.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    /**
     * These fields keep the six clickable views so that unbind can remove their listeners. Three
     * of them are also held by the activity as imgCollection, imgLike and imgBack.
     */
    private View view7f0a0303;
    private View view7f0a031e;
    private View view7f0a02fb;
    private View view7f0a0571;
    private View view7f0a0568;
    private View view7f0a0334;

    /**
     * Uses the window's decor view as the root for every lookup, so the layout must already be
     * set.
     */
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, quoting the field name, if the id is missing or the view
        // has a different class. Every id below must therefore exist in the inflated layout with
        // the stated type.
        target.imgComend = Utils.findRequiredViewAsType(source, R.id.img_comend, "field 'imgComend'", ImageView.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
        // One lookup feeds both the imgCollection field and a click listener, so the view is cast
        // to ImageView first.
        view = Utils.findRequiredView(source, R.id.img_collection, "field 'imgCollection' and method 'onViewClicked'");
        target.imgCollection = Utils.castView(view, R.id.img_collection, "field 'imgCollection'", ImageView.class);
        view7f0a0303 = view;
        // The debounced listener turns a rapid double tap on these image views into a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners pass the clicked view, so onViewClicked must branch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onViewClicked'");
        target.imgLike = Utils.castView(view, R.id.img_like, "field 'imgLike'", ImageView.class);
        view7f0a031e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCommend = Utils.findRequiredViewAsType(source, R.id.ll_commend, "field 'llCommend'", LinearLayout.class);
        // The field tvDeptName is filled from the id tv_d_dept, not from an id that matches its
        // name.
        target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_d_dept, "field 'tvDeptName'", TextView.class);
        target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'mPlayerContainer'", RelativeLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_video_cover, "field 'imageView'", ImageView.class);
        target.mPlayerLand = Utils.findRequiredViewAsType(source, R.id.layoutLand, "field 'mPlayerLand'", RelativeLayout.class);
        // The layout id is spelled mRecyclerVeiw, while the field is mRecyclerView. A text search
        // for one name will not find the other.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerVeiw, "field 'mRecyclerView'", RecyclerView.class);
        // mView, mRlDoctor, mRlHospital, mMediaView and mViewInstruction are stored as plain View
        // with no cast, so their layout class can change without touching this binding.
        target.mView = Utils.findRequiredView(source, R.id.status, "field 'mView'");
        target.tvHosGh = Utils.findRequiredViewAsType(source, R.id.tv_hospital_guahao, "field 'tvHosGh'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        view7f0a02fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field emptyView2 is bound from the id empty_3, and that view must be an EmptyView2.
        target.emptyView2 = Utils.findRequiredViewAsType(source, R.id.empty_3, "field 'emptyView2'", EmptyView2.class);
        target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        target.mTvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'mTvInstruction'", TextView.class);
        target.mTvGh = Utils.findRequiredViewAsType(source, R.id.tv_go_guahao, "field 'mTvGh'", TextView.class);
        target.mRlDoctor = Utils.findRequiredView(source, R.id.rl_doctor, "field 'mRlDoctor'");
        // The header image views must be RoundImageView, or castView throws.
        target.mImgDoctorHeader = Utils.findRequiredViewAsType(source, R.id.img_doctor_header, "field 'mImgDoctorHeader'", RoundImageView.class);
        target.mTvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'mTvDoctorTitle'", TextView.class);
        target.mTvDoctroDept = Utils.findRequiredViewAsType(source, R.id.tv_doctor_dept, "field 'mTvDoctroDept'", TextView.class);
        target.mTvDoctorGoode = Utils.findRequiredViewAsType(source, R.id.tv_doctor_goode, "field 'mTvDoctorGoode'", TextView.class);
        target.mRlHospital = Utils.findRequiredView(source, R.id.rl_hospital, "field 'mRlHospital'");
        target.mImgHospitalHeader = Utils.findRequiredViewAsType(source, R.id.img_hospital_header, "field 'mImgHospitalHeader'", RoundImageView.class);
        target.mTvHospitalTitle = Utils.findRequiredViewAsType(source, R.id.tv_hospital_title, "field 'mTvHospitalTitle'", TextView.class);
        // mTvHospitalSubTime is read from the id publish_time, whose name does not match the
        // field's.
        target.mTvHospitalSubTime = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'mTvHospitalSubTime'", TextView.class);
        target.mMediaView = Utils.findRequiredView(source, R.id.rl_media, "field 'mMediaView'");
        target.mTvAutherName = Utils.findRequiredViewAsType(source, R.id.tv_auther_name, "field 'mTvAutherName'", TextView.class);
        target.mTvSubTime = Utils.findRequiredViewAsType(source, R.id.tv_sub_time, "field 'mTvSubTime'", TextView.class);
        target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", RoundImageView.class);
        target.mViewInstruction = Utils.findRequiredView(source, R.id.ll_instruction, "field 'mViewInstruction'");
        // The last three views are bound only for their clicks. The view-prefixed fields are the
        // binding's only references to them.
        view = Utils.findRequiredView(source, R.id.rl_edit, "method 'onViewClicked'");
        view7f0a0571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_comend, "method 'onViewClicked'");
        view7f0a0568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
        view7f0a0334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Only the first call does any work. The null check below turns any repeat call into an
        // IllegalStateException.
        VideoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 31 view fields, so activity code that runs after unbind sees null instead of
        // views from the old tree.
        target.imgComend = null;
        target.tvMsgCount = null;
        target.imgCollection = null;
        target.imgLike = null;
        target.llCommend = null;
        target.tvDeptName = null;
        target.mPlayerContainer = null;
        target.imageView = null;
        target.mPlayerLand = null;
        target.mRecyclerView = null;
        target.mView = null;
        target.tvHosGh = null;
        target.imgBack = null;
        target.emptyView2 = null;
        target.mTvFollow = null;
        target.mTvInstruction = null;
        target.mTvGh = null;
        target.mRlDoctor = null;
        target.mImgDoctorHeader = null;
        target.mTvDoctorTitle = null;
        target.mTvDoctroDept = null;
        target.mTvDoctorGoode = null;
        target.mRlHospital = null;
        target.mImgHospitalHeader = null;
        target.mTvHospitalTitle = null;
        target.mTvHospitalSubTime = null;
        target.mMediaView = null;
        target.mTvAutherName = null;
        target.mTvSubTime = null;
        target.mImgHeader = null;
        target.mViewInstruction = null;

        // Removing the six listeners drops the activity reference that each anonymous listener
        // captured.
        view7f0a0303.setOnClickListener(null);
        view7f0a0303 = null;
        view7f0a031e.setOnClickListener(null);
        view7f0a031e = null;
        view7f0a02fb.setOnClickListener(null);
        view7f0a02fb = null;
        view7f0a0571.setOnClickListener(null);
        view7f0a0571 = null;
        view7f0a0568.setOnClickListener(null);
        view7f0a0568 = null;
        view7f0a0334.setOnClickListener(null);
        view7f0a0334 = null;
    }
}
