/*
 * Shows the registration channels for one hospital, grouped by district and channel type, in a
 * nested list. initData reads the hospital bean and doctor details from the intent and sets up the
 * adapter and empty view. It then calls firstRequest, whose syncBack callback picks one of two
 * endpoints by the order flag. Either response is reshaped by coverData and getLv2 into district
 * nodes, channel-type nodes or bare channel rows, and the empty view is told whether any rows
 * exist. A retry from the empty view repeats the same request.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.HospitalChannlAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.beans.PreRegistLv1;
import com.sollario.jiuyihao.beans.PreRegistLv2;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

public class HospitalChanleActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.mRecyclerVeiw)
    RecyclerView mRecyclerVeiw;
    /**
     * Order value taken from the hospital bean. A value of 1 selects the channelList endpoint and
     * hides the doctor-visit link; any other value selects hospitalChanneList with type "1".
     */
    private int orderFlag;
    private HospitalChannlAdapter adapter;
    private String doctroId;
    private OrderBeanList.ChannelHospitalListBean channelHospitalListBean;
    private String doctorName;
    /**
     * Set by coverData from the last district it processes: true when that district's id is
     * nonzero.
     */
    private boolean isThridLevel;
    private int ddGhDisable = 1 ;

    @Override
    protected void initData() {
        doctroId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctor_name");
        tvVisit.setText(doctorName+"医生出诊信息");
        // The extra named "hosipitalId" carries the whole serialized channel bean, not an id. It
        // is used without a null check, so the intent must supply it.
        channelHospitalListBean = (OrderBeanList.ChannelHospitalListBean) getIntent().getSerializableExtra("hosipitalId");
        orderFlag = channelHospitalListBean.getOrder();
        ddGhDisable = channelHospitalListBean.getDdGhDisable();
        tvTitleCenter.setText(channelHospitalListBean.getHospitalName());
        adapter = new HospitalChannlAdapter(null);
        adapter.setEmptyView(emptyRootView);
        adapter.setHospitalName(channelHospitalListBean.getHospitalName());
        adapter.setHospitalId(channelHospitalListBean.getHospitalId());
        adapter.setOrderDisable(orderFlag);
        mRecyclerVeiw.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerVeiw.setAdapter(adapter);
        // Initialized before firstRequest, which drives the request through mEmptyView. Passing
        // this activity as the listener routes retries to noNetRetry.
        mEmptyView.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_chanle, 0, null, this);
        firstRequest(channelHospitalListBean.getHospitalId());
        // The visit link shows only when orderFlag is not 1 and a doctor id was passed. For
        // example, orderFlag 0 with an empty doctorId hides it, and orderFlag 0 with doctorId "12"
        // shows it.
        if(orderFlag==1){
            tvVisit.setVisibility(View.GONE);
        }else{
            if(TextUtils.isEmpty(doctroId)){
                tvVisit.setVisibility(View.GONE);
            }else{
                tvVisit.setVisibility(View.VISIBLE);
            }
        }

    }

    private void firstRequest(String hospitalId) {
        // The network call is made from syncBack, not directly here; the noLogin callback does
        // nothing.
        mEmptyView.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                if(orderFlag==1){
                    hospitalId(hospitalId);
                }else{
                    hospitalId(hospitalId,"1");
                }

            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * Order-mode overload, used when orderFlag is 1: fetches the district list from channelList.
     */
    private void hospitalId(String hospitalId) {
        OrderMoudle.channelList(hospitalId, new OnHttpParseResponse<BaseResponse<List<HospitalDetailBean.DistrictListBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HospitalDetailBean.DistrictListBean>> response) {
                // When isSuccess() is false, the list keeps its rows and the empty view is still
                // resolved.
                if (response.isSuccess()) {
                    List<BaseNode> list = coverData(response.getResult());
                    adapter.setList(list);
                    // Passes true only when coverData produced at least one node.
                    mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
                } else {
                    mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // On a network error the current rows are kept, and the throwable goes to the
                // empty view together with the row check.
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, throwable);
            }
        }, mCompositeDisposable);
    }

    /**
     * Non-order overload. It handles responses exactly like the one-argument version but calls
     * hospitalChanneList with the given type, which firstRequest always sets to "1".
     */
    private void hospitalId(String hospitalId,String type) {
        OrderMoudle.hospitalChanneList(hospitalId, type,new OnHttpParseResponse<BaseResponse<List<HospitalDetailBean.DistrictListBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HospitalDetailBean.DistrictListBean>> response) {
                if (response.isSuccess()) {
                    List<BaseNode> list = coverData(response.getResult());
                    adapter.setList(list);
                    mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
                } else {
                    mEmptyView.responseEmptyView(adapter.getData().size() > 0, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                mEmptyView.responseEmptyView(adapter.getData().size() > 0, throwable);
            }
        }, mCompositeDisposable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_chnal  ;
    }

    @OnClick({R.id.tv_visit, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_visit:
                // Passes the doctor id from the intent. The link is hidden when that id is empty,
                // so a visible link always has one to pass.
                IntentUtil.startDoctorVisitInfoActivity(HospitalChanleActivity.this,doctroId,null);
                break;
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void noNetRetry() {
        // Re-reads the hospital id from the bean kept since initData, so a retry makes the same
        // endpoint choice through orderFlag.
        firstRequest(channelHospitalListBean.getHospitalId());
    }

    /**
     * A districtId of 0 puts that district's nodes straight into the top level. Any other id wraps
     * them in a PreRegistLv1 titled with the district name. For example, districts with ids [0, 5]
     * give district 0's nodes followed by one Lv1 for district 5. A null list throws on size().
     */
    private List<BaseNode> coverData(List<HospitalDetailBean.DistrictListBean> lv1Nodes) {
        List<BaseNode> datas = new ArrayList();
        for (int i = 0; i < lv1Nodes.size(); i++) {
            HospitalDetailBean.DistrictListBean districtListBean = lv1Nodes.get(i);
            int districtId = districtListBean.getDistrictId();
            if (districtId == 0) {
//               直接返回第二集列表
                isThridLevel = false;
                List<BaseNode> lv2 = getLv2(districtListBean, false);
                datas.addAll(lv2);
            } else {
                isThridLevel = true;
                String districtName = districtListBean.getDistrictName();
                datas.add(new PreRegistLv1(getLv2(districtListBean, true),districtName));
            }
        }


        return datas;
    }


    /**
     * With exactly one channel type, the district's channels are added as plain rows with no
     * heading. With two or more, each type becomes a PreRegistLv2 labelled from its channelType
     * code.
     */
    private List<BaseNode> getLv2(HospitalDetailBean.DistrictListBean districtListBean, boolean isThird) {
        List<BaseNode> datas = new ArrayList<>();
        List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean> channelTypeList = districtListBean.getChannelTypeList();
        for (int i = 0; i < channelTypeList.size(); i++) {
            HospitalDetailBean.DistrictListBean.ChannelTypeListBean channelTypeListBean = channelTypeList.get(i);
            String channelType = channelTypeListBean.getChannelType();
            String partName;
            // Codes "1" and "2" map to fixed labels. Any other value, including null, gets the
            // third label, because "1".equals(null) is false.
            if ("1".equals(channelType)) {
                partName = "医院官方平台";
            } else if ("2".equals(channelType)) {
                partName = "第三方挂号平台";
            } else {
                partName = "就医号渠道";
            }

            // The check is on the size of the whole type list, so every iteration takes the same
            // branch. For example, two types give two Lv2 nodes, while one type gives its channel
            // rows directly.
            if (channelTypeList.size() == 1) {
                List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean.ChannelListBean> channelList = channelTypeListBean.getChannelList();
                datas.addAll(channelList);
            } else {
                datas.add(new PreRegistLv2(channelTypeListBean.getChannelList(), partName));
            }


        }


        return datas;
    }
}
