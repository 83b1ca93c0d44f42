/*
 * Hosts the hospital order list fragment in the container below a fixed title. initData reuses a
 * fragment of that type already in the container, such as one restored after the activity is
 * recreated, and creates and adds a new one only when there is none.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.OrderHospitlListFragment;

public class OrderHospitalActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.container)
    FrameLayout mContainer;
    private OrderHospitlListFragment orderHospital;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("医院订单");
        // The container is checked first so that a fragment the manager already holds is kept and
        // assigned to the field instead of being added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrderHospitlListFragment) {
            orderHospital = (OrderHospitlListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        orderHospital = OrderHospitlListFragment.newInstance();
        // Added only when no fragment was restored into the container.
        getSupportFragmentManager().beginTransaction().add(R.id.container, orderHospital).commit();

    }
}
