/*
 * Lists the clinics of one city in a ClinicListFragment and lets the user change the city or open
 * the clinic search. basicCityBean holds the current city. It seeds the fragment and is passed to
 * the city picker. It is then replaced by the picker's answer, which is shown, handed to the
 * fragment and set as this screen's result.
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
import com.sollario.jiuyihao.fragment.ClinicListFragment;
import com.sollario.jiuyihao.util.IntentUtil;

/**
 * 找诊所: the clinics of one city (ClinicListFragment), with the city picker and clinic search in
 * the header. A city picked here is also handed back to the caller under "city_current" with
 * result code 200.
 */
public class ClinicActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_seleted_city)
    TextView tvSeletedCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.container)
    FrameLayout container;

    private ClinicListFragment clinicListFragment;
    private BasicDataBean basicCityBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // The caller's city, if one was passed.
        basicCityBean = (BasicDataBean) getIntent().getSerializableExtra("city_current");
        // Without a city the whole country is listed, under id "0".
        if (basicCityBean == null) {
            basicCityBean = new BasicDataBean();
            basicCityBean.setId("0");
            basicCityBean.setName("全国");
        }
        tvSeletedCity.setText(basicCityBean.getName());
        tvTitleCenter.setText("找诊所");
        // After recreation the fragment manager restores the fragment, so the existing one is
        // reused and no second one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ClinicListFragment) {
            clinicListFragment = (ClinicListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            return;
        }
        clinicListFragment = ClinicListFragment.newInstance(basicCityBean.getId());
        getSupportFragmentManager().beginTransaction().add(R.id.container, clinicListFragment).commit();
    }

    @OnClick({R.id.title_back, R.id.tv_seleted_city, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_search:
                IntentUtil.startSearchClinicActivity(this);
                break;
            case R.id.tv_seleted_city:
                // The key "clinicCity" selects the clinic city list; the pick comes back in
                // onActivityResult.
                IntentUtil.startCityListActivity(ClinicActivity.this, basicCityBean, "clinicCity");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker is closed with back, data is null and nothing changes.
        if (requestCode == 200 && data != null) {
            BasicDataBean city = (BasicDataBean) data.getSerializableExtra("city_current");
            if (city == null) {
                return;
            }
            basicCityBean = city;
            // The result is set on every pick, so the caller gets the latest city whenever this
            // screen closes.
            Intent intent = new Intent();
            intent.putExtra("city_current", basicCityBean);
            setResult(200, intent);
            tvSeletedCity.setText(basicCityBean.getName());
            // The existing fragment is given the new id rather than replaced.
            clinicListFragment.upDateCity(basicCityBean.getId());
        }
    }
}
