/*
 * Shows a doctor's profile and lets a logged-in user follow or unfollow the doctor, share the
 * profile and open the correction screen. initData reads the id and name from the intent and asks
 * the empty view to start loading. The empty view's callback calls DoctorMoudle.gethospitalDoctor,
 * whose result is kept in doctorBean and drawn by setUiDate, and the empty view is told whether
 * loading succeeded. Click handlers read doctorBean, so most of them do nothing until a profile
 * has arrived. A network retry from the empty view calls noNetRetry, which runs the same load
 * again.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.constants.ShareLinkManager;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.ShareDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

public class DoctorSimpleInfoActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {


    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_dcotor_de_ad)
    TextView tvDcotorDeAd;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;


    @BindView(R.id.img_follow)
    ImageView imgFollow;


    @BindView(R.id.tv_te_chang)
    ExpandableTextView tvTeChang;

    @BindView(R.id.ll_techang_supplement)
    LinearLayout llTechangSupplement;
    @BindView(R.id.tv_jian_jie)
    TextView tvJianJie;
    @BindView(R.id.ll_jianjie_supplement)
    LinearLayout llJianjieSupplement;

    @BindView(R.id.ll_jiucuo)
    LinearLayout llJiucuo;

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    /**
     * The last profile returned by the server, null until the first response arrives. Click
     * handlers check it before use, and its subscribe value is updated locally after each follow
     * change.
     */
    private DoctorInfoBean doctorBean;
    private ShareDialog shareDialog;

    /**
     * Both come from intent extras. doctorName feeds the page title and the share title even after
     * the profile has loaded.
     */
    private String doctorId;
    private String doctorName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_visitinfo;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }


    @Override
    protected void initData() {
        imgRight.setVisibility(View.VISIBLE);
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctor_name");
        tvTitleCenter.setText(doctorName);

        // This activity is passed in as the retry listener, which is how noNetRetry gets called
        // back.
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        requestJoinDoctor(doctorId);
    }


    private void requestJoinDoctor(String doctorId) {
        // The empty view decides whether to start the load. Only syncBack issues the request, and
        // noLogin does nothing on this screen.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getHospitalDoctor(doctorId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    private void getHospitalDoctor(String doctorId) {
        DoctorMoudle.gethospitalDoctor(doctorId, new OnHttpParseResponse<BaseResponse<DoctorInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DoctorInfoBean> _userInfoDto) {
                // The result is stored before the success flag is checked, so doctorBean takes
                // whatever the response carries even when it is not a success. responseEmptyView
                // is passed true for both server outcomes; only a transport error passes false
                // together with the throwable.
                doctorBean = _userInfoDto.getResult();
                if (_userInfoDto.isSuccess()) {
                    setUiDate(doctorBean);
                } else {
                    ToastTools.showToast(DoctorSimpleInfoActivity.this, _userInfoDto.getMessage());
                }
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, mCompositeDisposable);
    }

    private void setUiDate(DoctorInfoBean doctorBean) {
        ImageLoaderUtil.getInstance().loadImage(this, doctorBean.getHeadImgUrl(), imgHeader, R.mipmap.bg_doctor);
        tvDoctorName.setText(doctorBean.getDoctorName() + " " + doctorBean.getTitle());
        tvDcotorDeAd.setText(doctorBean.getHospitalName() + " " + doctorBean.getDeptName());
        // Only "1" shows the followed icon; "0", null or any other value shows the unfollowed one.
        if (TextUtils.equals("0", doctorBean.getSubscribe())) {
            imgFollow.setImageResource(R.mipmap.btn_follow_n);
        } else if (TextUtils.equals("1", doctorBean.getSubscribe())) {
            imgFollow.setImageResource(R.mipmap.btn_follow_p);
        } else {
            imgFollow.setImageResource(R.mipmap.btn_follow_n);
        }

        // An empty specialty or introduction shows a placeholder and reveals the matching
        // supplement link, which leads to the correction screen. Filled text hides that link.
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


    @OnClick({R.id.img_follow, R.id.title_back, R.id.tv_visit_info, R.id.ll_techang_supplement, R.id.ll_jianjie_supplement, R.id.img_right, R.id.ll_jiucuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_follow:
                // Following needs a logged-in user and a loaded profile. Example: with subscribe
                // "0" or null, a tap calls subDoctor, whose success sets "1" and the followed
                // icon. The next tap then asks for confirmation before unsubscribing. Any other
                // subscribe value makes the tap do nothing.
                if (UserVoUtil.getUserInfo() == null) {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                } else {
                    if (doctorBean == null) {
                        return;
                    }
                    String subscribe = doctorBean.getSubscribe();
                    if (TextUtils.equals("0", subscribe) || subscribe == null) {
                        subDoctor(doctorBean.getDoctorId());
                    } else if (TextUtils.equals("1", subscribe)) {
                        showDialog(doctorBean.getDoctorId());
                    }
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_visit_info:
                if (doctorBean != null) {
                    IntentUtil.startDoctorVisitInfoActivity(this, doctorBean.getDoctorId(), doctorBean.getDoctorName());
                }
                break;
            case R.id.img_right:
                shareData();
                break;
            // All three correction entries open the same screen with the loaded id and name, and
            // do nothing before the profile arrives.
            case R.id.ll_jianjie_supplement:
                if (doctorBean != null) {
                    IntentUtil.startDoctorInfoChangerActivity(this, doctorBean.getDoctorId(), doctorBean.getDoctorName());
                }
                break;
            case R.id.ll_techang_supplement:
                if (doctorBean != null) {
                    IntentUtil.startDoctorInfoChangerActivity(this, doctorBean.getDoctorId(), doctorBean.getDoctorName());
                }
                break;
            case R.id.ll_jiucuo:
                if (doctorBean != null) {
                    IntentUtil.startDoctorInfoChangerActivity(this, doctorBean.getDoctorId(), doctorBean.getDoctorName());
                }
                break;

        }
    }


    private void shareData() {
        String shareTitle;
        String shareDescription;
        String shareUrl;
        String shareImage;
        // The dialog is created on the first tap but is filled and shown only once the profile has
        // loaded. The description and image come from the profile, while the title and link come
        // from the intent values.
        shareTitle = doctorName + "医生主页【点击挂号】";
        if (shareDialog == null) shareDialog = new ShareDialog(this);
        if (doctorBean != null) {
            shareDescription = doctorBean.getGoodat();
            shareImage = doctorBean.getHeadImgUrl();
            shareUrl = ShareLinkManager.ShareDvisitLink(doctorId);
            shareDialog.setShareData(shareUrl, shareTitle, shareDescription, shareImage, null);
            shareDialog.show();
        }
    }


    private void showDialog(final String doctorId) {
        // A new dialog is built on each call, and the unsubscribe request runs only when ok is
        // pressed.
        DoubleDialog doubleDialog = new DoubleDialog(this);
        doubleDialog.setTitle("提示")
                .setMessage("是否取消关注当前医生？")
                .setInnerListener(new DoubleDialog.InnerListener() {

                    @Override
                    public void ok() {
                        unSubDoctor(doctorId);
                    }
                });
        doubleDialog.show();
    }

    /**
     * On success the local subscribe flag and the icon are switched without reloading the profile.
     * A failed response toasts the server message, and a transport error only hides progress,
     * leaving both unchanged.
     */
    private void subDoctor(final String doctorId) {
        showProgress();
        DoctorMoudle.subscribeDoctor(doctorId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                hideProgress();
                if (baseResponse.isSuccess()) {
                    doctorBean.setSubscribe("1");
                    imgFollow.setImageResource(R.mipmap.btn_follow_p);
                } else {
                    ToastTools.showToast(DoctorSimpleInfoActivity.this, baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }


    /**
     * Mirrors subDoctor but sets "0" and the unfollowed icon on success, so the next follow tap
     * subscribes again.
     */
    private void unSubDoctor(final String doctorId) {
        showProgress();
        DoctorMoudle.unSubscribeDoctor(doctorId, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                hideProgress();
                if (baseResponse.isSuccess()) {
                    doctorBean.setSubscribe("0");
                    imgFollow.setImageResource(R.mipmap.btn_follow_n);
                } else {
                    ToastTools.showToast(DoctorSimpleInfoActivity.this, baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }


    /**
     * Retries with the id taken from the intent, repeating the same empty-view path as the first
     * load.
     */
    @Override
    public void noNetRetry() {
        requestJoinDoctor(doctorId);
    }
}
