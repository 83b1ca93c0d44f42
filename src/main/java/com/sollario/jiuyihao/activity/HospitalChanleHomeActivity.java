/*
 * Hosts a HospitalChanleFragment for the hospital id taken from the intent, under a fixed title
 * that setTitle can overwrite. If the container already holds that fragment, initData keeps a
 * reference to it instead of adding a second copy.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.HospitalChanleFragment;

public class HospitalChanleHomeActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private String mHospitalId;
    private HospitalChanleFragment orderHospital;

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("医院挂号");
        mHospitalId = getIntent().getStringExtra("hosipitalId");
        // When the container already holds the fragment, only the reference is taken and the
        // method returns. Adding again would stack a duplicate in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof HospitalChanleFragment) {
            orderHospital = (HospitalChanleFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
         orderHospital = HospitalChanleFragment.newInstance( mHospitalId);
        getSupportFragmentManager().beginTransaction().add(R.id.container,orderHospital).commit();
    }


    /**
     * Overwrites the fixed title that initData set.
     */
    public void setTitle(String name){
        tvTitleCenter.setText(name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
