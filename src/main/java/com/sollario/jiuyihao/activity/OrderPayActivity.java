/*
 * Shows an appointment order passed in the starting intent and drives its payment. Tapping pay
 * asks the server for a charge in getPayCharge and hands a code-0 result to Ping++, whose outcome
 * returns through onActivityResult. On "success", clientPayResult reports the order to the server
 * before opening the finish screen, while cancel, not-installed and fail outcomes show a dialog or
 * open the failure page. orderBean is set in initData and then read by the click handler and the
 * result callback, so initData must run before either of them.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.OrderBean;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 门诊预约-支付
 */
public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Copied from the order bean; it only chooses the pay button label, because the click handler
     * requests a charge either way.
     */
    private boolean isGh;
    private OrderBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // The order bean travels under the "orderid" extra and the price string under
        // "order_price"; the bean is dereferenced at once and again in later callbacks, so the
        // caller must supply it.
        orderBean = getIntent().getParcelableExtra("orderid");
        String price = getIntent().getStringExtra("order_price");
        isGh = orderBean.isGh();
        String prices;
        // For example, price "25" with isGh true gives the label "微信支付：¥25"; when it is false the
        // price is not shown at all.
        if (isGh) {
            prices= "微信支付：¥" + price;
        } else {
            prices = "免费预约";
        }
        tvTitleCenter.setText("订单支付");
        tvOrderName.setText(orderBean.getSubjectName());
        tvOrderNumber.setText(orderBean.getOrderNo());
        tvOrderTime.setText(orderBean.getAppointedTime());
        tvPay.setText(prices);
    }


    /**
     * Back asks for confirmation instead of closing; pay logs an analytics event and then requests
     * a charge for this order's number.
     */
    @OnClick({R.id.title_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                showHint("您确定要放弃支付吗？");
                break;
            case R.id.tv_pay:
                UAUmentUtil.getInstance().onUmengEvent(OrderPayActivity.this, "DD_yuyue_4", "微信支付");
                getPayCharge(orderBean.getOrderNo());
                break;
        }
    }


    /**
     * description 拼接消息并显示弹窗
     */
    public void showMsg(String title, String msg1, String msg2) {
        // Null or empty parts are skipped, so title "A", msg1 "" and msg2 "B" join to "A\nB".
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }
        DoubleDialog mDialog = new DoubleDialog(this);
        mDialog.setMessage(str);
        mDialog.setTitle("提示");
        mDialog.show();
    }

    /**
     * Plain one-message dialog, used for server refusals and for the cancelled and not-installed
     * payment results; dismissing it leaves the user on this screen.
     */
    private void showOrderPay(String message) {
        DoubleDialog mDialog = new DoubleDialog(this);
        mDialog.setMessage(message);
        mDialog.setTitle("提示");
        mDialog.show();
    }

    private void showHint(String message) {
        DoubleDialog mDialog = new DoubleDialog(this);
        mDialog.setMessage(message);
        mDialog.setTitle("提示");
        // Only the negative button, relabelled as giving up payment, finishes the activity; any
        // other dismissal keeps the order open for another try.
        mDialog.setNagtiveText("放弃支付").setInnerListener(() -> {
            finish();
        });
        mDialog.show();
    }

    /**
     * description 支付
     */
    private void getPayCharge(String orderNo) {
        // Progress is shown before the request and hidden first thing in both callbacks, so
        // neither outcome leaves it on screen.
        showProgress();
        OrderMoudle.getPayCharge(orderNo, new OnHttpParseResponse<String>() {
            @Override
            public void onSuccessResponse(String string) {
                hideProgress();
                try {
                    JSONObject object = new JSONObject(string);
                    // The opt* readers give 0 or an empty string for missing keys instead of
                    // throwing, so only a body that is not a JSON object reaches the catch.
                    int code = object.optInt("code");
                    String result = object.optString("result");
                    String message = object.optString("message");
                    if (code == 0) {
                        // With code 0, "result" holds the charge handed to Ping++; its outcome
                        // arrives later in onActivityResult under REQUEST_CODE_PAYMENT.
                        Pingpp.createPayment(OrderPayActivity.this, result);
                    } else {
                        showOrderPay(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
                ToastTools.showLongToast(OrderPayActivity.this, throwable.getMessage());
            }
        });

    }

    /**
     * 支付回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            /* 处理返回值
             * "success" - 支付成功
             * "fail"    - 支付失败
             * "cancel"  - 取消支付
             * "invalid" - 支付插件未安装（一般是微信客户端未安装的情况）
             */
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            // Success is not shown here directly: the order is first reported to the server;
            // "fail" opens the failure page with flag "0"; any unlisted value does nothing.
            if (TextUtils.equals("success", result)) {
                clientPayResult(orderBean.getOrderNo());
            } else if (TextUtils.equals("cancel", result)) {
                showOrderPay("已取消支付");
            } else if (TextUtils.equals("fail", result)) {
                IntentUtil.startOrderPayErrorActivity(OrderPayActivity.this, "0");
            } else if (TextUtils.equals("invalid", result)) {
                showOrderPay("微信客户端未安装");
            }
        }
    }

    /**
     * description 客户端上传支付结果
     */
    private void clientPayResult(String orderNo) {
        // Unlike getPayCharge, this call shows no progress and passes the activity's
        // mCompositeDisposable with the callback.
        OrderMoudle.clientPayResult(orderNo, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    // The finish screen is only opened once the server accepts the report, with
                    // the order number and flag "0"; a refusal shows the server's message instead.
                    IntentUtil.startOrderPayFinishActivity(OrderPayActivity.this, orderNo, "0");
                } else {
                    ToastTools.showLongToast(OrderPayActivity.this, baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                ToastTools.showLongToast(OrderPayActivity.this, throwable.getMessage());
            }
        }, mCompositeDisposable);
    }


}
