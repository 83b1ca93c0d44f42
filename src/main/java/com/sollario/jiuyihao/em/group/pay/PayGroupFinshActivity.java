/*
 * Shows the success screen after a membership payment and decides where its single button leads.
 * On start it closes the payment screens still open and sets its texts by which of the app-wide
 * visit and doctor objects are present. It then posts an AnyEvent with code 18 to the event bus.
 * When a doctor uid is passed in, it also loads that doctor's order info in the background. The
 * button uses the same uid and app-wide state to open a group chat, the registration order screen
 * or a single chat, and then removes this screen.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.apiService.moudle.SingleChatOrderMoudle;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.util.GroupManagerHelper;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class PayGroupFinshActivity extends BaseInitActivity {
    /**
     * Set only by a successful getClinicDetail; stays null if that request fails or has not
     * finished when the button is pressed.
     */
    private GroupOrderInfoBean groupOrderInfoBean;
    private String groupId;
    /**
     * From the doc_uid extra; whether it is empty picks the branch in goActivity.
     */
    private String docUid;
    private PrivateChatInfoBean privateChatInfoBean;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_start_chat)
    TextView tvStartChat;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("支付成功");
        // Done on arrival so the back stack no longer holds the payment screens; goActivity calls
        // it again before navigating.
        finishOther();
        setActionText();

        // Tells event-bus subscribers that payment finished; the event carries code 18 and no
        // payload.
        EventBus.getDefault().post(new AnyEvent(18, null));
    }

    /**
     * Picks texts from the app-wide visitListBean and ddDctorInfoBean. Both null means a new
     * membership, both set means a repeat registration, and only the doctor set means a first
     * registration. In the two registration cases the doctor's name is put before the success text
     * when present. With only a visit object set, no case matches and the layout's own texts stay.
     */
    private void setActionText() {
        App application = App.getInstance();
        // Without an application instance the layout's default texts stay.
        if (application == null) {
            return;
        }
        DdDctorInfoBean.PointListBean.VisitListBean visitListBean = application.visitListBean;
        DdDctorInfoBean ddDctorInfoBean = application.ddDctorInfoBean;

        /**
         * 情形一：全新会员
         */
        if (visitListBean == null && ddDctorInfoBean == null) {
            tvStartChat.setText("开始交流");
            tvHint.setText("您已加入医生专属会员群");
            tvPayStatus.setText("会员开通成功");
            return;
        }

        /**
         * 情形二：老会员再次挂号
         */
        if (visitListBean != null && ddDctorInfoBean != null) {
            tvStartChat.setText("继续挂号");
            if (ddDctorInfoBean != null && ddDctorInfoBean.getDoctorName() != null) {
                tvPayStatus.setText(ddDctorInfoBean.getDoctorName() + "医生专属会员开通成功");
            } else {
                tvPayStatus.setText("会员开通成功");
            }

            tvHint.setText("医生专属会员挂号权益生效");
            return;
        }

        /**
         * 情形三：老会员第一次挂号
         */
        if (visitListBean == null && ddDctorInfoBean != null) {
            tvStartChat.setText("继续挂号");
            tvHint.setText("医生专属会员挂号权益生效");
            if (ddDctorInfoBean != null && ddDctorInfoBean.getDoctorName() != null) {
                tvPayStatus.setText(ddDctorInfoBean.getDoctorName() + "医生专属会员开通成功");
            } else {
                tvPayStatus.setText("会员开通成功");
            }
        }
    }

    /**
     * Routes the button by the doc_uid extra. Without it, the three cases of setActionText apply:
     * a new membership opens the group chat, a repeat registration opens the order configuration
     * with the visit object, and a first registration only closes the payment screens. With a uid
     * and loaded order info, the single chat with that doctor opens.
     */
    private void goActivity() {
        if (TextUtils.isEmpty(docUid)) {
            if (App.getInstance().visitListBean == null && App.getInstance().ddDctorInfoBean == null) {
                finishOther();
                goChat();
            } else if (App.getInstance().visitListBean != null && App.getInstance().ddDctorInfoBean != null) {
                finishOther();
                IntentUtil.startDdOrderConfigActivity(this, App.getInstance().visitListBean);
            } else if (App.getInstance().visitListBean == null && App.getInstance().ddDctorInfoBean != null) {
                finishOther();
            }
        } else {
            finishOther();
            if (groupOrderInfoBean != null) {
                joinSingleChat(this, groupOrderInfoBean);
            } else {
                IntentUtil.startDoctorVipHomeActivity(PayGroupFinshActivity.this, groupOrderInfoBean);
            }

        }
        // Runs after every branch, so this screen closes after the button even when no case above
        // matched.
        ActivityManager.pop(this);
    }

    /**
     * The order screen is closed through its own close method, and only when ActivityManager finds
     * it open; the other two payment screens are popped by class.
     */
    public void finishOther() {
        Activity activity = ActivityManager.isExistsActivity(PayGroupOrderActivity.class);
        if (activity != null) {
            ((PayGroupOrderActivity) activity).close();
        }

        ActivityManager.pop(PayJoinGroupActivity.class);
        ActivityManager.pop(PayVipGhActivity.class);
    }


    @Override
    protected void initData() {
        super.initData();

        // Both extras may be absent; a missing doc_uid skips the order-info request and sends
        // goActivity down the membership cases.
        groupId = getIntent().getStringExtra("groupid");
        docUid = getIntent().getStringExtra("doc_uid");
        if (!TextUtils.isEmpty(docUid)) {
            getClinicDetail(this, docUid);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_group_finish;
    }

    @OnClick(R.id.tv_start_chat)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_chat: {
                goActivity();
                break;
            }
        }
    }

    /**
     * Asks GroupManagerHelper to update the group before chatting with it. Only a true result
     * opens the group chat as chat type 2; a false result or an error shows the join-failure text.
     * Opening the chat and the error toast are posted to the main thread through
     * EaseThreadManager.
     */
    private void goChat() {
        GroupManagerHelper.getInstance().updateGroup(groupId, new GroupManagerHelper.EmValueCallBack() {
            @Override
            public void onSuccess(boolean data) {
                if (data) {
                    // 2 = group chat
                    EaseThreadManager.getInstance().runOnMainThread(() -> ChatActivity.actionStart(PayGroupFinshActivity.this, groupId, 2));
                } else {
                    ToastUtils.showLong(getResources().getString(R.string.group_join_group_fail));
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                EaseThreadManager.getInstance().runOnMainThread(() -> ToastUtils.showLong(getResources().getString(R.string.group_join_group_fail)));
            }
        });
    }

    /**
     * Loads order info for the doctor, storing it only on success; errors go to the shared error
     * handler with the given context.
     */
    private void getClinicDetail(Context context, String docUid) {
        GroupOrderMoudle.subMedia(null, docUid, new OnHttpParseResponse<BaseResponse<GroupOrderInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GroupOrderInfoBean> response) {
                if (response.isSuccess()) {
                    groupOrderInfoBean = response.getResult();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ErrorCode.Error.handleError(responeThrowable.code, context, responeThrowable.message);
            }
        }, new CompositeDisposable());
    }

    /**
     * Loads the single-chat info and copies its VIP expiry into the stored user before saving it.
     * It then opens the single chat with the order's doctor only for a VIP member. A null result
     * stops before the user is changed.
     */
    private void getPchatDetail(GroupOrderInfoBean groupOrderInfoBean) {
        UserVo userInfo = UserVoUtil.getUserInfo();

        SingleChatOrderMoudle.singleChatinfo(new OnHttpParseResponse<BaseResponse<PrivateChatInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<PrivateChatInfoBean> response) {
                if (response.isSuccess()) {
                    privateChatInfoBean = response.getResult();

                    if (privateChatInfoBean == null) {
                        return;
                    }

                    if (userInfo != null) {
                        userInfo.setPassStatus(privateChatInfoBean.getVipExpired());
                    }
                    UserVoUtil.saveUserInfo(userInfo);

                    if (privateChatInfoBean.isVipMemvber()) {
                        // 1 = single chat
                        ChatActivity.actionStart(PayGroupFinshActivity.this, groupOrderInfoBean.getDoctorUid(), 1);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ErrorCode.Error.handleError(responeThrowable.code, PayGroupFinshActivity.this, responeThrowable.message);
            }
        }, new CompositeDisposable());
    }

    /**
     * A logged-out user is sent to login and nothing else happens. Otherwise the single chat with
     * the order's doctor opens when a stored user exists, without any membership check here.
     */
    public void joinSingleChat(Context context, GroupOrderInfoBean bean) {
        if (!UserVoUtil.isLogin()) {
            IntentUtil.startLoginActivity(context);
            return;
        }
        UserVo userInfo = UserVoUtil.getUserInfo();
        if (userInfo != null) {
            ChatActivity.actionStart(context, bean.getDoctorUid(), 1);
        }
    }
}
