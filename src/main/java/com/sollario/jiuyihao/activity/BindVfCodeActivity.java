/*
 * Sends an SMS code to the mobile number passed in the intent as soon as the screen initializes.
 * It then logs in with that number, the typed code and the WX_INFO extra once the code field
 * reports complete input. A DownTimerTask bound to the resend label is created before the first
 * request so that both response callbacks can start or reset it, and onDestroy cancels it. After a
 * successful login the returned user is stored, getUserInfo is called and an AnyEvent with code 7
 * is posted on the default EventBus.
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
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.DownTimerTask;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.SmsRecordUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.VerificationAction;
import com.sollario.jiuyihao.weight.VerificationCodeEditText;

import org.greenrobot.eventbus.EventBus;

public class BindVfCodeActivity extends BaseLoginActivity implements VerificationAction.OnVerificationCodeChangedListener{

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_vfcode)
    TextView tvVfcode;
    @BindView(R.id.vf_input)
    VerificationCodeEditText vfInput;
    private DownTimerTask downTimerTask;
    private String mobile;
    /**
     * mWxInfo is passed unchanged to the login request, showMobile is only displayed and recorded,
     * and mobile is the number both requests actually send.
     */
    private String mWxInfo,showMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vfcode;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        super.initData();
        mWxInfo = getIntent().getStringExtra("WX_INFO");
        mobile = getIntent().getStringExtra("mobile");
        showMobile = getIntent().getStringExtra("show_mobile");
        vfInput.setOnVerificationCodeChangedListener(this);
        // The timer must exist before getSmsCode runs on the next line, because that request's
        // callbacks start or reset it; 60 is the countdown length given to DownTimerTask.
        downTimerTask = new DownTimerTask(60, tvVfcode, this);
        // A code is requested right away on entry, so the user does not have to tap the label for
        // the first one.
        getSmsCode(mobile);

    }

    @Override
    public void onVerCodeChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onInputCompleted(CharSequence s) {
        GlobalTools.hideSoftInput(this);
        mobileLogin(mobile,s.toString());
    }

    @OnClick({R.id.title_back, R.id.tv_vfcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_vfcode:
                // Tapping the countdown label requests a new code for the same number.
                getSmsCode(mobile);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it no longer drives tvVfcode after the activity is
        // destroyed.
        downTimerTask.cancleDownTimer();
    }

    private void getSmsCode(String phone) {
        LoginMoudle.smsCode(
                phone, new OnHttpParseResponse<BaseResponse>() {
                    @Override
                    public void onSuccessResponse(BaseResponse baseResponse) {
                        // The timer starts only after the server accepts the send. A rejected or
                        // failed request resets it instead and shows a toast.
                        if (baseResponse.isSuccess()) {
                            // The display number goes onto the screen and into SmsRecordUtil only
                            // when the send succeeds.
                            tvPhone.setText(showMobile);
                            SmsRecordUtil.addRecord(showMobile);
                            downTimerTask.startDownTimer();
                        } else {
                            downTimerTask.resetDownTimer();
                            ToastTools.showToast(BindVfCodeActivity.this, baseResponse.getMessage());
                        }

                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                        ToastTools.showToast(BindVfCodeActivity.this, "验证码获取失败");
                        downTimerTask.resetDownTimer();
                    }
                }, mCompositeDisposable
        );

    }


    private void mobileLogin(String phone,String smsCode) {
        // Both callbacks hide this progress indicator before doing anything else.
        showProgress();
        LoginMoudle.mobileLogin(phone, smsCode, mWxInfo, new OnHttpParseResponse<BaseResponse<UserVo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> baseResponse) {
                hideProgress();
                if (baseResponse.isSuccess()) {
                    UserVoUtil.saveUserInfo(baseResponse.getResult());
                    getUserInfo();
                    // The event is posted after the user is saved and getUserInfo is called, so
                    // listeners see the stored login.
                    EventBus.getDefault().post(new AnyEvent(7, null));
                } else {
                    ToastTools.showToast(BindVfCodeActivity.this, baseResponse.getMessage());
                    // On a server rejection the typed code is cleared so that a new one can be
                    // entered.
                    vfInput.reset();
                }
            }
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
                ToastTools.showToast(BindVfCodeActivity.this, throwable.message);
            }
        }, mCompositeDisposable);
    }

}
