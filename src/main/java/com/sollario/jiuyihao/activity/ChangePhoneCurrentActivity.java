/*
 * First step of changing the bound phone. The user must re-enter the number currently on the
 * account, request an SMS code for it, and have the server check that code before the new-number
 * screen opens. Both edit fields share this activity as their TextWatcher, so every edit in either
 * one recomputes the next button's state from both. The countdown on the get-code label starts
 * before the send request goes out; either callback resets it if the request is rejected or fails,
 * and onDestroy cancels it.
 */
package com.sollario.jiuyihao.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.util.DownTimerTask;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.SmsRecordUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.ZpPhoneEditText;

public class ChangePhoneCurrentActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_vfcode)
    EditText etVfcode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.et_input)
    ZpPhoneEditText etInput;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;


    /**
     * The logged-in user, read once in initData; its phone number is the one the typed number must
     * match.
     */
    private UserVo userVo;
    private DownTimerTask downTimerTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_current;
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        etInput.addTextChangedListener(this);
        etVfcode.addTextChangedListener(this);
        // 60-unit countdown on tvGetCode, created with an extra string resource that the login
        // screen's timer does not pass.
        downTimerTask = new DownTimerTask(60, tvGetCode, this, R.string.setnewpwd_getpwd_again_second1);
        userVo = UserVoUtil.getUserInfo();
        tvTitleCenter.setText("换绑手机");
        if (userVo != null && !TextUtils.isEmpty(userVo.getPhoneNumber())) {
            // The stored number is shown only after passing through StringUtil.RegexPhone, and
            // only when a user with a non-empty number exists.
            tvPhone.setText(StringUtil.RegexPhone(userVo.getPhoneNumber()));
        }
    }


    @OnClick({R.id.title_back, R.id.tv_get_code, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_get_code:
                String phone = etInput.getPhoneText();
                if (TextUtils.isEmpty(phone)) {
                    ToastTools.showToast(this, "请输入手机号");
                    return;
                }
                // Checks run in this order: empty, then format through RegexUtils.isMobileExact,
                // then equality with the stored number. For example, a well-formed number that
                // differs from the account's number gets the current-number toast, and neither the
                // timer nor a request is started.
                if (RegexUtils.isMobileExact(phone)) {
                    if (phone.equals(userVo.getPhoneNumber())) {
                        // The timer starts before any response arrives; getSmsCode's callbacks
                        // reset it if the send does not succeed.
                        downTimerTask.startDownTimer();
                        getSmsCode(phone);
                    } else {
                        ToastTools.showToast(ChangePhoneCurrentActivity.this, "请输入当前登录手机号");
                    }
                } else {
                    ToastTools.showToast(ChangePhoneCurrentActivity.this, "请输入正确手机号");
                }
                break;
            case R.id.tv_next_step:
                // The number and code are read fresh from the fields here, not taken from the
                // earlier send.
                checkMobile();
                break;
            default:
                break;
        }
    }

    private void checkMobile() {
        showProgress();
        // Only a success response opens the new-phone screen. A rejection shows the server
        // message, and a transport error only hides the progress.
        LoginMoudle.checkSmsCode(etInput.getPhoneText(), etVfcode.getText().toString(), new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                hideProgress();
                if (baseResponse.isSuccess()) {
                    IntentUtil.startPhoneNewActivity(ChangePhoneCurrentActivity.this);
                } else {
                    ToastTools.showToast(ChangePhoneCurrentActivity.this, baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
            }
        }, mCompositeDisposable);
    }


    private void getSmsCode(String phone) {
        showProgress();
        LoginMoudle.smsCode(
                phone, new OnHttpParseResponse<BaseResponse>() {
                    @Override
                    public void onSuccessResponse(BaseResponse baseResponse) {
                        hideProgress();
                        if (baseResponse.isSuccess()) {
                            // Records the send with null, whereas the login screen passes its
                            // display number.
                            SmsRecordUtil.addRecord(null);
                        } else {
                            downTimerTask.resetDownTimer();
                            ToastTools.showToast(ChangePhoneCurrentActivity.this, baseResponse.getMessage());
                        }

                    }

                    @Override
                    public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                        hideProgress();
                        ToastTools.showToast(ChangePhoneCurrentActivity.this, "验证码获取失败");
                        downTimerTask.resetDownTimer();
                    }
                }, mCompositeDisposable
        );

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only checks that both fields are non-empty, so any text at all in each field enables the
        // button; the view tag mirrors the enabled flag, and the background switches between the
        // two drawables.
        if (etInput.getText().toString().length() > 0 && etVfcode.getText().toString().length() > 0) {
            tvNextStep.setBackgroundResource(R.drawable.shape_r5_19a3e3);
            tvNextStep.setEnabled(true);
            tvNextStep.setTag(true);
        } else {
            tvNextStep.setBackgroundResource(R.drawable.shape_r5_d1d1d1);
            tvNextStep.setEnabled(false);
            tvNextStep.setTag(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it no longer updates tvGetCode after destruction.
        downTimerTask.cancleDownTimer();
    }
}
