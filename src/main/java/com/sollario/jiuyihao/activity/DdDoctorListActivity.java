/*
 * Shows doctors for one chosen city by hosting a DdDoctorListFragment in the container, with the
 * city name shown above it. initData reads the city from the launching intent and either reuses
 * the fragment already in the container or adds a new one built from the city id. Tapping the city
 * label opens the city list. When that list returns with request code 200, the new city is
 * displayed and passed to the fragment. It is also set as this activity's own result, so the
 * caller learns of the change too.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.fragment.DdDoctorListFragment;
import com.sollario.jiuyihao.util.IntentUtil;

/**
 * 多点执业医生列表
 */
public class DdDoctorListActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_seleted_city)
    TextView tvSeletedCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private DdDoctorListFragment doctorListFragment;
    private BasicDataBean basicCityBean;
    @BindView(R.id.container)
    FrameLayout container;

    @Override
    protected void initData() {
        // "city_current" is the same key read back from the city list result and written into this
        // activity's result, so the city travels under one key in both directions.
        basicCityBean = (BasicDataBean) getIntent().getSerializableExtra("city_current");
        // With no city in the intent, fall back to id "0" named "全国" (nationwide), so the label
        // and the fragment always have a city to use.
        if (basicCityBean == null) {
            basicCityBean = new BasicDataBean();
            basicCityBean.setId("0");
            basicCityBean.setName("全国");
        }
        tvSeletedCity.setText(basicCityBean.getName());
        tvTitleCenter.setText("名医多点执业挂号");
        // After the activity is recreated, the fragment manager restores the fragment already in
        // the container; reusing it here avoids stacking a second list on top, and the early
        // return skips the add.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof DdDoctorListFragment) {
            doctorListFragment = (DdDoctorListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        doctorListFragment = DdDoctorListFragment.newInstance(basicCityBean.getId());
        getSupportFragmentManager().beginTransaction().add(R.id.container, doctorListFragment).commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dd_doctor;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }


    @OnClick({R.id.title_back, R.id.tv_seleted_city, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_search:
                IntentUtil.startSearchDdListActivity(this);
                break;
            case R.id.tv_seleted_city:
                // Passes the current city and the "maCity" tag to the city list; the choice comes
                // back through onActivityResult.
                IntentUtil.startCityListActivity(DdDoctorListActivity.this, basicCityBean, "maCity");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // A null result intent leaves the current city, label and list unchanged.
            if (data != null) {
                basicCityBean = (BasicDataBean) data.getSerializableExtra("city_current");
                Intent intent = new Intent();
                intent.putExtra("city_current", basicCityBean);
                // Forwards the chosen city as this activity's result with code 200, using the same
                // key it arrived under.
                setResult(200, intent);
                tvSeletedCity.setText(basicCityBean.getName());
                // initData assigns doctorListFragment on both of its paths, so the fragment is set
                // by the time a result arrives.
                doctorListFragment.upDateCity(basicCityBean.getId());
            }
        }
    }
}
