/*
 * Shows a doctor's home page: a profile header, specialty and introduction text, and a list of
 * hospital registration channels grouped by district and channel type. initData reads the doctor
 * and hospital ids from the launching intent, prepares the empty view and the channel adapter,
 * then calls requestJoinDoctor. The callback of requestJoinDoctor starts the doctor-info request
 * and the channel request independently. The doctor response fills the header through setUiDate
 * and stores doctorBean for the visit-info click. The channel response stores origData, converts
 * it to a node tree through coverData and getLv2, and shows either the first node plus a more
 * button or the whole list.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.DdVisitAdapter;
import com.sollario.jiuyihao.adapter.HospitalPreRegistAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.apiService.moudle.OrderMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.PreRegistLv1;
import com.sollario.jiuyihao.beans.PreRegistLv2;
import com.sollario.jiuyihao.beans.RtDoctorInfo;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NewDoctorHomeCopyActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_dcotor_de_ad)
    TextView tvDcotorDeAd;
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.tv_te_chang)
    ExpandableTextView tvTeChang;
    @BindView(R.id.tv_visit_info)
    TextView tvVisitInfo;
    private HospitalPreRegistAdapter channleAdapter;
    private DdVisitAdapter ddVisitAdapter;
    /**
     * Read from the intent extra "doctorId"; the empty view's retry reuses it.
     */
    private String doctorId;
    /**
     * Read from the extra spelled "hosipitalId", so a caller using any other key leaves it null.
     * It is passed to the channel adapter and to the channel request.
     */
    private String hospitalId;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rv_channle)
    RecyclerView rvChannle;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.rv_ddList)
    RecyclerView rvDdList;

    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    @BindView(R.id.ll_techang_supplement)
    LinearLayout llTechangSupplement;
    @BindView(R.id.tv_jian_jie)
    ExpandableTextView tvJianJie;
    @BindView(R.id.tv_jj_supplement)
    TextView tvJjSupplement;
    /**
     * The raw channel response, kept so the more click can rebuild the full node list; it stays
     * null until a channel response succeeds.
     */
    private List<HospitalDetailBean.DistrictListBean> origData;
    private boolean isThridLevel;
    @BindView(R.id.ll_jianjie_supplement)
    LinearLayout llJianjieSupplement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rt_dochome;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @BindView(R.id.img_follow)
    ImageView imgFollow;
    @BindView(R.id.img_jj)
    ImageView imgJj;
    @BindView(R.id.tv_jj)
    TextView tvJj;

    @BindView(R.id.ll_jiucuo)
    LinearLayout llJiucuo;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_ismore)
    TextView tvIsMore;
    private String doctorName;
    private String hospitalName;
    private String ddDoctorId;
    private RtDoctorInfo doctorBean;
    @BindView(R.id.ll_dd_container)
    LinearLayout llDdContainer;


    @Override
    protected void initData() {
        doctorId = getIntent().getStringExtra("doctorId");
        hospitalId = getIntent().getStringExtra("hosipitalId");

        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        // The adapter must exist before requestJoinDoctor runs, because the channel response
        // writes its nodes into it.
        setChannleAdapter();
        requestJoinDoctor(doctorId);
    }

    private void setChannleAdapter() {
        channleAdapter = new HospitalPreRegistAdapter(null);
        channleAdapter.setHospitalId(hospitalId);
        if (!TextUtils.isEmpty(hospitalName)) {
            channleAdapter.setHospitalName(hospitalName);
        }
        rvChannle.setNestedScrollingEnabled(false);
        rvChannle.setLayoutManager(new LinearLayoutManager(this));
        rvChannle.setAdapter(channleAdapter);
    }

    private void requestJoinDoctor(final String joinId) {
        // The two requests run independently, so the header and the channel list can fill in
        // either order. Only the doctor-info request reports back to the empty view.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDoctorInfo(joinId);
                gethospitalChannel(hospitalId, "1");
                if (!TextUtils.isEmpty(ddDoctorId)) {
                    llDdContainer.setVisibility(View.GONE);
                } else {
                    llDdContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void noLogin() {
            }
        });
    }

    private void setUiDate(RtDoctorInfo doctorBean) {
        //加载头像
        ImageLoaderUtil.getInstance().loadImage(this, doctorBean.getHeadImgUrl(), imgHeader, R.mipmap.bg_doctor);
        // A null title becomes "" so the join below never prints null. With name "Li" and no title
        // the header is "Li " trimmed to "Li"; with an empty name it is the title alone.
        String title = doctorBean.getTitle() == null ? "" : doctorBean.getTitle();
        String doctorName = TextUtils.isEmpty(doctorBean.getName()) ? title : doctorBean.getName() + " " + title;
        // Without a hospital name only the department is shown; otherwise the hospital name and
        // department are joined with a space and trimmed below.
        String hospitalDept = TextUtils.isEmpty(doctorBean.getHospitalName()) ? doctorBean.getDeptName() : doctorBean.getHospitalName() + " " + doctorBean.getDeptName();

        tvDoctorName.setText(doctorName.trim());
        tvTitleCenter.setText(doctorBean.getName() + "医生主页");

        tvDcotorDeAd.setText(hospitalDept.trim());
        // An empty specialty shows placeholder text and reveals its supplement row, while a filled
        // one hides that row. The introduction below follows the same rule with its own row.
        if (TextUtils.isEmpty(doctorBean.getGoodat())) {
            tvTeChang.setText("暂无");
            llTechangSupplement.setVisibility(View.VISIBLE);
        } else {
            tvTeChang.setText(doctorBean.getGoodat());
            llTechangSupplement.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(doctorBean.getIntroduction())) {
            tvJianJie.setText("暂无");
            llJianjieSupplement.setVisibility(View.VISIBLE);
        } else {
            tvJianJie.setText(doctorBean.getIntroduction());
            llJianjieSupplement.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.title_back, R.id.img_follow, R.id.tv_ismore, R.id.ll_jiucuo, R.id.ll_techang_supplement,
            R.id.ll_jianjie_supplement, R.id.tv_visit_info})
    public void onViewClicked(View view) {
        if (util.check()) return;
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_ismore:
                // Rebuilds every node from origData. For example, districts 3 and 5 give two
                // district nodes, which replace the single node shown and hide the more button.
                // With one node or fewer, the list and the button are left as they are.
                List<BaseNode> nodes = coverData(origData);
                if (nodes != null && nodes.size() > 1) {
                    channleAdapter.replaceData(nodes);
                    tvIsMore.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_visit_info:
                // doctorBean is set only by a successful getDoctorInfo, so a tap before then is
                // ignored.
                if (doctorBean != null) {
                    IntentUtil.startDoctorVisitInfoActivity(this, doctorBean.getId(), doctorBean.getName());
                }
                break;
        }
    }

    private void getDoctorInfo(String id) {
        DoctorMoudle.doctorinfo(id, new OnHttpParseResponse<BaseResponse<RtDoctorInfo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<RtDoctorInfo> doctorInfoBaseResponse) {
                if (doctorInfoBaseResponse.isSuccess()) {
                    doctorBean = doctorInfoBaseResponse.getResult();
                    setUiDate(doctorBean);
                } else {
                    ToastTools.showToast(NewDoctorHomeCopyActivity.this, doctorInfoBaseResponse.getMessage());
                }
                // Called with true even when isSuccess is false, in which case only a toast
                // reports the server's message. Only onErrorResponse passes false together with
                // the throwable.
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    private void gethospitalChannel(String hospitalId, String channelType) {
        OrderMoudle.hospitalChanneList(hospitalId, channelType, new OnHttpParseResponse<BaseResponse<List<HospitalDetailBean.DistrictListBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HospitalDetailBean.DistrictListBean>> listBaseResponse) {
                // An unsuccessful response, or an error in onErrorResponse, leaves the list and
                // the more button unchanged.
                if (listBaseResponse.isSuccess()) {
                    origData = listBaseResponse.getResult();
                    List<BaseNode> allData = coverData(origData);
                    // With more than one district only the first node is shown until "more" is clicked
                    if (origData.size() > 1) {
                        tvIsMore.setVisibility(View.VISIBLE);
                        List<BaseNode> first = new ArrayList<>();
                        // The gate counts districts, but the item shown is the first converted
                        // node. For a district with districtId 0 that node is a channel-type node,
                        // not a district node.
                        first.add(allData.get(0));
                        channleAdapter.replaceData(first);
                    } else {
                        channleAdapter.replaceData(allData);
                        tvIsMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        }, mCompositeDisposable);

    }

    /**
     * Builds the top level of the tree in input order. For example, districts with ids 0 and 7
     * give the first district's channel nodes followed by one PreRegistLv1 named after district 7.
     */
    private List<BaseNode> coverData(List<HospitalDetailBean.DistrictListBean> origData) {
        List<BaseNode> allTwos = new ArrayList<>();
        for (int i = 0; i < origData.size(); i++) {
            HospitalDetailBean.DistrictListBean bean = origData.get(i);
            //districtId 为 0 时直接展示二级渠道，否则用区域名包装成一级节点
            if (bean.getDistrictId() == 0) {
                // isThridLevel is overwritten for each district, so after the loop it reflects
                // only the last district.
                isThridLevel = false;
                allTwos.addAll(getLv2(bean, false));
            } else {
                isThridLevel = true;
                String name = bean.getDistrictName();
                allTwos.add(new PreRegistLv1(getLv2(bean, true), name));
            }
        }
        return allTwos;
    }

    /**
     * Turns one district's channel types into second-level nodes. A single type adds its channels
     * flat, with no header. With two or more types, each becomes a PreRegistLv2 titled by type:
     * "1" gives the hospital official platform title, "2" the third-party platform title, and any
     * other value the app channel title. For example, types "1" and "3" give two titled nodes,
     * while type "2" alone gives just its channels.
     */
    private List<BaseNode> getLv2(HospitalDetailBean.DistrictListBean bean, boolean isThird) {
        List<BaseNode> lv2List = new ArrayList<BaseNode>();
        List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean> twoList = bean.getChannelTypeList();
        for (int j = 0; j < twoList.size(); j++) {
            HospitalDetailBean.DistrictListBean.ChannelTypeListBean channelTypeList = twoList.get(j);
            String types = channelTypeList.getChannelType();
            String title = "1".equals(types) ? "医院官方平台" : "2".equals(types) ? "第三方挂号平台" : "就医号渠道";
            int childCount = twoList.size();
            if (childCount == 1) {
                lv2List.addAll(channelTypeList.getChannelList());
            } else {
                lv2List.add(new PreRegistLv2(channelTypeList.getChannelList(), title));
            }
        }
        return lv2List;
    }


    /**
     * Fills ddVisitAdapter from the dd doctor response. It sets the info object, its join hospital
     * id, its join id passed as the doctor id, and the hospital name, and sets the point list last
     * so rows are supplied after those values. Unsuccessful responses and errors change nothing.
     */
    public void getDdData(String doctorId) {
        DoctorMoudle.ddDoctorInfo(doctorId, new OnHttpParseResponse<BaseResponse<DdDctorInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DdDctorInfoBean> ddDctorInfoBeanBaseResponse) {
                if (ddDctorInfoBeanBaseResponse.isSuccess()) {

                    DdDctorInfoBean ddDctorInfoBean = ddDctorInfoBeanBaseResponse.getResult();

                    ddVisitAdapter.setDdDoctorInfo(ddDctorInfoBean);
                    ddVisitAdapter.setHospitalJoinId(ddDctorInfoBean.getJoinHospitalId());
                    String joinId = ddDctorInfoBean.getJoinId();
                    ddVisitAdapter.setDoctorId(joinId);
                    ddVisitAdapter.setHospitalName(ddDctorInfoBean.getHospitalName());
                    List<DdDctorInfoBean.PointListBean> pointList = ddDctorInfoBean.getPointList();
                    ddVisitAdapter.setList(pointList);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, mCompositeDisposable);
    }

    @Override
    public void noNetRetry() {
        requestJoinDoctor(doctorId);
    }
}
