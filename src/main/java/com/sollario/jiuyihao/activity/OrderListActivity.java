/*
 * Two-tab order screen: a ViewPager backed by ComFragmentAdapter holds a doctor order list and a
 * hospital order list, and LabelTitleView shows the matching tab titles tied to the pager.
 * initData builds the adapter from new fragment instances first, then setView sets the titles, the
 * offscreen limit and the adapter.
 */
package com.sollario.jiuyihao.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComFragmentAdapter;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.fragment.OrderDoctorListFragment;
import com.sollario.jiuyihao.fragment.OrderHospitlListFragment;
import com.sollario.jiuyihao.weight.LabelTitleView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.fg_mine_bottom_select_title)
    LabelTitleView labelTitleView;
    @BindView(R.id.fg_mine_viewpager)
    ViewPager viewPager;
    private ComFragmentAdapter mViewPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        tvTitleCenter.setText("我的订单");
        mViewPagerAdapter = new ComFragmentAdapter(getSupportFragmentManager(), getFragmentList());
        setView();

    }

    /**
     * The order here must match the titles in setView: index 0 is the doctor list and index 1 the
     * hospital list.
     */
    private List<Fragment> getFragmentList() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(OrderDoctorListFragment.newInstance());
        list.add(OrderHospitlListFragment.newInstance());

        return list;
    }

    private void setView() {
        List<String> list = new ArrayList<>();
        list.add("名医挂号订单");
        list.add("医院挂号订单");
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // Titles are listed in the same order as getFragmentList, so tab 0 selects the doctor
        // list; the initial selection is 0.
        labelTitleView.init(0, list, viewPager);
        viewPager.setAdapter(mViewPagerAdapter);
    }


    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
