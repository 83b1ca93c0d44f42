/*
 * Shows a fixed three-column grid of ten service tiles for one hospital, each tile carrying the
 * hospital id, coordinates and region passed in. setmHospitalId builds the list and initData hands
 * it to the adapter, so the list must be set before initData runs. A later setmHospitalId call
 * assigns a new list to the field without passing it to the adapter.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.NearServiceAdapter;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.MerchantItemBean;
import com.sollario.jiuyihao.weight.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NearServiceFragment extends BaseFragment {

    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerView;
    private NearServiceAdapter adapter;
    /**
     * Stays null until setmHospitalId is called.
     */
    private List<MerchantItemBean> list;
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_near_service;
    }

    @Override
    public boolean isHaveData() {
        // Returns false whatever the list holds.
        return false;
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new NearServiceAdapter(list);
        // Dividers use the grid_divider dimension both horizontally and vertically, with
        // setShowLastLine enabled.
        RecyclerView.ItemDecoration dividerItemDecoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.grid_divider)
                .setVerticalSpan(R.dimen.grid_divider)
                .setColorResource(R.color.color_f1f1f1)
                .setShowLastLine(true)
                .build();
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(adapter);
    }

    public void setmHospitalId(String hosId, String lng, String lat, String hosCity, String hosCounty, String hostProvincial) {
        list = getData(hosId, lng, lat, hosCity, hosCounty, hostProvincial);
    }


    /**
     * List order is the display order and differs from the numeric ids: id 5 comes fourth and id 4
     * last. Every entry gets the same hospital and location values.
     */
    private List<MerchantItemBean> getData(String hosId, String lng, String lat, String hosCity, String hosCounty, String hostProvincial) {
        List<MerchantItemBean> mList = new ArrayList<>();
        mList.add(new MerchantItemBean(0, "陪诊", R.mipmap.icon_pz, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(1, "陪护", R.mipmap.icon_ph, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(2, "救护车租用", R.mipmap.icon_jhc, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(5, "药店", R.mipmap.icon_yd, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(3, "小卖部", R.mipmap.icon_xmp, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(6, "水果店", R.mipmap.icon_sgd, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(7, "餐馆", R.mipmap.icon_cg, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(8, "鲜花店", R.mipmap.icon_xhd, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(9, "酒店", R.mipmap.icon_jd, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        mList.add(new MerchantItemBean(4, "殡葬", R.mipmap.icon_bz, lng, lat, hosId, hosCity, hosCounty, hostProvincial));
        return mList;
    }

    /**
     * The bundle stays empty; hospital data arrives through setmHospitalId instead of arguments.
     */
    public static NearServiceFragment newInstance() {
        NearServiceFragment fragment = new NearServiceFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }
}
