/*
 * Shows a clinic's name, introduction text and logo, fetched from the server using the clinic id
 * passed in the launching intent. initData sets the title and starts the request, and the response
 * callback fills the three views. The back button just finishes the activity.
 */
package com.sollario.jiuyihao.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.ClinicMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.ClinicInstructionBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.weight.RoundImageView;

public class ClinicInstructionActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.tv_clinic_name)
    TextView tvClinicName;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clinic_instruction;
    }

    @Override
    protected void initData() {
        // The id comes from the "clinic" intent extra and is null when the caller did not supply
        // it; it is passed on unchecked.
        String clinic =getIntent().getStringExtra("clinic");
        tvTitleCenter.setText("诊所介绍");
        getClinicInfo(clinic);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取诊所信息
     */
    private void getClinicInfo(String clinic_id) {
        // The progress indicator is hidden on every outcome: success, server-reported failure and
        // transport error.
        showProgress();
        ClinicMoudle.clinicInfo(clinic_id, new OnHttpParseResponse<BaseResponse<ClinicInstructionBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<ClinicInstructionBean> clinicInstructionBeanBaseResponse) {
                hideProgress();
                // A successful response with a null result leaves the views at their layout
                // defaults.
                if (clinicInstructionBeanBaseResponse.isSuccess()) {
                    ClinicInstructionBean bean=clinicInstructionBeanBaseResponse.getResult();
                    if (bean!=null){
                        tvClinicName.setText(bean.getClinicName());
                        tvContent.setText(bean.getIntroduction());
                        ImageLoaderUtil.getInstance().loadImage(ClinicInstructionActivity.this, bean.getLogoUrl(),imgHeader);
                    }
                }else {
                    // A server-side failure shows the server's message as a toast, while the
                    // transport-error branch below shows nothing to the user.
                    ToastTools.showToast(ClinicInstructionActivity.this, clinicInstructionBeanBaseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }
}
