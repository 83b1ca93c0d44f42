/*
 * Order confirmation screen for a private-chat pass. It shows the order passed in the intent,
 * requests a payment charge from the server and hands it to Ping++. When Ping++ reports success it
 * asks the server to confirm the payment, and only a true result closes this screen and opens
 * PaySigleFinshActivity with the doctor uid. finish() is overridden to ask the user whether to
 * give up payment, so code that really needs to close calls close() instead.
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

import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupOrderMoudle;
import com.sollario.jiuyihao.apiService.moudle.SingleChatOrderMoudle;
import com.sollario.jiuyihao.beans.SingleChatOrderBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PaySingleOrderActivity extends BaseInitActivity {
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
    /**
     * Read from the "groupid" extra; setOrderInfo and the pay click dereference it, so the screen
     * needs it to be non-null.
     */
    private SingleChatOrderBean dpgOrderBean;
    private LiveDataBus messageChange;
    /**
     * Not used here except to pass on to the finish screen, where an empty value switches that
     * screen into find-a-doctor mode.
     */
    private String docUid;


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initData() {
        super.initData();
        MessageViewModel model = new ViewModelProvider(this).get(MessageViewModel.class);
        messageChange = model.getMessageChange();
        dpgOrderBean = (SingleChatOrderBean) getIntent().getSerializableExtra("groupid");
        docUid = getIntent().getStringExtra("doc_uid");
        setOrderInfo(dpgOrderBean);
    }

    private void setOrderInfo(SingleChatOrderBean dpgOrderBean) {

        tvOnwner.setText(dpgOrderBean.getPsubjectName());
        tvOrderName.setText(dpgOrderBean.getPsubjectBody());
        tvOrderNumber.setText(dpgOrderBean.getOrderCode());
        // The amount arrives in fen and is shown in yuan.
        String moneyYuan = culculateFee(dpgOrderBean.getOrderAmount());
        tvPay.setText("微信支付：¥" + moneyYuan);

    }

    private String culculateFee(String money) {
        // Exact decimal division avoids float rounding: "1990" gives "19.9" and "2000" gives "20".
        // A non-numeric or null amount throws before anything is shown.
        BigDecimal bigDecimal = new BigDecimal(money);
        BigDecimal result = bigDecimal.divide(new BigDecimal(100));
        return result.toString();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("确认订单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_order_pay;
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_pay:
                getPayCharge(dpgOrderBean.getOrderCode());
                break;
        }
    }

    private void getPayCharge(String udidlist) {
        // Every path of the callback dismisses the loading indicator, except a crash before it
        // runs.
        showLoading();
        SingleChatOrderMoudle.pchatPayCharge(udidlist, new OnHttpParseResponse<String>() {
            @Override
            public void onSuccessResponse(String s) {
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A code of 0 means result holds the charge object for Ping++; any other code
                    // means result is a message for the user.
                    int code = jsonObject.optInt("code");
                    String result = jsonObject.optString("result");
                    if (code == 0) {
                        Pingpp.createPayment(PaySingleOrderActivity.this, result);
                    } else {
                        showOrderPay(result);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged; the loading indicator is already gone and the
                    // user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                dismissLoading();
                ToastTools.showLongToast(PaySingleOrderActivity.this, responeThrowable.getMessage());

            }
        });
    }

    private void showOrderPay(String hint) {
        DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setMessage(hint);
        doubleDialog.setTitle("提示");
        doubleDialog.show();
    }

    private void showHint(String hint) {
        DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setMessage(hint);
        doubleDialog.setTitle("提示");
        // The negative button is relabelled as giving up payment, and the listener calls
        // super.finish(), the real close that bypasses the override below.
        doubleDialog.setNagtiveText("放弃支付").setInnerListener(() -> super.finish());
        doubleDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only Ping++'s own request code is handled; its pay_result is one of the strings
            // compared below.
            String result = intent.getExtras().getString("pay_result");
            String errorMsg = intent.getExtras().getString("error_msg"); // 错误信息
            if (TextUtils.equals("success", result)) {
                // Client-side success is not trusted alone: the server is asked to confirm the
                // order before moving on.
                clientPayResult(dpgOrderBean.getOrderCode());
            } else if (TextUtils.equals("cancel", result)) {
                showOrderPay("已取消支付");
            } else if (TextUtils.equals("fail", result)) {
                // 支付失败时不提示
            } else if (TextUtils.equals("invalid", result)) {
                showOrderPay("微信客户端未安装");
            }
        }
    }

    private void clientPayResult(String headId) {
        // The server must answer success with a true result to proceed; false or failure shows the
        // server's message and keeps the user here.
        GroupOrderMoudle.pchatpayPayResultGroup(headId, new OnHttpParseResponse<BaseResponse<Boolean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<Boolean> booleanBaseResponse) {
                if (booleanBaseResponse.isSuccess()) {

                    //返回true,则到私聊通行证开通界面
                    if (booleanBaseResponse.getResult()) {
                        // close() skips the give-up dialog that finish() would show.
                        PaySingleOrderActivity.this.close();
                        IntentUtil.startPaySingleFinshActivity(PaySingleOrderActivity.this, docUid);
                    } else {
                        ToastTools.showLongToast(PaySingleOrderActivity.this, booleanBaseResponse.getMessage());
                    }
                } else {
                    ToastTools.showLongToast(PaySingleOrderActivity.this, booleanBaseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastTools.showLongToast(PaySingleOrderActivity.this, responeThrowable.getMessage());
            }
        }, new CompositeDisposable());
    }

    @Override
    public void finish() {
        showHint("您确定要放弃支付吗？");
    }

    /**
     * Real close, used after confirmed payment and by PaySigleFinshActivity when it clears the
     * stack.
     */
    public void close() {
        super.finish();
    }
}
