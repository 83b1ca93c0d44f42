/*
 * Screen shown after a private-chat pass is bought, whose single button leads on from the
 * purchase. With a doctor uid in the intent it fetches that doctor's order info in the background.
 * On tap it opens a chat if the user is a VIP member, or offers to open one through a confirm
 * dialog. With no uid it sends the user back to MainActivity's single-chat section. On start it
 * closes the order and author screens still on the stack, refreshes user info and posts an
 * AnyEvent.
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

import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.SingleAuthorActivity;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class PaySigleFinshActivity extends BaseInitActivity {

    @BindView(R.id.tv_start_chat)
    TextView tvChatStart;
    /**
     * Empty or absent means the purchase was not tied to one doctor, which switches both the
     * button label and the tap behaviour.
     */
    private String docUid;
    /**
     * Filled only by the asynchronous fetch in getClinicDetail; stays null until it succeeds, and
     * stays null for good if it fails.
     */
    private GroupOrderInfoBean groupOrderInfoBean;


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("私聊通行证开通成功");
        docUid = getIntent().getStringExtra("doc_uid");
        if (!TextUtils.isEmpty(docUid)) {
            tvChatStart.setText("开始交流");
            getClinicDetail(this, docUid);
        } else {
            tvChatStart.setText("查找支持私聊的医生");
        }
        // Runs before the fetch returns, so leaving this screen goes straight back past the
        // payment flow.
        finishOther();

        upDateUserInfo();
        EventBus.getDefault().post(new AnyEvent(20, null));
    }

    private void goActivity() {

        if (TextUtils.isEmpty(docUid)) {
            // With no doctor chosen, control goes back to MainActivity, which is told to show its
            // single-chat section if it is still alive.
            ActivityManager.retain(MainActivity.class);
            MainActivity mainActivity = (MainActivity) ActivityManager.isExistsActivity(MainActivity.class);
            if (mainActivity != null) {
                mainActivity.swichSigle();
            }
        } else {
            // A tap before the fetch has finished, or after it failed, does nothing; the user must
            // tap again later.
            if (groupOrderInfoBean != null) {
                // Members go straight to chat with the doctor's uid; others get a dialog whose
                // confirm button starts the group-join payment.
                if (groupOrderInfoBean.isVipMember()) {
                    ChatActivity.actionStart(this, groupOrderInfoBean.getDoctorUid(), 1);
                } else {
                    showVipHintDialog(groupOrderInfoBean, groupOrderInfoBean.getDoctorName(), groupOrderInfoBean.getDoctorId());
                }
            }
        }


    }


    public void finishOther() {
        Activity activity = ActivityManager.isExistsActivity(PaySingleOrderActivity.class);
        if (activity != null) {
            ((PaySingleOrderActivity) activity).close();
        }
        ActivityManager.pop(SingleAuthorActivity.class);
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_single_finish;
    }


    @OnClick(R.id.tv_start_chat)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_start_chat:
                goActivity();
                break;
        }
    }


    private void getClinicDetail(Context context, String docUid) {
        // The first argument is passed as null and only the doctor uid identifies the query; a
        // fresh CompositeDisposable is not kept, so the request is not cancelled when this screen
        // is destroyed.
        GroupOrderMoudle.subMedia(null, docUid, new OnHttpParseResponse<BaseResponse<GroupOrderInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<GroupOrderInfoBean> userClinicBaseResponse) {
                // A non-success response leaves the bean null without telling the user.
                if (userClinicBaseResponse.isSuccess()) {
                    groupOrderInfoBean = userClinicBaseResponse.getResult();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ErrorCode.Error.handleError(responeThrowable.code, context, responeThrowable.message);
            }
        }, new CompositeDisposable());
    }

    private void showVipHintDialog(GroupOrderInfoBean sub, String docName, String docId) {
        // Only the confirm button has an action; cancel just dismisses the dialog. The bean and
        // doctor id are handed to the join-group payment screen.
        new XPopup.Builder(this).asConfirm("温馨提示", getString(R.string.show_pchat_hint3, docName), "取消", "开通", () -> IntentUtil.startPayjoinGroupActivity(this, sub, docId), null, false, R.layout.common_confirm).show();
    }

}
