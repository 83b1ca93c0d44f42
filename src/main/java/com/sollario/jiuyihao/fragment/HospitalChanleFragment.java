/*
 * Shows one hospital's registration channels as a tree, under a header with the hospital's image,
 * name and address. initData builds the adapter with the header, reads "hospitalId" from the
 * arguments and asks for the hospital's detail through the empty view's callback. On success the
 * district list is turned into nodes: a district with id 0 adds its channel-type groups at the top
 * level, and any other district is wrapped in a PreRegistLv1 node. Each channel type becomes a
 * PreRegistLv2 node labelled by its type code. noNetRetry does nothing here.
 */
package com.sollario.jiuyihao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.HospitalChanleHomeActivity;
import com.sollario.jiuyihao.adapter.HospitalPreRegistAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.base.BaseFragment;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.PreRegistLv1;
import com.sollario.jiuyihao.beans.PreRegistLv2;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class HospitalChanleFragment extends BaseFragment implements EmptyView2.NetRetryClickLisener {
    private HospitalPreRegistAdapter mHospitalPreRegistAdater;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * The nodes given to the adapter. Error handling checks it to decide whether content is still
     * shown.
     */
    private List<BaseNode> preListData;
    private View mHeaderView;
    private ImageView mImgAvatar;
    private TextView mTvAdress, mTvName;
    /**
     * The raw district list from the server; isHaveData reports whether it is non-empty.
     */
    private List<HospitalDetailBean.DistrictListBean> listData;
    private String hospitalId;
    private HospitalDetailBean hospitalBean;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pre_regist;
    }

    @Override
    public void noNetRetry() {

    }

    @Override
    public boolean isHaveData() {
        return listData != null && listData.size() > 0;
    }

    @Override
    protected void initData() {
        mEmptyView.init(getActivity(), DensityUtil.dip2px(getContext(), 96), R.mipmap.icon_default, R.string.empty_txt_chanle, 0, null, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHospitalPreRegistAdater = new HospitalPreRegistAdapter(null);
        iniHeaderUi();
        // The header is added before the adapter is attached, so it shows even while the list is
        // empty.
        mHospitalPreRegistAdater.addHeaderView(mHeaderView);
        mHospitalPreRegistAdater.setEmptyView(mEmptyView);
        mRecyclerView.setAdapter(mHospitalPreRegistAdater);
        // The key must match the one written in newInstance.
        hospitalId = getArguments().getString("hospitalId");
        mHospitalPreRegistAdater.setHospitalId(hospitalId);
        requestDept(hospitalId);
    }

    private void iniHeaderUi() {
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_hospital, null);
        mImgAvatar = mHeaderView.findViewById(R.id.img_avatar);
        mTvName = mHeaderView.findViewById(R.id.img_name);
        mTvAdress = mHeaderView.findViewById(R.id.hospital_name);
    }

    private void requestDept(final String mHospitalId) {
        // getHospicalInfo runs only when the empty view calls syncBack.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getHospicalInfo(mHospitalId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    public void getHospicalInfo(String hospitalId) {
        HospitalMoudle.getHospitalDetail(hospitalId, new OnHttpParseResponse<BaseResponse<HospitalDetailBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<HospitalDetailBean> pBaseResultBean) {
                if (pBaseResultBean.isSuccess()) {
                    hospitalBean = pBaseResultBean.getResult();
                    // The list is filled before the header. The response's hospitalId replaces the
                    // value from the arguments.
                    setListData(hospitalBean.getDistrictList(), hospitalBean.getHospitalId(), hospitalBean.getHospitalName());
                    setUiData(hospitalBean);
                } else {
                    // If the server reports failure, the empty view shows content only when an
                    // earlier list is still loaded.
                    mEmptyView.responseEmptyView(preListData != null && !preListData.isEmpty(), null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable pThrowableResultBean) {
                // On a network error, a list loaded earlier stays visible and the error goes to
                // the empty view in both branches.
                if (preListData == null || preListData.isEmpty()) {
                    mEmptyView.responseEmptyView(false, pThrowableResultBean);
                } else {
                    mEmptyView.responseEmptyView(true, pThrowableResultBean);
                }
            }
        }, mCompositeDisposable);
    }

    private void setUiData(HospitalDetailBean data) {
        LogUtils.d("getHospicalInfo", GsonUtils.toJson(data));
        // The image loads with a corner value of 5, and R.mipmap.icon_default is used as the
        // fallback image.
        ImageLoaderUtil.getInstance().loadImageConers(getContext(), data.getImgUrl(),
                5, mImgAvatar, R.mipmap.icon_default);
        mTvAdress.setText(TextUtils.isEmpty(data.getAddress()) ? "" : data.getAddress());
        mTvName.setText(TextUtils.isEmpty(data.getHospitalName()) ? "" : data.getHospitalName());
        ((HospitalChanleHomeActivity) getActivity()).setTitle(TextUtils.isEmpty(data.getHospitalName()) ? "医院挂号"
                : data.getHospitalName());
    }


    /**
     * Overwritten for each district, so after coverData it only shows whether the last district
     * was wrapped.
     */
    private boolean isThridLevel;

    /**
     * Example: districts [id 0 with 2 channel types, id 5 with 1 type] give [Lv2, Lv2, Lv1 holding
     * one Lv2], three top-level nodes.
     */
    private List<BaseNode> coverData(List<HospitalDetailBean.DistrictListBean> list) {
        List<BaseNode> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HospitalDetailBean.DistrictListBean mBean = list.get(i);
            if (mBean.getDistrictId() == 0) {
                //二级结构，去掉第一级数据结构
                isThridLevel = false;
                result.addAll(getLv2(mBean, isThridLevel));
            } else {
                isThridLevel = true;
                String leveName = mBean.getDistrictName();
                result.add(new PreRegistLv1(getLv2(mBean, isThridLevel), leveName));
            }
        }
        return result;
    }

    private List<BaseNode> getLv2(HospitalDetailBean.DistrictListBean districtListBean, boolean isThridLevel) {
        List<BaseNode> childrenList = new ArrayList<>();
        List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean> channelTypeListData = districtListBean.getChannelTypeList();
        for (int j = 0; j < channelTypeListData.size(); j++) {
            HospitalDetailBean.DistrictListBean.ChannelTypeListBean channelTypeDataBean = channelTypeListData.get(j);
            String mChannelType = channelTypeDataBean.getChannelType();
            // Code "1" gets the official-platform label and "2" the third-party label. Any other
            // value, including null, gets the third label.
            String leveName = "1".equals(mChannelType) ? "医院官方平台" :
                    "2".equals(mChannelType) ? "第三方挂号平台" :
                            "就医号渠道";
            PreRegistLv2 mLv2 = new PreRegistLv2(channelTypeDataBean.getChannelList(), leveName);
            childrenList.add(mLv2);
        }
        return childrenList;
    }

    /**
     * Public; replaces the list and hospitalId and updates the empty view as well as the adapter.
     */
    public void setListData(List<HospitalDetailBean.DistrictListBean> listData, String hospitalId, String hospitalName) {
        this.listData = listData;
        this.hospitalId = hospitalId;
        this.preListData = coverData(listData);
        mHospitalPreRegistAdater.setHospitalName(hospitalName);
        mHospitalPreRegistAdater.setList(preListData);
        // coverData returns an empty list rather than null, so an empty district list gives the
        // empty state.
        if (preListData == null || preListData.isEmpty()) {
            mEmptyView.responseEmptyView(false, null);
        } else {
            mEmptyView.responseEmptyView(true, null);
        }
    }

    /**
     * Factory that stores the id under "hospitalId", the key initData reads.
     */
    public static HospitalChanleFragment newInstance(String hospitalId) {
        HospitalChanleFragment fragment = new HospitalChanleFragment();
        Bundle args = new Bundle();
        args.putString("hospitalId", hospitalId);
        fragment.setArguments(args);
        return fragment;
    }
}
