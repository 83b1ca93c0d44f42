/*
 * Shows a group membership order and takes it through payment. The order bean arrives by intent
 * and is shared by every step. The steps run in this order: initData fills the labels, a tap on
 * pay asks the server for a charge, Ping++ runs the payment, onActivityResult reads the outcome,
 * and clientPayResult confirms it with the server before opening the finish screen. finish is
 * overridden, so any ordinary close asks the user first. close and the dialog's abandon button
 * call super.finish directly to really leave.
 */
package com.sollario.jiuyihao.em.group.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.beans.DpgOrderBean;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PayGroupOrderActivity extends BaseInitActivity {
    @BindView(R.id.tv_gourp_name)
    TextView tvgroupName;
    @BindView(R.id.tv_group_owdername)
    TextView tvOnwner;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private LiveDataBus messageChange;

    /**
     * Read from the "doc_uid" extra and only passed on to the finish screen after a confirmed
     * payment.
     */
    private String docUid;

    /**
     * Read from the "groupid" extra. The display, the charge request and the server confirmation
     * all use it without a null check, so the extra must be present.
     */
    private DpgOrderBean dpgOrderBean;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initData() {
        super.initData();
        MessageViewModel viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageChange = viewModel.getMessageChange();
        docUid = getIntent().getStringExtra("doc_uid");
        dpgOrderBean  = (DpgOrderBean) getIntent().getSerializableExtra("groupid");
        setOrderInfo(dpgOrderBean);

    }

    private void setOrderInfo(DpgOrderBean dpgOrderBean) {
        tvOnwner.setText(dpgOrderBean.getDoctorName());
        tvOrderName.setText(dpgOrderBean.getPsubjectBody());
        tvOrderNumber.setText(dpgOrderBean.getOrderCode());
        // The label shows the amount after culculateFee converts it. For example, "1990" is shown
        // as ¥19.9.
        tvPay.setText("微信支付：¥"+culculateFee(dpgOrderBean.getVipAmount()));
    }

    /**
     * Treats the amount as hundredths and divides by 100 exactly. BigDecimal keeps only the scale
     * the quotient needs, so "1990" gives "19.9" and "2000" gives "20". A non-numeric string
     * throws NumberFormatException.
     */
    private String culculateFee(String vipAmount) {
        BigDecimal amount=new BigDecimal(vipAmount).divide(new BigDecimal(100));
        return amount.toString();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("确认订单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_order_pay;
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        // Only the pay view is bound to this handler; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_pay:
                getPayCharge(dpgOrderBean.getOrderCode());
                break;
        }
    }

    /**
     * The loading indicator shown here is dismissed on both the success path and the error path.
     * The success callback switches to the main thread before touching any views or dialogs.
     */
    private void getPayCharge(String orderNumber) {
        showLoading();
        GroupOrderMoudle.payCharge(orderNumber, new OnHttpParseResponse<String>() {
            @Override
            public void onSuccessResponse(String response) {
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code =jsonObject.optInt("code");
                            String value = jsonObject.optString("result");
                            // A code of 0 means "result" holds a charge that Ping++ turns into a
                            // payment. For any other code, "result" is treated as a message and
                            // shown in a dialog.
                            if (code == 0) {
                                Pingpp.createPayment(PayGroupOrderActivity.this, value);

                            }else{
                                showOrderPay(value);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                dismissLoading();
                ToastTools.showLongToast(PayGroupOrderActivity.this, throwable.getMessage());
            }
        });
    }

    private void showOrderPay(String value) {
        DoubleDialog dialog=new DoubleDialog(this);
        dialog.setMessage(value);
        dialog.setTitle("提示");
        dialog.show();
    }

    /**
     * The negative button calls super.finish. Calling the overridden finish here would only open
     * this dialog again.
     */
    private void showHint(String value) {
        DoubleDialog dialog=new DoubleDialog(this);
        dialog.setMessage(value);
        dialog.setTitle("提示");
        dialog.setNagtiveText("放弃支付").setInnerListener(()->PayGroupOrderActivity.super.finish());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理返回值
         * "success" - 支付成功
         * "fail"    - 支付失败
         * "cancel"  - 取消支付
         * "invalid" - 微信客户端未安装
         */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            data.getExtras().getString("error_msg");
            if (TextUtils.equals("success", result)) {
                // A client-side success is not final. The order is still confirmed with the server
                // before the user moves on.
                clientPayResult(dpgOrderBean.getOrderCode());
            } else if (TextUtils.equals("cancel", result)) {
                showOrderPay("已取消支付");
            }else if(TextUtils.equals("invalid", result)){
                showOrderPay("微信客户端未安装");
            }

        }
    }

    private void insertMessage(DpgOrderBean pay) {
        MessageViewModel viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        LiveDataBus messageChange = viewModel.getMessageChange();
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.Chat);
        message.setFrom(pay.getDoctorUid());
        message.setMsgId(UUID.randomUUID().toString());
        message.setAttribute("em_notification_type", true);
        EMTextMessageBody body = new EMTextMessageBody(getString(R.string.demo_chat_listener));
        message.addBody(body);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);
        EaseIM.getInstance().getNotifier().vibrateAndPlayTone(message);
        EaseEvent event = EaseEvent.create("message_auto_accept", EaseEvent.TYPE.MESSAGE);
        messageChange.with("message_change").postValue(event);
    }

    //客户端支付完成后向服务器确认支付结果
    private void clientPayResult(String orderNumber){
        GroupOrderMoudle.clientPayResultGroup(orderNumber, new OnHttpParseResponse<BaseResponse<Boolean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<Boolean> response) {
               if (response.isSuccess()){
                   if (response.getResult()){
                       close();
                       IntentUtil.startPayGroupFinshActivity(PayGroupOrderActivity.this,dpgOrderBean.getGroupId(),docUid);
                   }else{
                       ToastTools.showLongToast(PayGroupOrderActivity.this, response.getMessage());
                   }
               }else{
                   ToastTools.showLongToast(PayGroupOrderActivity.this, response.getMessage());
               }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                ToastTools.showLongToast(PayGroupOrderActivity.this, throwable.getMessage());
            }
        }, new CompositeDisposable());

    }

    /**
     * Every plain finish call shows the abandon prompt instead of closing, including the one made
     * by default back handling.
     */
    @Override
    public void finish() {
        showHint("您确定要放弃支付吗？");
    }
    /**
     * Closes the screen directly through super.finish, skipping the abandon prompt.
     */
    public void close(){
        super.finish();
    }
}
