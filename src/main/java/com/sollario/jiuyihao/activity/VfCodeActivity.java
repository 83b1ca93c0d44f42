/*
 * Verification-code login screen. On open it requests an SMS code for the mobile number from the
 * intent, and on success it shows the display number and starts the countdown on the resend
 * button. When the code input reports completion, it logs in with the number and code. A
 * successful login saves the user and then calls the inherited getUserInfo. The countdown is reset
 * on every failed send and cancelled in onDestroy.
 */
package com.sollario.jiuyihao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.base.BaseLoginActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.http.ErrorMessageCode;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DownTimerTask;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.SmsRecordUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.VerificationAction;
import com.sollario.jiuyihao.weight.VerificationCodeEditText;

public class VfCodeActivity extends BaseLoginActivity implements VerificationAction.OnVerificationCodeChangedListener {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.vf_input)
    VerificationCodeEditText vfInput;
    @BindView(R.id.tv_vfcode)
    TextView tvVfcode;

    private DownTimerTask downTimerTask;

    /**
     * Display form of the number. It is recorded and shown only after a send succeeds, while
     * requests use mobile.
     */
    private String showMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vfcode;
    }

    @Override
    protected void initData() {
        super.initData();
        // mobile is not declared here but inherited from the base login activity; both SMS and
        // login requests read it.
        mobile = getIntent().getStringExtra("mobile");
        showMobile = getIntent().getStringExtra("show_mobile");

        vfInput.setOnVerificationCodeChangedListener(this);

        // Built with a count of 60 on the resend view, before getSmsCode runs, because the
        // response callbacks start or reset it.
        downTimerTask = new DownTimerTask(60, tvVfcode, this);

        getSmsCode(mobile);
    }

    @OnClick({R.id.title_back, R.id.tv_vfcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_vfcode:
                // Tapping the countdown view asks for a fresh code.
                getSmsCode(mobile);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the view after the screen is gone.
        downTimerTask.cancleDownTimer();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }


    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void getSmsCode(String mobile) {
        LoginMoudle.smsCode(mobile, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse entity) {
                if (entity.isSuccess()) {
                    SmsRecordUtil.addRecord(showMobile);
                    tvPhone.setText(showMobile);
                    downTimerTask.startDownTimer();
                } else {
                    // Both failure paths reset the countdown so the user can request again.
                    downTimerTask.resetDownTimer();
                    ToastTools.showToast(VfCodeActivity.this, entity.getMessage());

                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastTools.showToast(VfCodeActivity.this, "验证码获取失败");
                downTimerTask.resetDownTimer();
            }
        }, mCompositeDisposable);
    }





    /**
     * Individual keystrokes are ignored; only a completed code triggers login.
     */
    @Override
    public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onInputCompleted(CharSequence s) {
        // The keyboard is hidden before the login request starts.
        GlobalTools.hideSoftInput(this);
        mobileLogin(mobile, s.toString());
    }

    private void mobileLogin(String phoneNum, String vfcode) {
        // The progress shown here is hidden in both callbacks.
        showProgress();
        LoginMoudle.mobileLogin(phoneNum, vfcode, null, new OnHttpParseResponse<BaseResponse<UserVo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> entity) {
                hideProgress();
                if (entity.isSuccess()) {

                    UserVoUtil.saveUserInfo(entity.getResult());
                    getUserInfo();


                } else {

                    // Only ERR_9003 shows the server message and clears the input for a new
                    // attempt; other failure codes just hide the progress.
                    if (entity.getCode() == ErrorMessageCode.ERR_9003.getCode()) {
                        ToastTools.showToast(VfCodeActivity.this, entity.getMessage());
                        vfInput.reset();
                    }

                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideProgress();
                ToastTools.showToast(VfCodeActivity.this, responeThrowable.message);
            }
        }, mCompositeDisposable);

    }


}
