/*
 * Shows a hospital's pre-registration channels as a node list, grouped by district where districts
 * exist. setListData stores the raw district list, id and name, converts them with coverData and
 * getLv2 into BaseNode trees, and binds an adapter only if the view is already bound. initData
 * replays the stored data once the view exists, so callers may supply data before or after the
 * view is created. When the converted list is empty, the inherited empty view shows an empty
 * state.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalPreRegistAdapter;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.PreRegistLv1;
import com.sollario.jiuyihao.beans.PreRegistLv2;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名：com.sollario.jiuyihao.fragment
 * 类的用途：预挂号
 */

public class HospitalPreRegisFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private HospitalPreRegistAdapter mHospitalPreRegistAdater;

    private List<HospitalDetailBean.DistrictListBean> listData;

    private String hospitalId;

    private String hospitalName;

    private List<BaseNode> preListData;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pre_regist;
    }

    /**
     * Covers the case where setListData ran before the view was bound: the stored arguments are
     * pushed through again now that mRecyclerView exists.
     */
    @Override
    protected void initData() {
        if (listData != null) {
            setListData(listData, hospitalId, hospitalName);
        }
    }

    /**
     * True only after a non-empty district list has been stored, so an empty list counts as no
     * data.
     */
    @Override
    public boolean isHaveData() {
        return listData != null && listData.size() > 0;
    }


    /**
     * Overwritten for every district in coverData, so after a call it reflects only the last
     * district processed.
     */
    private boolean isThridLevel;

    /**
     * A districtId of 0 means no district level, so its channel-type nodes go straight into the
     * result. Any other id wraps them in one PreRegistLv1 titled with the district name. Example:
     * districts [id 0 with 2 channel types, id 5 "East"] give [Lv2, Lv2, Lv1("East")], three
     * top-level nodes. A null input list throws.
     */
    private List<BaseNode> coverData(List<HospitalDetailBean.DistrictListBean> districtListBeans) {
        List<BaseNode> result = new ArrayList<>();
        for (int i = 0; i < districtListBeans.size(); i++) {
            HospitalDetailBean.DistrictListBean districtListBean = districtListBeans.get(i);
            int districtId = districtListBean.getDistrictId();
            if (districtId == 0) { //无层级
                isThridLevel = false;
                List<BaseNode> lv2Data = getLv2(districtListBean, false);
                result.addAll(lv2Data);
            } else {//三级
                isThridLevel = true;
                String districtName = districtListBean.getDistrictName();
                List<BaseNode> lv2Data = getLv2(districtListBean, true);
                PreRegistLv1 registLv1 = new PreRegistLv1(lv2Data, districtName);
                result.add(registLv1);
            }
        }
        return result;
    }


    private List<BaseNode> getLv2(HospitalDetailBean.DistrictListBean districtListBean, boolean isThirdLevel) {
        List<BaseNode> result = new ArrayList<>();
        List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean> channelTypeListBeans = districtListBean.getChannelTypeList();
        for (int i = 0; i < channelTypeListBeans.size(); i++) {
            HospitalDetailBean.DistrictListBean.ChannelTypeListBean channelTypeListBean = channelTypeListBeans.get(i);
            String channelType = channelTypeListBean.getChannelType();//渠道类型（1：医院官方平台；2：第三方挂号平台）

            String channelTypeName = "";

            // Maps the channel type code to a display name. Any value other than "1" or "2",
            // including null, falls back to the third label.
            if ("1".equals(channelType)) {
                channelTypeName = "医院官方平台";
            } else if ("2".equals(channelType)) {
                channelTypeName = "第三方挂号平台";
            } else {
                channelTypeName = "就医号渠道";
            }


            // One PreRegistLv2 per channel type, holding that type's channel list unchanged
            // together with its display name.
            List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean.ChannelListBean> channelListBeans = channelTypeListBean.getChannelList();
            PreRegistLv2 preRegistLv2 = new PreRegistLv2(channelListBeans, channelTypeName);
            result.add(preRegistLv2);
        }
        return result;
    }

    /**
     * State is stored before the view check so initData can rebuild later. Each call with a bound
     * view creates a new adapter rather than updating the existing one.
     */
    public void setListData(List<HospitalDetailBean.DistrictListBean> districtList, String hospitalId, String hospitalName) {
        this.listData = districtList;
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
        preListData = coverData(districtList);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mHospitalPreRegistAdater = new HospitalPreRegistAdapter(preListData);
            mHospitalPreRegistAdater.setHospitalName(hospitalName);
            mHospitalPreRegistAdater.setHospitalId(hospitalId);
            // The empty view is attached to the adapter before init configures it with a 96dp size
            // value, a default icon and an empty-channel message, passing this fragment as the
            // retry listener.
            mHospitalPreRegistAdater.setEmptyView(mEmptyView);
            mRecyclerView.setAdapter(mHospitalPreRegistAdater);
            mEmptyView.init(getActivity(), DensityUtil.dip2px(getContext(), 96), R.mipmap.icon_default, R.string.empty_txt_chanle, 0, null, this);
            // False is passed when there are no nodes and true otherwise, switching the empty view
            // according to whether content exists.
            if (preListData == null || preListData.isEmpty()) {
                mEmptyView.responseEmptyView(false, null);
            } else {
                mEmptyView.responseEmptyView(true, null);
            }

        }
    }


    /**
     * The arguments bundle is empty. All data comes through setListData.
     */
    public static HospitalPreRegisFragment newInstance() {
        HospitalPreRegisFragment indexFragment = new HospitalPreRegisFragment();
        Bundle bundle = new Bundle();
        indexFragment.setArguments(bundle);
        return indexFragment;
    }

    /**
     * Retry clicks from the empty view do nothing here, so no reload is triggered.
     */
    @Override
    public void noNetRetry() {

    }
}
