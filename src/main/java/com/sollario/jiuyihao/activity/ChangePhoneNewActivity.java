/*
 * Takes a new phone number and an SMS code, has the server check them, and on success rewrites the
 * stored user and closes both change-phone screens. This activity is the one TextWatcher for both
 * inputs, and it keeps the clear icon and the confirm button in step with their contents. A
 * send-code tap validates the number, starts the 60-second countdown on the button and requests
 * the code. Any failed send resets the countdown. The countdown belongs to this screen and is
 * cancelled in onDestroy.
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
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.DownTimerTask;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.SmsRecordUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.ZpPhoneEditText;

/**
 * Second step of changing the phone number: the new number is confirmed with an SMS code sent to
 * it. On success the stored user takes the new number and both steps close, back to the account
 * screen.
 */
public class ChangePhoneNewActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.et_input)
    ZpPhoneEditText etInput;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.et_vfcode)
    EditText etVfcode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Read once in initData and used only to reject the current number as the new one.
     */
    private UserVo userVo;
    private DownTimerTask downTimerTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_new;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        etInput.addTextChangedListener(this);
        etVfcode.addTextChangedListener(this);
        // 60 seconds shown on tvGetCode, formatted with the given string resource.
        downTimerTask = new DownTimerTask(60, tvGetCode, this, R.string.setnewpwd_getpwd_again_second1);
        userVo = UserVoUtil.getUserInfo();
        tvTitleCenter.setText("换绑手机");
        tvNextStep.setText("确定");
        // Disabled until both fields hold text, as afterTextChanged keeps it.
        tvNextStep.setEnabled(false);
        imgClear.setVisibility(View.GONE);
        // Clearing the text runs afterTextChanged, which hides this icon and disables confirm.
        imgClear.setOnClickListener(v -> etInput.setText(""));
    }

    @OnClick({R.id.title_back, R.id.tv_get_code, R.id.tv_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The checks run in order: empty, then format, then same as the current number.
                // Each failure shows a toast and returns before the countdown starts.
                String phone = etInput.getPhoneText();
                if (TextUtils.isEmpty(phone)) {
                    ToastTools.showToast(this, "请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastTools.showToast(this, "请输入正确手机号");
                    return;
                }
                // The new number must differ from the one the account already has.
                if (userVo != null && phone.equals(userVo.getPhoneNumber())) {
                    ToastTools.showToast(this, "新手机号不能与当前手机号相同");
                    return;
                }
                // The countdown starts before the request answers; getSmsCode resets it if the
                // send fails.
                downTimerTask.startDownTimer();
                getSmsCode(phone);
                break;
            case R.id.tv_next_step:
                changeMobile();
                break;
            default:
                break;
        }
    }

    private void changeMobile() {
        String phone = etInput.getPhoneText();
        // Only the number's format is checked again here; the code is sent exactly as typed.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastTools.showToast(this, "请输入正确手机号");
            return;
        }
        showProgress();
        LoginMoudle.checkNesSmsCode(phone, etVfcode.getText().toString(), new OnHttpParseResponse<BaseResponse<UserVo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> response) {
                hideProgress();
                // The user is saved before the first step is popped and this screen finishes, so
                // the new number is stored by the time both close.
                if (response.isSuccess()) {
                    updateUser(phone, response.getResult());
                    ToastTools.showToast(ChangePhoneNewActivity.this, "手机号更换成功");
                    // Removes the first step from the activity stack; finish then closes this one.
                    ActivityManager.popClass(ChangePhoneCurrentActivity.class);
                    finish();
                } else {
                    // A wrong code leaves the screen open with both fields as typed.
                    ToastTools.showToast(ChangePhoneNewActivity.this, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
                ToastTools.showToast(ChangePhoneNewActivity.this, throwable.getMessage());
            }
        }, mCompositeDisposable);
    }

    /**
     * The returned profile replaces the stored one but keeps the stored token, as
     * LoginMoudle.getUserInfo does; without a profile only the number changes.
     */
    private void updateUser(String phone, UserVo result) {
        UserVo stored = UserVoUtil.getUserInfo();
        // With no stored user there is nothing to update, though the toast and closing still
        // follow.
        if (stored == null) {
            return;
        }
        if (result != null) {
            // The stored token is copied onto the returned profile, which is then saved whole; for
            // example, a profile with an empty number gets the number typed here.
            result.setToken(stored.getToken());
            if (TextUtils.isEmpty(result.getPhoneNumber())) {
                result.setPhoneNumber(phone);
            }
            UserVoUtil.saveUserInfo(result);
        } else {
            stored.setPhoneNumber(phone);
            UserVoUtil.saveUserInfo(stored);
        }
    }

    private void getSmsCode(String phone) {
        showProgress();
        LoginMoudle.smsCode(phone, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse baseResponse) {
                hideProgress();
                if (baseResponse.isSuccess()) {
                    // The countdown keeps running after a successful send.
                    SmsRecordUtil.addRecord(null);
                } else {
                    // A refused send resets the countdown so the user can request again.
                    downTimerTask.resetDownTimer();
                    ToastTools.showToast(ChangePhoneNewActivity.this, baseResponse.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                hideProgress();
                // A network error shows a fixed message rather than the throwable's text.
                ToastTools.showToast(ChangePhoneNewActivity.this, "验证码获取失败");
                downTimerTask.resetDownTimer();
            }
        }, mCompositeDisposable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for either field and rereads both, so the state is right whichever one changed.
        imgClear.setVisibility(etInput.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        if (etInput.getText().toString().length() > 0 && etVfcode.getText().toString().length() > 0) {
            tvNextStep.setBackgroundResource(R.drawable.shape_r5_19a3e3);
            tvNextStep.setEnabled(true);
        } else {
            tvNextStep.setBackgroundResource(R.drawable.shape_r5_d1d1d1);
            tvNextStep.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled along with the screen.
        downTimerTask.cancleDownTimer();
    }
}
