/*
 * Shows a fixed payment-failure screen whose back and order buttons both simply finish it,
 * returning to whatever screen lies beneath.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;

/**
 * description 门诊预约-支付失败页面
 */
public class OrderPayErrorActivity extends BaseActivity {
    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_fail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("支付失败");
    }


    /**
     * Both ids fall through to the same case, so either click closes the page without opening
     * anything new.
     */
    @OnClick({R.id.title_back, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.tv_order:
                finish();
                break;
        }
    }
}
