/*
 * Screen showing the signed-in user's doctor membership and opening chats with that doctor.
 * initData subscribes to group_change message events, then reads the GroupOrderInfoBean passed
 * under the extra key "groupid" and fills the avatar, greeting, title and expiry texts from it and
 * from the stored user info. The screen closes itself when a group-leave event names this order's
 * group id. Both chat buttons go through onViewClicked, which takes the doctor or group id from
 * that same stored order.
 */
package com.sollario.jiuyihao.vip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

public class DoctorVipHomeActivity extends BaseInitActivity {
    @BindView(R.id.img_header)
    ImageView imageView;
    @BindView(R.id.doc_name)
    TextView docName;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.expri)
    TextView tvExpri;


    /**
     * Set from the intent extra in initData and read by the group-leave observer and both click
     * handlers.
     */
    private GroupOrderInfoBean groupOrderInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_home;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initData() {
        super.initData();
        MessageViewModel messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.getMessageChange().with("group_change",
                        EaseEvent.class)
                .observe(this,
                        event -> {
                            if (event == null) {
                                return;
                            }
                            // Only group-leave events count, and the event's message field is
                            // compared with this order's group id; events for other groups leave
                            // the screen open.
                            if (event.isGroupLeave()) {
                                if (TextUtils.equals(groupOrderInfo.getGid(), event.message)) {
                                    finish();
                                }
                            }
                        });
        groupOrderInfo = (GroupOrderInfoBean) getIntent().getSerializableExtra("groupid");
        setUiData(groupOrderInfo);
    }

    private void setUiData(GroupOrderInfoBean groupOrderInfoBean) {
        ImageLoaderUtil.getInstance().loadImageCircle(this, EaseCommonUtils.getBaseAvatarUrl(UserVoUtil.getUserInfo().getUid()), imageView, R.drawable.icon_avatar_default);
        // Each text starts with setText and then appends, so calling setUiData again replaces the
        // texts instead of adding to them.
        docName.setText("亲爱的：");
        docName.append(UserVoUtil.getUserInfo().getNickname());
        tvTitle.setText("已开通");
        tvTitle.append(groupOrderInfoBean.getDoctorName());
        tvTitle.append("医生");
        tvTitle.append("专属会员");
        tvExpri.setText("您的医生专属会员将于");
        // TextUtils.isEmpty is true for both null and "", so a missing end date appends nothing
        // rather than the word null.
        tvExpri.append(TextUtils.isEmpty(groupOrderInfoBean.getVipEndDate()) ? "" : groupOrderInfoBean.getVipEndDate());
        tvExpri.append("到期");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("会员医生");
    }

    @OnClick({R.id.tv_private_chat, R.id.tv_gochat})
    public void onViewClicked(View view) {
        // The two buttons share this handler and are told apart by view id; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_private_chat:
                joinSingleChat(mContext, groupOrderInfo.getDoctorUid(), groupOrderInfo.getDoctorName());
                break;
            case R.id.tv_gochat:
                // chat type 2: group chat
                ChatActivity.actionStart(mContext, groupOrderInfo.getGid(), 2);
                break;
        }
    }

    public void joinSingleChat(Context context, String doctorId, String doctorIConut) {
        // A user who is not logged in is sent to the login screen and no chat opens.
        if (!UserVoUtil.isLogin()) {
            IntentUtil.startLoginActivity(context);
            return;
        }
        if (UserVoUtil.getUserInfo() != null) {
            // chat type 1: single chat
            ChatActivity.actionStart(mContext, doctorId, 1);
        }
    }
}
