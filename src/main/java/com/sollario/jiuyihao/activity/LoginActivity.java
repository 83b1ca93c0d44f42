/*
 * Phone-number login screen with an agreement checkbox and a WeChat login button. A text watcher
 * enables the next-step button only when the formatted input is 13 characters long. Next step
 * needs the box checked, then strips the spaces, checks the number's format, network access and
 * SmsRecordUtil's gate, and opens the verification screen. The WeChat path creates a
 * WechatLoginUtil the first time it is used, forwards onActivityResult and onResume to it, and
 * sends the returned openid to LoginMoudle.thirdLogin. That call either saves the user and loads
 * their info, or starts a one-key bind flow when the server returns code ERR_9005.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.sollario.jiuyihao.onekeylogin.OneKeyLoginBindUtil;
import com.sollario.jiuyihao.umeng.UMShareUtil;
import com.sollario.jiuyihao.umeng.WechatLoginUtil;
import com.sollario.jiuyihao.util.GlobalTools;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.NetUtils;
import com.sollario.jiuyihao.util.RegexUtils;
import com.sollario.jiuyihao.util.SmsRecordUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.ZpPhoneEditText;

/*
 * 新版登录界面
 * */
public class LoginActivity extends BaseLoginActivity implements TextWatcher {

    @BindView(R.id.et_input)
    ZpPhoneEditText mEtInput;
    @BindView(R.id.img_clear)
    ImageView mImgClear;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    @BindView(R.id.tv_next_step)
    TextView mNextStep;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @Override
    protected int getStatusBarColor() {
        // The setShowKeborad(false) call happens as a side effect whenever the base class asks for
        // the status bar color.
        setShowKeborad(false);
        return R.color.white;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initData() {
        // The base setup runs first, then the agreement text and the input listener are set up.
        super.initData();
        setSpanClick();
        intLisener();
    }

    private void intLisener() {
        mEtInput.addTextChangedListener(this);

    }

    @OnClick({R.id.img_clear, R.id.tv_next_step, R.id.img_close, R.id.wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Clearing the field fires afterTextChanged, which hides this clear icon and
                // disables next step.
                mEtInput.setText(null);
                break;
            case R.id.tv_next_step:
                if (!checkBox.isChecked()){
                    ToastTools.showLongToast(this,"请先阅读并同意协议！");
                    return;
                }
                GlobalTools.hideSoftInput(LoginActivity.this);
                String strPhone = mEtInput.getText().toString();
                // With 11 digits grouped by two spaces the field holds 13 characters, which is the
                // length afterTextChanged checks; removing the spaces leaves the 11-digit string
                // that is validated and sent on.
                String s = strPhone.replaceAll(" ", "");
                if (RegexUtils.isMobileExact(s)) {
                    mTvErrorHint.setVisibility(View.GONE);
                    if (NetUtils.isNetworkAvailable(LoginActivity.this)) {
                        // When SmsRecordUtil does not allow a click, the tap does nothing and
                        // shows no message.
                        if (SmsRecordUtil.isClickEnable()){
                            // Both the bare digits and the number as displayed, with spaces, are
                            // passed to the verification screen.
                            IntentUtil.startVerActivity(LoginActivity.this, s, strPhone);
                        }
                    } else {
                        ToastTools.showToast(LoginActivity.this, R.string.empty_txt_no_net);
                    }
                } else {
                    mTvErrorHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.wx_login:
                if (!checkBox.isChecked()){
                    ToastTools.showLongToast(this,"请先阅读并同意协议！");
                    return;
                }
                GlobalTools.hideSoftInput(LoginActivity.this);
                // If WeChat is not installed or not supported, the tap does nothing and shows no
                // message.
                if (UMShareUtil.isWXAppInstalledAndSupported(this)){
                    // One instance is kept and reused, so the onActivityResult and onResume
                    // forwarding below reaches the same object that started the login.
                    if (wechatLoginUtil==null){
                        wechatLoginUtil=new WechatLoginUtil(this, new WechatLoginUtil.WechatLoginCallBack() {
                            @Override
                            public void loginWithWechatInfo(String openid, String nickName, String profile) {
                                // Only the openid and profile are passed on; the nickname is not
                                // used here.
                                thridLogin(openid, profile);
                            }
                        });
                    }
                    wechatLoginUtil.WechatLogin();

                }
                break;
            default:
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mTvErrorHint.setVisibility(View.GONE);
        // A length of exactly 13 enables the button and sets its tag to true; any other length
        // greys it out, disables it and sets the tag to false.
        if (mEtInput.getText().toString().length() == 13) {
            mNextStep.setBackgroundResource(R.drawable.shape_r5_156fc6);
            mNextStep.setEnabled(true);
            mNextStep.setTag(true);
        } else {
            mNextStep.setBackgroundResource(R.drawable.shape_r5_d1d1d1);
            mNextStep.setEnabled(false);
            mNextStep.setTag(false);
        }
        // The clear icon shows only while the field has text.
        if (TextUtils.isEmpty(s)) {
            mImgClear.setVisibility(View.GONE);
        } else {
            mImgClear.setVisibility(View.VISIBLE);
        }
    }

    private WechatLoginUtil wechatLoginUtil;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (wechatLoginUtil != null) {
            wechatLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Builds the agreement line as a lead-in phrase, two clickable titles and a closing clause.
     * Each title is drawn in the link color with no underline, and a tap on it opens it in the
     * in-app web screen.
     */
    private void setSpanClick() {
        SpannableString protocolSpan=new SpannableString("《就医号用户协议》");
        protocolSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                // Opens the user agreement from a page bundled in the app's assets, with the span
                // text as the screen title.
                IntentUtil.startWebActivity(LoginActivity.this,"file:////android_asset/user.html", "《就医号用户协议》");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_19A3E3));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        },0,protocolSpan.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString privacySpan=new SpannableString("《隐私政策》");
        privacySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                // Opens the privacy policy from a remote page, with the span text as the screen
                // title.
                IntentUtil.startWebActivity(LoginActivity.this,"https://res.health-app.example/terms/privacy.html", "《隐私政策》");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_19A3E3));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        },0,privacySpan.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText("我已阅读并同意");
        tvAgreement.append(protocolSpan);
        tvAgreement.append(privacySpan);
        tvAgreement.append("，并授权就医号对该账号（如昵称、头像）进行统一管理。");
        // A transparent highlight color stops a tapped link from flashing a highlight.
        tvAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // ClickableSpan only receives taps once the TextView uses LinkMovementMethod.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wechatLoginUtil != null) {
            wechatLoginUtil.onResume();
        }
    }


    /**
     * A success response stores the user and calls the base class's getUserInfo. Code ERR_9005
     * starts the bind flow with the profile. Any other failure code does nothing, while a network
     * or parse error shows a toast.
     */
    private void thridLogin(String openid, String profile) {
        LoginMoudle.thirdLogin(openid,new OnHttpParseResponse<BaseResponse<UserVo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> response) {
                if (response.isSuccess()){
                    UserVoUtil.saveUserInfo(response.getResult());
                    getUserInfo();
                }else if (response.getCode()== ErrorMessageCode.ERR_9005.getCode()){
                    new OneKeyLoginBindUtil(LoginActivity.this,profile).startAuthLogin();
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable error) {
                ToastTools.showToast(LoginActivity.this,error.getMessage());
            }
        },mCompositeDisposable);
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every finish, including the close button and finishes started
        // by the base class.
        GlobalTools.hideSoftInput(this);
        super.finish();
    }
}
