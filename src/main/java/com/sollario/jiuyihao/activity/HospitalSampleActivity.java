/*
 * Shows one hospital's profile, whose id arrives in the launching intent. initView reads that id
 * and calls request, and emptyView2's syncBack then runs getHospicalInfo. On success, setData
 * fills the views, hiding the specialty and introduction sections when their text is empty. The
 * request's disposable goes into mDisposable, which onDestroy disposes. Retry repeats the request
 * with the same stored id.
 */
package com.sollario.jiuyihao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.HospitalMoudle;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 单个医院的基本信息界面
 */
public class HospitalSampleActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {
    @BindView(R.id.iv_hospital_logo)
    ImageView ivHospitalLogo;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @BindView(R.id.tv_hospital_type)
    TextView tvHospitalType;
    @BindView(R.id.tv_hospital_address)
    TextView tvHospitalAddress;
    @BindView(R.id.tv_hospital_phone)
    TextView tvHospitalPhone;
    @BindView(R.id.tv_specialty_title)
    TextView tvSpecialtyTitle;
    @BindView(R.id.tv_specialty_urology)
    TextView tvSpecialtyUrology;
    @BindView(R.id.tv_intro_title)
    TextView tvIntroTitle;
    @BindView(R.id.tv_hospital_intro)
    TextView tvHospitalIntro;
    @BindView(R.id.mRoot)
    ConstraintLayout mRoot;
    @BindView(R.id.ll_specialty)
    View llSpecialty;
    @BindView(R.id.ll_hospital_intro)
    View llHospitalIntro;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    /**
     * Read from the intent extra "hosipitalId"; callers must use that exact key, or this stays
     * null and is sent as is.
     */
    private String hospitalId;
    private String hospitalName;
    private HospitalDetailBean hospitalDetailBean;
    /**
     * Owned by this activity rather than a base class; onDestroy disposes it.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospitle_sample;
    }
    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }
    @Override
    protected void initView(Bundle mState) {
        super.initView(mState);
        setTitle("医院简介");
        emptyView2.init(this, -1, R.mipmap.bg_empty_hospital, R.string.empty_txt_data, 0, null, this);
        // The extra keys are spelled as shown and must match the sender's keys.
        hospitalId = getIntent().getStringExtra("hosipitalId");
        hospitalName = getIntent().getStringExtra("hosipitalName");
        request(hospitalId);
    }

    private void request(final String mHospitalId) {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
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
            public void onSuccessResponse(BaseResponse<HospitalDetailBean> response) {
                if (response.isSuccess()) {
                    setData(response.getResult());
                }
                // The empty view is told there is content even when isSuccess is false, and in
                // that case setData is skipped.
                emptyView2.responseEmptyView(true, null);
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                // Reports no content together with the error.
                emptyView2.responseEmptyView(false, e);
            }
        }, mDisposable);
    }

    /**
     * Each call sets every field and toggles both optional sections, so a repeated retry
     * overwrites the earlier values. Java string concatenation renders a null address or phone as
     * the text null after the label.
     */
    private void setData(HospitalDetailBean hospitalDetailBean) {
        tvHospitalName.setText(hospitalDetailBean.getHospitalName());
        // The radius is 5, and bg_default_hospital is the placeholder image.
        ImageLoaderUtil.getInstance().loadImageConers(this, hospitalDetailBean.getImgUrl(), 5, ivHospitalLogo, R.mipmap.bg_default_hospital);
        tvHospitalLevel.setText(hospitalDetailBean.getLevel());
        tvHospitalType.setText(hospitalDetailBean.getType());
        tvHospitalAddress.setText("地址：" + hospitalDetailBean.getAddress());
        tvHospitalPhone.setText("电话：" + hospitalDetailBean.getPhoneNumber());
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the specialty
        // section.
        if (TextUtils.isEmpty(hospitalDetailBean.getGoodat())) {
            llSpecialty.setVisibility(View.GONE);
        } else {
            llSpecialty.setVisibility(View.VISIBLE);
            tvSpecialtyUrology.setText(hospitalDetailBean.getGoodat());
        }
        if (TextUtils.isEmpty(hospitalDetailBean.getIntroduction())) {
            llHospitalIntro.setVisibility(View.GONE);
        } else {
            llHospitalIntro.setVisibility(View.VISIBLE);
            tvHospitalIntro.setText(hospitalDetailBean.getIntroduction());
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops callbacks from requests added to mDisposable from
        // touching views after teardown.
        mDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void noNetRetry() {
        // Retries with the id read in initView, so it retries the same hospital.
        request(hospitalId);
    }
}
