/*
 * Confirms a free booking and shows the order summary passed in. Its exits either close this
 * screen together with the DdOrderConfigActivity booking form behind it, or go back to the main
 * screen.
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
import com.sollario.jiuyihao.beans.OrderBean;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.IntentUtil;

/**
 * 免费预约-预约成功: shown once a free multi-point-practice booking is created (no payment step).
 * The "orderid" extra is the created OrderBean (order number, subject, appointed time).
 */
public class FreeOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_pay_msg)
    TextView tvPayMsg;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;

    private OrderBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_order_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // May be null; then only the fixed texts set below are shown.
        orderBean = getIntent().getParcelableExtra("orderid");
        tvTitleCenter.setText("预约成功");
        tvPayMsg.setText("预约挂号订单提交成功");
        tvPayStatus.setText("你已成功预约专家号，请按照短信提示内容，按时到指定地址就诊");
        if (orderBean != null) {
            // An empty field shows as blank, without its label.
            tvSubject.setText(TextUtils.isEmpty(orderBean.getSubjectName()) ? "" : orderBean.getSubjectName());
            tvTime.setText(TextUtils.isEmpty(orderBean.getAppointedTime()) ? "" : "就诊时间：" + orderBean.getAppointedTime());
            tvOrderNumber.setText(TextUtils.isEmpty(orderBean.getOrderNo()) ? "" : "订单编号：" + orderBean.getOrderNo());
        }
    }

    @OnClick({R.id.title_back, R.id.tv_order, R.id.tv_go_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Back also closes the booking form behind this screen.
                closeBooking();
                break;
            case R.id.tv_order:
                // The booking screens are left behind; back from the order list returns to where
                // the booking started.
                IntentUtil.startOrderDoctorActivity(this);
                closeBooking();
                break;
            case R.id.tv_go_home:
                // Returns home through ActivityManager.retain; unlike the other exits, this branch
                // does not call finish itself.
                ActivityManager.retain(MainActivity.class);
                break;
            default:
                break;
        }
    }

    private void closeBooking() {
        // The booking form is popped first, then this screen finishes.
        ActivityManager.pop(DdOrderConfigActivity.class);
        finish();
    }
}
