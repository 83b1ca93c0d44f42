/*
 * Shows a doctor's home page from ids and names passed in the launching intent. After both lists
 * are set up, the empty view's sync callback starts three loads: doctor details, the hospital's
 * registration channels and, only when a dd_id is given, multi-point visit data. Doctor details
 * fill the header, the follow icon and the intro and speciality texts, and are kept in doctorBean,
 * which the click handlers check before they act. The follow icon toggles between the subscribe
 * and unsubscribe endpoints, and finish hands doctorBean back to the caller.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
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
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.PreRegistLv1;
import com.sollario.jiuyihao.beans.PreRegistLv2;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.DividerItemDecoration;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;
import com.sollario.jiuyihao.weight.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NewDoctorHomeActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_dcotor_de_ad)
    TextView tvDcotorDeAd;
    @BindView(R.id.img_follow)
    ImageView imgFollow;//关注
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_visit_info)
    TextView tvVisitInfo;//出诊信息
    @BindView(R.id.tv_jian_jie)
    ExpandableTextView tvJianJie;
    @BindView(R.id.tv_te_chang)
    ExpandableTextView tvTeChang;
    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    @BindView(R.id.img_jj)
    ImageView imgJj;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.ll_jiucuo)
    LinearLayout llJiucuo;
    @BindView(R.id.tv_jj_supplement)
    TextView tvJjSupplement;
    @BindView(R.id.ll_jianjie_supplement)
    LinearLayout llJianjieSupplement;
    @BindView(R.id.ll_techang_supplement)
    LinearLayout llTechangSupplement;
    @BindView(R.id.rv_ddList)
    RecyclerView rvDdList;
    @BindView(R.id.rv_channle)
    RecyclerView rvChannle;
    @BindView(R.id.tv_ismore)
    TextView tvIsMore;
    @BindView(R.id.ll_dd_container)
    LinearLayout llDdContainer;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;


    /**
     * Null until getDoctorInfo succeeds; the click handlers do nothing for actions that need it
     * while it is null.
     */
    private DoctorInfoBean doctorBean;
    private String hospitalName;
    private String doctorId;
    private String doctorName;
    private String hospitalId;

    private HospitalPreRegistAdapter channleAdapter;
    /**
     * The last successful channel result, kept so that tapping tv_ismore can rebuild the full list
     * after only the first node was shown.
     */
    private List<HospitalDetailBean.DistrictListBean> origData;
    /**
     * Rewritten for each district inside coverData, so after a pass it reflects the last district
     * processed.
     */
    private boolean isThridLevel;
    /**
     * When this is empty, the multi-point request is skipped and its container is hidden.
     */
    private String ddDoctorId;
    private DdVisitAdapter ddVisitAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_dochome;
    }

    @Override
    protected void initData() {
        // A missing extra leaves the field null. hospitalId is passed as is to the channel adapter
        // and the channel request.
        hospitalName = getIntent().getStringExtra("hosipitalName");
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctor_name");
        ddDoctorId = getIntent().getStringExtra("dd_id");
        hospitalId = getIntent().getStringExtra("hosipitalId");

        // Passing this as the retry listener makes the empty view call noNetRetry, which reruns
        // every load.
        emptyView2.init(this,-1,R.mipmap.icon_default,R.string.empty_txt_data,0,null,this);
        // Both adapters must exist before requestJoinDoctor, because the response callbacks put
        // data straight into them.
        setDdVisitAdapter();
        setChannleAdapter();
        requestJoinDoctor(doctorId);
    }

    private void setDdVisitAdapter() {
        ddVisitAdapter = new DdVisitAdapter(null);
        ddVisitAdapter.setDoctorName(doctorName);
        ddVisitAdapter.setType(1);
        rvDdList.setLayoutManager( new FullyLinearLayoutManager(this));
        // Index 0 puts this divider first among the list's decorations.
        rvDdList.addItemDecoration(new DividerItemDecoration(this), 0);
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // an enclosing scroll parent.
        rvDdList.setNestedScrollingEnabled(false);
        rvDdList.setAdapter(ddVisitAdapter);
    }

    private void setChannleAdapter() {
        channleAdapter = new HospitalPreRegistAdapter(null);
        channleAdapter.setHospitalId(hospitalId);
        channleAdapter.setHospitalName(hospitalName);
        rvChannle.setNestedScrollingEnabled(false);
        rvChannle.setLayoutManager( new LinearLayoutManager(this));
        rvChannle.setAdapter(channleAdapter);
    }


    private void requestJoinDoctor(final String joinId) {
        // The three requests run only from syncBack. noLogin is left empty, so nothing happens on
        // that path.
        emptyView2.requestEmptyView(true,false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDoctorInfo(joinId);
                // The doctor id is passed as null, so channels are requested by hospital id alone.
                gethospitalChannel(hospitalId,null);
                if(!TextUtils.isEmpty(ddDoctorId)){
                    getDdData(ddDoctorId);
                }else {
                    llDdContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void setUiDate(DoctorInfoBean result) {
        ImageLoaderUtil.getInstance().loadImage(this, result.getHeadImgUrl(), imgHeader, R.mipmap.bg_doctor);

        // When the doctor name is empty, the title is used on its own; otherwise the name and
        // title are joined with a space. For example, "Li" and "Chief" give "Li Chief".
        String headName=TextUtils.isEmpty(result.getDoctorName())?result.getTitle():result.getDoctorName()+" "+result.getTitle();

        String adressName=TextUtils.isEmpty(result.getHospitalName())?result.getDeptName():result.getHospitalName()+" "+result.getDeptName();

        // A null result becomes an empty string. trim removes the trailing space left when the
        // title is empty, so "Li " becomes "Li".
        tvDoctorName.setText(headName == null ? "" : headName.trim());

        tvTitleCenter.setText(result.getDoctorName()+"医生主页");

        tvDcotorDeAd.setText(adressName == null ? "" : adressName.trim());

        // Only a subscribe value of "1" shows the followed icon; "0", null or any other value
        // shows the unfollowed icon.
        if (TextUtils.equals("0",result.getSubscribe())){//未关注
            imgFollow.setImageResource(R.mipmap.btn_follow_n);
        }else if(TextUtils.equals("1",result.getSubscribe())){//关注
            imgFollow.setImageResource(R.mipmap.btn_follow_p);
        }else {
            imgFollow.setImageResource(R.mipmap.btn_follow_n);
        }
        // Empty text shows the placeholder "暂无". The supplement link is hidden in both branches
        // here, and likewise for the introduction below.
        if (TextUtils.isEmpty(result.getGoodat())){
            tvTeChang.setText("暂无");
            llTechangSupplement.setVisibility(View.GONE);
        }else {
            tvTeChang.setText(  result.getGoodat());
            llTechangSupplement.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(result.getIntroduction())){
            tvJianJie.setText("暂无");
            llJianjieSupplement.setVisibility(View.GONE);
        }else {
            tvJianJie.setText(result.getIntroduction());
            llJianjieSupplement.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.img_follow,R.id.tv_visit_info,R.id.tv_ismore,R.id.title_back,R.id.ll_jiucuo,R.id.ll_techang_supplement,R.id.ll_jianjie_supplement})
    public void onViewClicked(View view) {
        // Any tap is ignored while util.check() returns true.
        if (util.check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back:
                // finish is overridden below, so the back button also sets the activity result.
                finish();

                break;
            case R.id.img_follow:
                if (UserVoUtil.getUserInfo()!=null){
                    if (doctorBean!=null){
                        String subscribe = doctorBean.getSubscribe();
                        // A null subscribe value counts as not followed and triggers a subscribe.
                        // "1" asks for confirmation first, and any other value does nothing.
                        if (TextUtils.equals("0",subscribe)||subscribe==null){
                            subDoctor(doctorBean.getDoctorId());
                        }else if(TextUtils.equals("1",subscribe)){
                            showDialog(doctorBean.getDoctorId());
                        }
                    }
                }else {
                    // Users who are not logged in get a login prompt instead of a follow request.
                    LoginDialogUtil.showLoginDialog(this,"请登录后进行访问");
                }
                break;
            case R.id.tv_visit_info:
                if (doctorBean!=null){
                    IntentUtil.startDoctorVisitInfoActivity(this,doctorBean.getDoctorId(),doctorBean.getDoctorName());
                }
                break;
            case R.id.ll_techang_supplement:
            case R.id.ll_jianjie_supplement:
            case R.id.ll_jiucuo:
                if (doctorBean!=null){
                    IntentUtil.startDoctorInfoChangerActivity(this,doctorBean.getDoctorId(),doctorBean.getDoctorName());
                }
                break;
            case R.id.tv_ismore:
                // Rebuilds the full node list from origData. The list is replaced and the "more"
                // view hidden only when the rebuild gives more than one node.
                List<BaseNode> baseNodes = coverData(origData);
                if (baseNodes!=null&&baseNodes.size()>1){
                    channleAdapter.replaceData(baseNodes);
                    tvIsMore.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * The unsubscribe request is sent only when the user confirms the dialog; cancelling leaves
     * the follow state unchanged.
     */
    private void showDialog(final String doctorId) {
        DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setTitle("提示").setMessage("是否取消关注当前医生？")
                .setInnerListener(new DoubleDialog.InnerListener() {
                    @Override
                    public void ok() {
                        unSubDoctor(doctorId);
                    }
                });
                doubleDialog.show();
    }
    /**
     * 取消关注
     *
     * @param doctorId
     */
    private void unSubDoctor(String doctorId) {
        showProgress();
        DoctorMoudle.unSubscribeDoctor(doctorId, new OnHttpParseResponse<BaseResponse>() {

            @Override
            public void onSuccessResponse(BaseResponse response) {
                hideProgress();
                if (response.isSuccess()) {
                    // Updating doctorBean keeps the next tap on the follow icon consistent with
                    // the icon, which now routes to subscribe.
                    doctorBean.setSubscribe("0");
                    imgFollow.setImageResource(R.mipmap.btn_follow_n);
                } else {
                    ToastTools.showToast(NewDoctorHomeActivity.this, response.getMessage());
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                // Network errors only hide the progress indicator and show no message; the follow
                // state stays as it was.
                hideProgress();
            }
        }, mCompositeDisposable);
    }
    /**
     * 主页关注接口
     *
     * @param doctorId
     */
    private void subDoctor(String doctorId) {
        showProgress();
        DoctorMoudle.subscribeDoctor(doctorId, new OnHttpParseResponse<BaseResponse>() {

            @Override
            public void onSuccessResponse(BaseResponse response) {
                hideProgress();
                if (response.isSuccess()) {
                    // Setting "1" makes the next tap open the unfollow confirmation.
                    doctorBean.setSubscribe("1");
                    imgFollow.setImageResource(R.mipmap.btn_follow_p);
                } else {
                    ToastTools.showToast(NewDoctorHomeActivity.this, response.getMessage());
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }
    private void getDoctorInfo(String doctorId) {
        DoctorMoudle.doctorHome(doctorId, new OnHttpParseResponse<BaseResponse<DoctorInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorInfoBean> response) {
                if (response.isSuccess()) {
                    doctorBean = response.getResult();
                    setUiDate(doctorBean);
                } else {
                    ToastTools.showToast(NewDoctorHomeActivity.this, response.getMessage());
                }
                // Any server response, successful or not, clears the empty view's loading state.
                // Only network errors take the failure path below.
                emptyView2.responseEmptyView(true,null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                emptyView2.responseEmptyView(false,throwable);
            }
        }, mCompositeDisposable);
    }
    /**
     *
     * @param hopitalId 医院id
     * @param doctorId 医生id
     */
    private void gethospitalChannel(String hopitalId,String doctorId) {
        OrderMoudle.hospitalChanneList(hopitalId,doctorId, new OnHttpParseResponse<BaseResponse<List<HospitalDetailBean.DistrictListBean>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<HospitalDetailBean.DistrictListBean>> response) {
                if (response.isSuccess()) {
                    // origData is replaced only on a successful response; a failed request leaves
                    // the previous value.
                    origData = response.getResult();
                    List<BaseNode> baseNodes = coverData(origData);
                    // This tests the district count, not the node count. For example, three
                    // districts with nonzero ids give three group nodes, and only the first is
                    // shown until tv_ismore is tapped.
                    if (origData.size()>1){
                        tvIsMore.setVisibility(View.VISIBLE);
                        List<BaseNode> data=new ArrayList<>();
                        data.add(baseNodes.get(0));
                        channleAdapter.replaceData(data);
                    }else {
                        channleAdapter.replaceData(baseNodes);
                        tvIsMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            }
        }, mCompositeDisposable);
    }

    /**
     * Districts with id 0 add their channel nodes directly at the top level; any other id is
     * wrapped in a PreRegistLv1 group named after the district. For example, [id 0 with two
     * channel types, id 5] gives two PreRegistLv2 nodes followed by one PreRegistLv1.
     */
    private List<BaseNode> coverData(List<HospitalDetailBean.DistrictListBean> districtList){
        List<BaseNode> lv2=new ArrayList<>();
        for (int i = 0; i <districtList.size() ; i++) {
            HospitalDetailBean.DistrictListBean lv1data = districtList.get(i);
            if (lv1data.getDistrictId() == 0) {
                isThridLevel = false;
                List<BaseNode> datas = getLv2(lv1data, isThridLevel);
                lv2.addAll(datas);

            } else {//大于三级
                isThridLevel = true;
                String districtName = lv1data.getDistrictName();
                PreRegistLv1 preRegistLv1 = new PreRegistLv1(getLv2(lv1data, isThridLevel), districtName);
                lv2.add(preRegistLv1);
            }
        }
        return lv2;
    }

    private List<BaseNode> getLv2(HospitalDetailBean.DistrictListBean lv1data, boolean isThridLevel) {
        List<BaseNode> lv2 = new ArrayList<>();

        List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean> channelTypeList = lv1data.getChannelTypeList();
        for (int j = 0; j < channelTypeList.size(); j++) {
            HospitalDetailBean.DistrictListBean.ChannelTypeListBean childdata = channelTypeList.get(j);
            String channelType = childdata.getChannelType();
            String channelName;
            // The channel type code picks the group label: "1" gives the hospital's official
            // platform, "2" a third-party platform, and any other value the app's own channel.
            if ("1".equals(channelType)) {
                channelName = "医院官方平台";
            } else if ("2".equals(channelType)) {
                channelName = "第三方挂号平台";
            } else {
                channelName = "就医号渠道";
            }
            // A district with a single channel type adds its channels directly, with no group
            // node, so the label computed above goes unused in that case.
            if (channelTypeList.size() == 1) {
                lv2.addAll(childdata.getChannelList());
            } else {
                lv2.add(new PreRegistLv2(childdata.getChannelList(), channelName));

            }

        }
        return lv2;
    }
    /**
     * 多点分院医生
     *
     * @param doctorId
     */
    public void getDdData(String doctorId) {
        DoctorMoudle.ddDoctorInfo(doctorId, new OnHttpParseResponse<BaseResponse<DdDctorInfoBean>>() {

            @Override
            public void onSuccessResponse(BaseResponse<DdDctorInfoBean> response) {
                // The adapter is filled only for a successful, non-null result. Failures and
                // errors leave the list as it was, with no message.
                if (response.isSuccess()) {
                    DdDctorInfoBean result = response.getResult();
                    if (result != null) {
                        ddVisitAdapter.setDdDoctorInfo(result);
                        ddVisitAdapter.setHospitalJoinId(result.getJoinHospitalId());
                        // The join id, not the dd_id used for the request, is handed to the
                        // adapter as the doctor id; this local shadows the parameter.
                        String doctorId = result.getJoinId();
                        ddVisitAdapter.setDoctorId(doctorId);
                        ddVisitAdapter.setHospitalName(result.getHospitalName());
                        List<DdDctorInfoBean.PointListBean> jhList = result.getPointList();
                        ddVisitAdapter.setList(jhList);

                    }

                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {

            }
        }, mCompositeDisposable);
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
    @Override
    public void finish() {
        Intent intent=new Intent();

        // This putExtra call compiles only if DoctorInfoBean is Serializable or Parcelable. The
        // extra is null if the details never loaded.
        intent.putExtra("doctorId",doctorBean);
        // Callers tell this result apart by code 100; it is set on every exit, including the back
        // button.
        setResult(100,intent);
        super.finish();
    }
    @Override
    public void noNetRetry() {
        // Reruns all three loads through the empty view, including the multi-point request when
        // dd_id is present.
        requestJoinDoctor(doctorId);
    }

}
