/*
 * Shows a doctor's profile. If the intent carries a DpgDoctorHomeData, initData renders it at
 * once. Otherwise it fetches the profile through request() and getDoctorData, using the doctorId
 * and uids extras. Both paths end in setUiData and report success to the empty view. setUiData
 * fills the text fields, masks the certificate number with formatCertificateNo, and hides the
 * licence and introduction rows when their text is empty.
 */
package com.sollario.jiuyihao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.DoctorMoudle;
import com.sollario.jiuyihao.beans.DpgDoctorHomeData;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.disposables.CompositeDisposable;

public class DoctorDetailActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_auth)
    RelativeLayout llAuth;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.tv_hospital_content)
    TextView tvHospitalContent;
    @BindView(R.id.tv_specialty_content)
    TextView tvSpecialtyContent;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R.id.tv_intro_content)
    TextView tvIntroContent;


    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    /**
     * Both ids come from the intent and are used only by the network fetch.
     */
    private String doctorId;
    private String uuid;
    private DpgDoctorHomeData dpgDoctorHomeData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }
    @Override
    protected void initData() {
        super.initData();
        doctorId = getIntent().getStringExtra("doctorId");
        uuid = getIntent().getStringExtra("uids");
        // A profile passed by the caller skips the network entirely, and the empty view still
        // receives a success result.
        dpgDoctorHomeData = (DpgDoctorHomeData) getIntent().getSerializableExtra("doc_home");
        if (dpgDoctorHomeData != null)
        {
            setUiData(dpgDoctorHomeData);
            emptyView2.responseEmptyView(true, null);
        }else {
            request();
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        emptyView2.init(this, DensityUtil.dip2px(this, -1), R.mipmap.bg_empty_doctor, R.string.empty_text_doctor, 0, null, this);
    }

    private void request() {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                getDoctorData();
            }

            @Override
            public void noLogin() {

            }
        });

    }

    private void getDoctorData() {

        // A new CompositeDisposable is created for each call rather than one held by the activity.
        DoctorMoudle.doctorhome(doctorId, uuid, new OnHttpParseResponse<BaseResponse<DpgDoctorHomeData>>() {
            @Override
            public void onSuccessResponse(BaseResponse<DpgDoctorHomeData> response) {
                // On a non-success body the UI is not updated and the empty view shows its failure
                // state.
                if (response.isSuccess()) {
                    DpgDoctorHomeData dpgDoctorHomeData = response.getResult();
                    setUiData(dpgDoctorHomeData);
                    emptyView2.responseEmptyView(true, null);
                } else {
                    emptyView2.responseEmptyView(false, null);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                emptyView2.responseEmptyView(false, responeThrowable);
            }
        }, new CompositeDisposable());


    }

    private void setUiData(DpgDoctorHomeData dpgDoctorHomeData) {
        //执业证书号, 隐藏中间部分
        String execeseNo = formatCertificateNo(dpgDoctorHomeData.getCertificateNo());
        // A null or empty number hides the whole licence row. This includes null, which
        // formatCertificateNo returns unchanged.
        if (!TextUtils.isEmpty(execeseNo))
        {
            tvLicense.setText("执业证书号:" + execeseNo);
            llAuth.setVisibility(View.VISIBLE);
        }else {
            llAuth.setVisibility(View.GONE);
        }
        tvName.setText(dpgDoctorHomeData.getName());
        tvTitle.setText(dpgDoctorHomeData.getTitle());
        tvDepartment.setText(dpgDoctorHomeData.getDeptName());
        tvHospitalContent.setText(dpgDoctorHomeData.getHospitalName());
        tvSpecialtyContent.setText(dpgDoctorHomeData.getGoodat());
        //简介
        String introduce = dpgDoctorHomeData.getIntroduction();
        // The introduction block appears only when its text is non-empty.
        if (!TextUtils.isEmpty(introduce))
        {
            llIntro.setVisibility(View.VISIBLE);
            tvIntroContent.setText(introduce);

        }else{
            llIntro.setVisibility(View.GONE);
        }

        // Loads the head image into imgHeader with a corner value of 5 and the default doctor
        // drawable.
        ImageLoaderUtil.getInstance().loadImageConers(this,
                dpgDoctorHomeData.getHeadImgUrl(),
                5,
                imgHeader,
                R.mipmap.bg_doctor_deafult);

        // The activity title follows the doctor's name.
        setTitle(dpgDoctorHomeData.getName());
    }

    /**
     * Replaces all but the first four and last two characters with asterisks, one per hidden
     * character. Example: "ABCDEFGH" (8 chars) gives middleLength 2 and "ABCD**GH". A 6-char value
     * has nothing to hide and comes back unchanged, as do null and anything shorter.
     */
    private String formatCertificateNo(String CertificateNo) {

        String resultNo = CertificateNo;
        // 检查输入字符串是否非空且足够长
        if (CertificateNo != null && CertificateNo.length() >= 6) {
            // 提取前4位和后2位
            String first4 = CertificateNo.substring(0, 4);
            String last2 = CertificateNo.substring(CertificateNo.length() - 2);

            // 计算中间需要替换的星号数量
            int middleLength = CertificateNo.length() - 4 - 2; // 总长度减去前后位数

            // 创建替换字符串
            StringBuilder stars = new StringBuilder();
            for (int i = 0; i < middleLength; i++) {
                stars.append("*");
            }

            // 拼接结果
            resultNo = first4 + stars.toString() + last2;


        }
        return resultNo;

    }

    @Override
    public void noNetRetry() {

    }
}
