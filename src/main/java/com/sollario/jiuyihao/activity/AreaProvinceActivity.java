/*
 * Shows the provinces parsed from a bundled JSON asset. ReadAssetsJsonUtil reads the text, and
 * Gson maps the top-level array to List<CityBeans> through a TypeToken before it goes to
 * AreaProvinceAdapter. The back control closes the screen.
 */
package com.sollario.jiuyihao.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.AreaProvinceAdapter;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.CityBeans;
import com.sollario.jiuyihao.util.ReadAssetsJsonUtil;

import java.util.List;

public class AreaProvinceActivity extends BaseActivity {

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    private AreaProvinceAdapter areaAdapter;
    private final String path = "file:///android_asset/area.json";
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_province;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("选择地区");
        String fundData = ReadAssetsJsonUtil.getOriginalFundData(this);
        // The anonymous TypeToken subclass keeps the generic List<CityBeans> type available at
        // runtime, so Gson builds CityBeans elements rather than plain maps.
        TypeToken<List<CityBeans>> typeToken = new TypeToken<List<CityBeans>>() {
        };
        // The whole asset is parsed in initData, before the list is shown.
        List<CityBeans> list = gson.fromJson(fundData, typeToken.getType());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        areaAdapter = new AreaProvinceAdapter(list);
        mRecyclerView.setAdapter(areaAdapter);
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
