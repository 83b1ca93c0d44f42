/*
 * Connects the views of the single-chat settings screen to fields of SingleChatSetActivity, sends
 * clicks on the avatar, the profile panel and the report entry to the activity's onClick, and
 * undoes all of it in unbind. The two-argument constructor looks up every view under the given
 * root. The one-argument form uses the activity window's decor view as that root. The three
 * clickable views are also kept in fields of this binding so unbind can detach their listeners.
 * Each binding instance can be unbound only once.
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

/**
 * 持有单聊设置页面视图引用的 ButterKnife Unbinder。
 */
public class SingleChatSetActivity_ViewBinding implements Unbinder {

    /**
     * 当前绑定的页面实例。
     */
    private SingleChatSetActivity target;

    /**
     * 对方头像视图引用。
     */
    private View viewImgAvatar;

    /**
     * 对方简介入口引用。
     */
    private View viewClvJianjie;

    /**
     * 举报入口引用。
     */
    private View viewClvJubao;

    /**
     * 初始化方法。
     * @param activity 宿主页面。
     */
    public SingleChatSetActivity_ViewBinding(SingleChatSetActivity activity) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set; otherwise the required lookups below throw because the views are not found.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * 初始化方法。
     * @param activity 宿主页面。
     * @param rootView 视图根节点。
     */
    public SingleChatSetActivity_ViewBinding(SingleChatSetActivity activity, View rootView) {
        // Stored first because unbind uses a null target to tell a cleared binding from a live
        // one.
        this.target = activity;
        // 对方头像绑定逻辑。
        View viewImg = Utils.findRequiredView(rootView, R.id.img_avatar,
                "field 'imageViewHeader' and method 'onClick'");
        activity.imageViewHeader = Utils.castView(viewImg, R.id.img_avatar, "field 'imageViewHeader'",
                ImageView.class);
        // Kept here because unbind clears the activity field before it removes this view's
        // listener.
        viewImgAvatar = viewImg;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap on the avatar reaches onClick once.
        viewImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 对方头像点击逻辑。
                activity.onClick(v);
            }
        });
        // 对方名称绑定逻辑。
        activity.tvName = Utils.findRequiredViewAsType(rootView, R.id.tv_name, "field 'tvName'",
                TextView.class);
        // 消息免打扰开关绑定逻辑。
        activity.switchDnd = Utils.findRequiredViewAsType(rootView, R.id.switch_group, "field 'switchDnd'",
                Switch.class);
        // 置顶聊天开关绑定逻辑。
        activity.switchTop = Utils.findRequiredViewAsType(rootView, R.id.switch_blank, "field 'switchTop'",
                Switch.class);
        // 对方简介面板绑定逻辑。
        View viewClvJianjie = Utils.findRequiredView(rootView, R.id.clv_jianjie,
                "field 'clvJianjie' and method 'onClick'");
        activity.clvJianjie = Utils.castView(viewClvJianjie, R.id.clv_jianjie, "field 'clvJianjie'",
                ConstraintLayout.class);
        // The explicit this is needed because the local variable of the same name shadows the
        // field.
        this.viewClvJianjie = viewClvJianjie;
        viewClvJianjie.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 对方简介面板点击逻辑。
                activity.onClick(v);
            }
        });
        // 认证助手提示绑定逻辑。
        activity.tvAuthAssisa = Utils.findRequiredViewAsType(rootView, R.id.tv_auth_assistant, "field 'tvAuthAssisa'",
                TextView.class);
        // 医生姓名绑定逻辑。
        activity.tvDoctorName = Utils.findRequiredViewAsType(rootView, R.id.tv_doctor_name, "field 'tvDoctorName'",
                TextView.class);
        // 医生职称绑定逻辑。
        activity.tvDoctorTitle = Utils.findRequiredViewAsType(rootView, R.id.tv_doctor_title, "field 'tvDoctorTitle'",
                TextView.class);
        // 医生医院绑定逻辑。
        activity.tvDoctorHospital = Utils.findRequiredViewAsType(rootView, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'",
                TextView.class);
        // The report entry only gets a click handler, so the activity has no field for it and only
        // this binding holds the view.
        viewClvJubao = Utils.findRequiredView(rootView, R.id.clv_jubao, "method 'onClick'");
        viewClvJubao.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 举报入口点击逻辑。
                activity.onClick(v);
            }
        });
    }

    /**
     * 解绑方法。
     */
    @Override
    public void unbind() {
        // A second call finds target already null and throws IllegalStateException, so unbind
        // works once per instance.
        SingleChatSetActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // 清理头像绑定逻辑。
        activity.imageViewHeader = null;
        // 清理名称绑定逻辑。
        activity.tvName = null;
        // 清理免打扰绑定逻辑。
        activity.switchDnd = null;
        // 清理置顶绑定逻辑。
        activity.switchTop = null;
        // 清理简介面板绑定逻辑。
        activity.clvJianjie = null;
        // 清理认证助手提示绑定逻辑。
        activity.tvAuthAssisa = null;
        // 清理医生姓名绑定逻辑。
        activity.tvDoctorName = null;
        // 清理医生职称绑定逻辑。
        activity.tvDoctorTitle = null;
        // 清理医生医院绑定逻辑。
        activity.tvDoctorHospital = null;

        // The anonymous listeners capture the activity, so removing them from the saved views is
        // what stops these views from keeping the activity reachable; the activity's own fields
        // were already nulled above.
        viewImgAvatar.setOnClickListener(null);
        viewImgAvatar = null;
        viewClvJianjie.setOnClickListener(null);
        viewClvJianjie = null;
        viewClvJubao.setOnClickListener(null);
        viewClvJubao = null;
    }
}
