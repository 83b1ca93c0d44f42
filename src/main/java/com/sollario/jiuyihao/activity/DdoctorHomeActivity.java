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
import com.sollario.jiuyihao.beans.DdInfoBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RoundImageView;

/**
 * Shows one doctor's profile, fetched by the doctorId passed in the intent. The fetch runs through
 * emptyView2, which covers the loading and error states, and noNetRetry repeats the same request.
 * The follow and correction sections stay hidden. setUiDate fills the header, hospital, specialty
 * and introduction, and shows "暂无" where a value is empty.
 */
public class DdoctorHomeActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener{
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_jj)
    ImageView imgJj;
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_dcotor_de_ad)
    TextView tvDcotorDeAd;
    @BindView(R.id.zy_adress)
    TextView zyAdress;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_jiucuo)
    LinearLayout llJiucuo;
    @BindView(R.id.doctor_jj)
    ExpandableTextView doctorJj;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.img_follow)
    ImageView imgFollow;
    @BindView(R.id.tv_te_chang)
    ExpandableTextView tvTeChang;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    /**
     * Kept after initData so noNetRetry can repeat the request for the same doctor.
     */
    private String doctorId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dhome;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        llJiucuo.setVisibility(View.GONE);
        llFollow.setVisibility(View.GONE);
        doctorId = getIntent().getStringExtra("doctorId");
        emptyView2.init(this, -1, R.mipmap.icon_default,
                R.string.empty_txt_data, 0, null, this);
        requestDoctor(doctorId);
    }

    private void requestDoctor(final String doctorId) {
        emptyView2.requestEmptyView(true,false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDdData(doctorId);
            }

            @Override
            public void noLogin() {

            }
        });
    }

    /**
     * On any server reply the empty view is told content exists, even when isSuccess is false and
     * nothing was filled in. Only a failed call passes false and the error.
     */
    private void getDdData(String doctorId) {
        DoctorMoudle.doctorInfo(doctorId, new OnHttpParseResponse<BaseResponse<DdInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DdInfoBean> response) {
                if(response.isSuccess()){
                    DdInfoBean ddInfoBean = response.getResult();
                    setUiDate(ddInfoBean);
                }
                emptyView2.responseEmptyView(true,null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false,responeThrowable);

            }
        }, mCompositeDisposable);
    }

    /**
     * Name and title are joined with a space; if the name is empty, the title alone is used, and
     * null becomes "". Example: "王" and "主任医师" give "王 主任医师". Department and hospital are combined
     * the same way, hospital first.
     */
    private void setUiDate(DdInfoBean ddInfoBean) {
        ImageLoaderUtil.getInstance().loadImage(this, ddInfoBean.getHeadImgUrl(),
                imgHeader, R.mipmap.bg_doctor);
        String title = TextUtils.isEmpty(ddInfoBean.getDoctorName()) ? ddInfoBean.getTitle() : ddInfoBean.getDoctorName() + " " + ddInfoBean.getTitle();
        String dept = TextUtils.isEmpty(ddInfoBean.getHospitalName()) ? ddInfoBean.getDeptName() : ddInfoBean.getHospitalName() + " " + ddInfoBean.getDeptName();
        tvDoctorName.setText(title == null ? "" : title.trim());
        // The page title uses the doctor name directly, with no empty-name fallback.
        tvTitleCenter.setText(ddInfoBean.getDoctorName() + "医生主页");
        tvDcotorDeAd.setText(dept == null ? "" : dept.trim());
        zyAdress.setText(TextUtils.isEmpty(ddInfoBean.getHospitalName()) ? "暂无" : ddInfoBean.getHospitalName());
        if (TextUtils.isEmpty(ddInfoBean.getGoodat())) {
            tvTeChang.setText("暂无");
        } else {
            tvTeChang.setText(ddInfoBean.getGoodat());
        }
        if (TextUtils.isEmpty(ddInfoBean.getIntroduction())) {
            doctorJj.setText("暂无");
        } else {
            doctorJj.setText(ddInfoBean.getIntroduction());
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void noNetRetry() {
        requestDoctor(doctorId);
    }
}
