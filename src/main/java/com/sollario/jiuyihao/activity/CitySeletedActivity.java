/*
 * Shows a city list the caller hands in and returns the tapped city, with no request. The list is
 * shown in the order received, and the selection marks are taken from it as they come.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.SelectedCityAdapter;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one city out of the list the caller already holds ("city", with the current one marked
 * selected). The pick goes back under "city_current" to the request code the caller chose.
 */
public class CitySeletedActivity extends BaseActivity implements SelectedCityAdapter.InnerListener {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SelectedCityAdapter cityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_seleted;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        tvTitleCenter.setText("选择城市");
        // A missing extra gives an empty list, so the adapter never gets null.
        List<BasicDataBean> cities = (ArrayList<BasicDataBean>) getIntent().getSerializableExtra("city");
        if (cities == null) {
            cities = new ArrayList<>();
        }
        cityAdapter = new SelectedCityAdapter(cities);
        cityAdapter.setInnerListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        cityAdapter.setLayoutManager(layoutManager);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(cityAdapter);
        // Opens at the city marked selected.
        for (int i = 0; i < cities.size(); i++) {
            // Only the first marked row is scrolled to.
            if (cities.get(i).isSelected()) {
                mRecyclerView.scrollToPosition(i);
                break;
            }
        }
    }

    @Override
    public void dismiss(int pos, BasicDataBean basicDataBean) {
        Intent intent = new Intent();
        intent.putExtra("city_current", basicDataBean);
        // Returns RESULT_OK, unlike CityListActivity's 200, so callers must check for that code.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        // Back leaves without setResult, so the caller gets RESULT_CANCELED and no data.
        finish();
    }
}
