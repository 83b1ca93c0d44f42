/*
 * Shows the outcome of an appointment order and leads the user out of the payment flow. The
 * "pay_suncess" extra picks the free-booking or paid wording, and the "orderid" extra, read here
 * as an order number string, is kept for opening details. The buttons remove the flow's screens
 * through ActivityManager, then open the order detail page, fall back to an existing one, or go
 * home.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.em.group.pay.PayGroupFinshActivity;
import com.sollario.jiuyihao.em.group.pay.PayVipGhActivity;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * description 门诊预约-支付状态
 */
public class OrderPaySucessActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_pay_msg)
    TextView tvPayMsg;

    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_finish;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderid");
        String pay_suncess = getIntent().getStringExtra("pay_suncess");
        setUiData(pay_suncess);
    }

    private void setUiData(String pay_suncess) {
        // Only "1" picks the booking-submitted wording; any other value, null included, picks the
        // payment-succeeded wording.
        if (TextUtils.equals("1", pay_suncess)) {
            tvTitleCenter.setText("预约成功");
            tvPayMsg.setText("预约挂号订单提交成功");
            tvPayStatus.setText("你的挂号需求已经提交成功，稍后会有工作人员与你联系");
        } else {
            tvTitleCenter.setText("支付成功");
            tvPayMsg.setText("挂号订单支付成功");
            tvPayStatus.setText("你已成功预约专家号，请按照短信提示内容，按时到指定地址就诊");
        }
    }

    @OnClick({R.id.title_back, R.id.tv_order, R.id.tv_go_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                popAndFinish();
                break;
            case R.id.tv_order:
                // When no detail screen exists, one is opened for this order and the flow's
                // screens are removed; otherwise popAndFinish clears them so the existing detail
                // screen is reached.
                if (ActivityManager.isExistsActivity(OrderDetailActivity.class) == null) {
                    IntentUtil.startOrderDetailActivity(this, orderNo);
                    ActivityManager.pop(OrderPayActivity.class);
                    ActivityManager.pop(GhListActivity.class);
                    ActivityManager.pop(PayVipGhActivity.class);
                    ActivityManager.pop(PayGroupFinshActivity.class);
                    ActivityManager.pop(DdOrderConfigActivity.class);
                    finish();
                } else {
                    popAndFinish();
                }
                break;
            case R.id.tv_go_home:
                // Hands the stack to ActivityManager.retain with MainActivity; this branch does
                // not call finish itself.
                ActivityManager.retain(MainActivity.class);
                break;
        }
    }


    private void popAndFinish() {
        // AnyEvent with code 1 is posted before the flow's screens are popped; the popped classes
        // match the tv_order branch, in a different order.
        EventBus.getDefault().post(new AnyEvent(1, null));
        ActivityManager.pop(OrderPayActivity.class);
        ActivityManager.pop(GhListActivity.class);
        ActivityManager.pop(PayVipGhActivity.class);
        ActivityManager.pop(DdOrderConfigActivity.class);
        ActivityManager.pop(PayGroupFinshActivity.class);
        finish();
    }
}
