/*
 * Lists five green-channel services that are built in code, with no network request, in a vertical
 * list with dividers. The city sent by the caller is handed to the adapter. When no city is sent,
 * an entry with id "0" and the name 全国 is used, so the adapter always receives a city.
 */
package com.sollario.jiuyihao.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.GreenChannelAdapter;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.GreenChannleBean;
import com.sollario.jiuyihao.weight.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 就医绿色通道
 */
public class GreenChannelActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BasicDataBean basicCityBean;
    private GreenChannelAdapter adapter;

    @Override
    protected void initData() {
        // Null when the caller sends no "city_current" extra. The fallback below covers that case.
        basicCityBean = (BasicDataBean) getIntent().getSerializableExtra("city_current");
        if (basicCityBean == null) {
            basicCityBean = new BasicDataBean();
            basicCityBean.setId("0");
            basicCityBean.setName("全国");
        }
        tvTitleCenter.setText("绿色通道");
        // The list is filled once, before the adapter is attached. Nothing on this screen changes
        // it later.
        adapter = new GreenChannelAdapter(getGreenData());
        // The adapter gets the city before it is attached to the RecyclerView, so bound rows can
        // already use it.
        adapter.setCityCode(basicCityBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(GreenChannelActivity.this, 1.0F), 0);
        mRecyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each entry has an id from "0" to "4", a title, a subtitle and an icon. The order added here
     * is the order shown on screen.
     */
    private List<GreenChannleBean> getGreenData() {
        List<GreenChannleBean> list = new ArrayList<>();
        list.add(new GreenChannleBean("0", "知名专家预约", "精准预约支持点名", R.mipmap.icon_green_1));
        list.add(new GreenChannleBean("1", "检查预约加急", "检查加急减少等待", R.mipmap.icon_green_2));
        list.add(new GreenChannleBean("2", "住院绿色通道", "速度快、支持点名", R.mipmap.icon_green_3));
        list.add(new GreenChannleBean("3", "手术专家协调", "全国顶尖专家主刀", R.mipmap.icon_green_4));
        list.add(new GreenChannleBean("4", "孕妇建档安排", "知名三甲医院建档", R.mipmap.icon_green_5));
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_green_channel;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
