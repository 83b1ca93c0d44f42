/*
 * Shows a doctor's home page and its actions: follow, booking, info correction and a
 * private-doctor invitation. initData reads the intent extras and picks one of two loads. With no
 * join_id it disables the booking, visit and private entries and loads by doctorId through
 * odDoctor. Otherwise it enables booking and visit and loads by joinId through doctorHome. Each
 * load is handed to emptyView2 as a callback and reports its outcome back to it. A successful load
 * stores doctorBean, which setUiDate renders and which the click handlers and follow/invite
 * requests read and update; finish returns it to the caller.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.adapter.ComDoctorAdapter;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.PrivateHeathDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyLinearLayoutManager;
import com.sollario.jiuyihao.weight.RoundImageView;

public class DoctorHomeActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener{
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.img_private)
    ImageView imgPrivate;
    @BindView(R.id.img_yaoyue)
    ImageView imgYaoyue;
    @BindView(R.id.img_guahao)
    ImageView imgGuahao;
    @BindView(R.id.tv_te_chang)
    ExpandableTextView tvTeChang;
    @BindView(R.id.tv_jian_jie)
    ExpandableTextView tvJianJie;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    /**
     * Null or empty selects the doctorId load path. It is also the fallback hospital id when
     * booking.
     */
    private String joinId;
    /**
     * Id used to load the doctor when no join id was given.
     */
    private String doctorId;
    /**
     * Stays null until a load succeeds, so the click handlers test it before use. finish sends it
     * back even while it is null.
     */
    private DoctorInfoBean doctorBean;
    /**
     * Starts with no data and is refilled with the recommended doctors on each successful load.
     */
    private ComDoctorAdapter adapter;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    @BindView(R.id.tv_jj_supplement)
    TextView tvJjSupplement;
    @BindView(R.id.ll_techang_supplement)
    LinearLayout llTechangSupplement;
    @BindView(R.id.ll_jianjie_supplement)
    LinearLayout llJianjieSupplement;
    @BindView(R.id.ll_guahao)
    LinearLayout llGuahao;
    @BindView(R.id.rl_prvate)
    LinearLayout llPrvate;
    @BindView(R.id.rl_yaoyue)
    LinearLayout llYaoyue;
    @BindView(R.id.tv_yaoqing)
    TextView tvYaoqing;
    @BindView(R.id.img_follow)
    ImageView imgFollow;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_dcotor_de_ad)
    TextView tvDcotorDeAd;
    @BindView(R.id.ll_jiucuo)
    LinearLayout llJiucuo;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_home;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        doctorId = getIntent().getStringExtra("doctorId");
        joinId = getIntent().getStringExtra("join_id");
        getIntent().getStringExtra("dd_id");
        String doctorName=getIntent().getStringExtra("doctor_name");
        String doctorTile=getIntent().getStringExtra("doctor_title");

        // Provisional title from the extra; setUiDate overwrites it with the loaded name.
        tvTitleCenter.setText(doctorName+"医生主页");

        // TextUtils.isEmpty treats null and "" alike, so a missing join_id extra takes this
        // branch.
        if (TextUtils.isEmpty(joinId)) {
            //挂号
            imgGuahao.setImageResource(R.mipmap.icon_gauhao_n);
            //发起约诊
            imgYaoyue.setImageResource(R.mipmap.icon_visit_n);
            //私家医生
            imgPrivate.setImageResource(R.mipmap.icon_yaoyue);
            llGuahao.setEnabled(false);
            llYaoyue.setEnabled(false);
            llPrvate.setEnabled(false);
            // Sets up the empty/error view before the request starts and registers this activity
            // as its retry listener.
            emptyView2.init(DoctorHomeActivity.this, -1,
                    R.mipmap.icon_default, R.string.empty_txt_data, 0, null,this);
            requestOdDoctor(doctorId);
        } else {
            imgYaoyue.setImageResource(R.mipmap.icon_visit);
            llYaoyue.setEnabled(true);
            imgGuahao.setImageResource(R.mipmap.icon_gauhao_p);
            llGuahao.setEnabled(true);
            // Only these two titles explicitly enable the private-doctor entry. The icon is the
            // same in both branches, so only the enabled state differs.
            if("主任医师".equals(doctorTile)||"副主任医师".equals(doctorTile)){
                imgPrivate.setImageResource(R.mipmap.icon_yaoyue);
                llPrvate.setEnabled(true);
            }else{
                imgPrivate.setImageResource(R.mipmap.icon_yaoyue);
            }

            emptyView2.init(DoctorHomeActivity.this, -1,
                    R.mipmap.icon_default, R.string.empty_txt_data, 0, null,this);
            requestJoinDoctor(joinId);
            //根据jionId请求数据
        }

        // Keeps the RecyclerView out of nested scrolling with its parent.
        mRecycleView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(DoctorHomeActivity.this);
        adapter = new ComDoctorAdapter(null);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(adapter);
    }


    /**
     * Wraps getDoctorHome in an ISyncBack for emptyView2.requestEmptyView. The noLogin callback
     * does nothing.
     */
    private void requestJoinDoctor(final String joinId) {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDoctorHome(joinId);
            }

            @Override
            public void noLogin() {

            }
        });

    }

    /**
     * Same wrapper as requestJoinDoctor but calls getOdDoctor. The argument passed in is doctorId.
     */
    private void requestOdDoctor(final String dd_id) {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getOdDoctor(dd_id);
            }

            @Override
            public void noLogin() {
            }
        });
    }

    @OnClick({R.id.img_follow, R.id.img_yaoyue, R.id.ll_guahao, R.id.ll_jianjie_supplement, R.id.ll_techang_supplement,
            R.id.rl_prvate, R.id.title_back,R.id.ll_jiucuo})
    public void onViewClicked(View view) {
        // When util.check() returns true, the click is dropped before any handling.
        if(util.check()){
            return;
        }
        switch (view.getId()) {
            // Following requires a logged-in user. A subscribe value of "0" or null subscribes,
            // "1" asks to confirm unfollowing, and any other value does nothing.
            case R.id.img_follow:
                //关注
                if (UserVoUtil.getUserInfo() == null) {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                    return;
                }

                if(doctorBean!=null){
                    String follow = doctorBean.getSubscribe();
                    if(TextUtils.equals("0",follow)||follow==null){
                        subDoctor(doctorBean.getDoctorId());
                    }else if(TextUtils.equals("1",follow)){
                        showDialog(doctorBean.getDoctorId());
                    }
                }
                break;

            // A known DdDoctorId opens the registration list directly. Otherwise the
            // hospital-channel screen is opened with a hospital bean.
            case R.id.ll_guahao: //挂号


                if (doctorBean != null) {
                    if (doctorBean != null && doctorBean.getDdDoctorId() != null) {
                        IntentUtil.startGhListActivity(this, doctorBean.getDdDoctorId(), doctorBean.getDoctorName());
                    } else {
                        OrderBeanList.ChannelHospitalListBean bean = new OrderBeanList.ChannelHospitalListBean();
                        // A hospital id that is empty or "0" is replaced by joinId, e.g.
                        // hospitalId "0" with joinId "J7" gives the bean hospitalId "J7".
                        bean.setHospitalId(!TextUtils.isEmpty(doctorBean.getHospitalId()) && !doctorBean.getHospitalId().equals("0") ?
                                doctorBean.getHospitalId() : joinId);
                        bean.setHospitalName(doctorBean.getHospitalName());
                        IntentUtil.startHospitalChanleActivity(this, bean, doctorBean.getDoctorId(),doctorBean.getDoctorName());
                    }
                }
                break;
            // These three cases fall through to the same info-change screen for the current
            // doctor.
            case R.id.ll_techang_supplement: //补充
            case R.id.ll_jianjie_supplement://补充
            case R.id.ll_jiucuo://纠错
                if(doctorBean!=null){
                    IntentUtil.startDoctorInfoChangerActivity(this, doctorBean.getDoctorId(), doctorBean.getDoctorName());
                }
                break;
            //邀请
            case R.id.rl_prvate:
                // The invitation dialog opens only when familyDoctor is "0", so an already invited
                // doctor ("1") or an unloaded page ignores the click.
                if(doctorBean!=null&&TextUtils.equals("0",doctorBean.getFamilyDoctor())){
                    PrivateHeathDialog heathDialog = new PrivateHeathDialog(this);
                    heathDialog.setYqCallBack(new PrivateHeathDialog.YQCallBack() {
                        @Override
                        public void yaoqing(String docName,String jobTitle) {
                        // The dialog's docName goes into the title parameter and its jobTitle into
                        // msg; the other values come from doctorBean.
                        familyDoctor(doctorBean.getDoctorId(),docName,doctorBean.getDeptName(),
                                doctorBean.getDoctorName(),doctorBean.getHospitalName(),jobTitle);
                        }
                    });
                    heathDialog.show();
                }
                break;
            // Goes through the overridden finish, so the back button also returns doctorBean with
            // result code 100.
            case R.id.title_back:
                finish();
                break;
        }
    }


    /**
     * Asks for confirmation first; only the ok callback sends the unfollow request.
     */
    private void showDialog(final String doctorId){
        DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setTitle("提示").setMessage("是否取消关注当前医生？").setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                unSubDoctor(doctorId);
            }
        });
        doubleDialog.show();
    }


    /**
     * On success it stores "0" locally, so the next follow click subscribes again, and shows the
     * unfollowed icon. A failed response toasts the server message, while a request error only
     * hides the progress.
     */
    private void unSubDoctor(String subId){
        showProgress();
        DoctorMoudle.unSubscribeDoctor(subId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                hideProgress();
                 if(baseResponse.isSuccess()){
                     doctorBean.setSubscribe("0");
                     imgFollow.setImageResource(R.mipmap.btn_follow_n);
                 }else{
                     ToastTools.showToast(DoctorHomeActivity.this,baseResponse.getMessage());
                 }
            }
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
              hideProgress();
            }
        },mCompositeDisposable);
    }


    /**
     * Mirrors unSubDoctor. Success stores "1", so the next follow click asks to unfollow, and
     * shows the followed icon.
     */
    private void subDoctor(String subId){
        showProgress();
        DoctorMoudle.subscribeDoctor(subId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                hideProgress();
                if(baseResponse.isSuccess()){
                    doctorBean.setSubscribe("1");
                    imgFollow.setImageResource(R.mipmap.btn_follow_p);
                }else{
                    ToastTools.showToast(DoctorHomeActivity.this,baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
            }
        },mCompositeDisposable);
    }


    /**
     * Fills the header, follow icon, specialty, introduction and invitation button from a loaded
     * bean.
     */
    private void setUiDate(DoctorInfoBean doctorBean) {
        ImageLoaderUtil.getInstance().loadImage(this, doctorBean.getHeadImgUrl(), imgHeader, R.mipmap.bg_doctor);

        String docName;
        String zeren;
        // An empty name leaves the title alone; otherwise name and title are joined by a space,
        // e.g. name "N" and an empty title give "N ", which the trim below turns into "N".
        if(TextUtils.isEmpty(doctorBean.getDoctorName())){
            docName=doctorBean.getTitle();
        }else{
            docName =  doctorBean.getDoctorName()+" "+doctorBean.getTitle();
        }

        //医院+科室
        if (TextUtils.isEmpty(doctorBean.getHospitalName())) {
            zeren=doctorBean.getDeptName();
        } else {
            zeren = doctorBean.getHospitalName() + " " + doctorBean.getDeptName();
        }
        tvDoctorName.setText(docName == null ? "" : docName.trim());
        tvTitleCenter.setText(doctorBean.getDoctorName()+"医生主页");
        tvDcotorDeAd.setText(zeren == null ? "" : zeren.trim());

        // Only "1" shows the followed icon; "0", null and any other value show the unfollowed one.
        if(TextUtils.equals("0",doctorBean.getSubscribe())){
            imgFollow.setImageResource(R.mipmap.btn_follow_n);
        }else if(TextUtils.equals("1",doctorBean.getSubscribe())){
            imgFollow.setImageResource(R.mipmap.btn_follow_p);
        }else{
            imgFollow.setImageResource(R.mipmap.btn_follow_n);
        }

        // An empty specialty shows the placeholder "暂无" and reveals the supplement link; real text
        // hides that link.
        if (TextUtils.isEmpty(doctorBean.getGoodat())) {
            tvTeChang.setText("暂无");
            llTechangSupplement.setVisibility(View.VISIBLE);
        } else {
            tvTeChang.setText(doctorBean.getGoodat());
            llTechangSupplement.setVisibility(View.GONE);
        }

        // Same rule for the introduction and its own supplement link.
        if (TextUtils.isEmpty(doctorBean.getIntroduction())) {
            tvJianJie.setText("暂无");
            llJianjieSupplement.setVisibility(View.VISIBLE);
        } else {
            tvJianJie.setText(doctorBean.getIntroduction());
            llJianjieSupplement.setVisibility(View.GONE);
        }

        // "0" shows the open-invitation style and "1" the invited style. Any other value leaves
        // tvYaoqing as it was.
        if(TextUtils.equals("0",doctorBean.getFamilyDoctor())){
            tvYaoqing.setText("邀请开通");
            tvYaoqing.setTextColor(getResources().getColor(R.color.color_19A3E3));
            tvYaoqing.setBackgroundResource(R.drawable.shape_r5s_19a3e3);
        }else if(TextUtils.equals("1",doctorBean.getFamilyDoctor())){
            tvYaoqing.setText("已邀请");
            tvYaoqing.setTextColor(getResources().getColor(R.color.color_bbbbbb));
            tvYaoqing.setBackgroundResource(R.drawable.shape_r5_s1_bbbbbb);
        }
    }


    /**
     * Loads by doctor id. A successful response stores the bean, renders it and fills the
     * recommended list; a failed response only toasts. Both tell emptyView2 the request succeeded,
     * and only a request error passes the throwable to it.
     */
    private void getOdDoctor(String id) {
        DoctorMoudle.odDoctor(id, new OnHttpParseResponse<BaseResponse<DoctorInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorInfoBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    doctorBean = baseResponse.getResult();
                    setUiDate(doctorBean);
                    adapter.replaceData(doctorBean.getRecomDoctorList());
                } else {
                    ToastTools.showToast(DoctorHomeActivity.this, baseResponse.getMessage());
                }
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    /**
     * Same handling as getOdDoctor, but loads through doctorHome by join id.
     */
    private void getDoctorHome(String join) {
        DoctorMoudle.doctorHome(join, new OnHttpParseResponse<BaseResponse<DoctorInfoBean>>() {

            @Override
            public void onSuccessResponse(BaseResponse<DoctorInfoBean> baseResponse) {
                if (baseResponse.isSuccess()) {
                    doctorBean = baseResponse.getResult();
                    setUiDate(doctorBean);
                    adapter.replaceData(doctorBean.getRecomDoctorList());
                } else {
                    ToastTools.showToast(DoctorHomeActivity.this, baseResponse.getMessage());
                }
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);
    }


    /**
     * Sends the private-doctor invitation. Success switches tvYaoqing to the same invited style as
     * setUiDate's "1" branch. Unlike the follow requests, a request error also toasts its message.
     */
    private void familyDoctor(String docId,String title,String de_name,String doctor_name,String hs_name,String msg) {
        showProgress();
        DoctorMoudle.familyDoctor(docId,title,de_name,doctor_name,hs_name,msg, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                hideProgress();
                if(baseResponse.isSuccess()){
                    tvYaoqing.setText("已邀请");
                    tvYaoqing.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    tvYaoqing.setBackgroundResource(R.drawable.shape_r5_s1_bbbbbb);
                }else{
                    ToastTools.showToast(DoctorHomeActivity.this,baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
                ToastTools.showToast(DoctorHomeActivity.this,responeThrowable.getMessage());
            }
        }, mCompositeDisposable);
    }


    /**
     * Returns the current doctorBean under the extra key "doctorId" with result code 100 on every
     * finish, whether from the back button or elsewhere.
     */
    @Override
    public void finish() {
        Intent mIntent = new Intent();
        mIntent.putExtra("doctorId", doctorBean);
        setResult(100, mIntent);
        super.finish();
    }

    /**
     * Retry from the error view repeats initData's choice, so the same endpoint is requested
     * again.
     */
    @Override
    public void noNetRetry() {

        if (TextUtils.isEmpty(joinId)) {
            requestOdDoctor(doctorId);
        } else {
            requestJoinDoctor(joinId);
        }

    }
}
