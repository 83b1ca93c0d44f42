/*
 * Account-management screen that displays the cached user's bound phone number and WeChat binding
 * status and lets the user bind or unbind WeChat. The status is redrawn from UserVoUtil on every
 * onResume, and again after each successful bind or unbind, when updateUser fetches fresh user
 * info from the server. Tapping the WeChat row branches on the cached union id. When it is present
 * the row opens DoubleBtnDialog, whose unbind callback is this activity's unBind; when it is
 * absent the row runs a WeChat login whose result feeds bindWx.
 */
package com.sollario.jiuyihao.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.dialog.DoubleBtnDialog;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.umeng.UMShareUtil;
import com.sollario.jiuyihao.umeng.WechatLoginUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;

import org.json.JSONObject;

public class AccontManagerActivity extends BaseActivity implements DoubleBtnDialog.UnBindLisenner {


    @BindView(R.id.tv_title_center)
    TextView mTitleCenter;

    /**
     * Created on the first bind attempt and reused afterwards, so its callback, which calls
     * bindWx, is set up once.
     */
    private WechatLoginUtil wechatLoginUtil;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.rl_phont_bindStatus)
    RelativeLayout rlPhontBindStatus;
    @BindView(R.id.rl_wx_bindStatus)
    RelativeLayout rlWxBindStatus;
    /**
     * Kept so onDestroy can reset the immersion bar applied to this dialog; it stays null if the
     * dialog was never shown.
     */
    private DoubleBtnDialog doubleBtnDialog;
    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onResume() {
        // Redraws from the cached user each time the screen returns to the foreground, not only on
        // first creation.
        super.onResume();
        setUiData(UserVoUtil.getUserInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accout_manager;
    }

    @Override
    protected void initData() {
        mTitleCenter.setText("账号管理");
    }
    /**
     * Does nothing for null data. An empty phone leaves tvPhone untouched; otherwise tvPhone shows
     * the text from StringUtil.RegexPhone. A non-empty union id with nickname "abc" shows
     * "已绑定(abc)", one without a nickname shows "已绑定", and an empty union id shows "未绑定".
     */
    public void setUiData(UserVo data) {
        if (data != null) {
            String userPhone = data.getPhoneNumber();
            if (!TextUtils.isEmpty(userPhone)) {
                String regPhone = StringUtil.RegexPhone(userPhone);
                tvPhone.setText(regPhone);
            }

            if (!TextUtils.isEmpty(data.getUnionId())) {
                if (!TextUtils.isEmpty(data.getWxNickname())) {
                    wxName.setText("已绑定(" + data.getWxNickname() + ")");
                } else {
                    wxName.setText("已绑定");
                }

            } else {
                wxName.setText("未绑定");
            }
        }

    }


    @OnClick({R.id.title_back,
            R.id.rl_phont_bindStatus, R.id.rl_wx_bindStatus, R.id.rl_cancellation_acount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.rl_phont_bindStatus:
                IntentUtil.startPhoneCurrentActivity(this);
                break;
            case R.id.rl_wx_bindStatus:
                // The bound/unbound decision uses the cached user's union id at click time, not
                // the label text.
                if (!TextUtils.isEmpty(UserVoUtil.getUserInfo().getUnionId())) {
                    doubleBtnDialog = new DoubleBtnDialog(this);
                    doubleBtnDialog.setOnBindLinsener(this);
                    doubleBtnDialog.show();
                    ImmersionBar.with(AccontManagerActivity.this,doubleBtnDialog).statusBarDarkFont(true).init();
                } else {
                    // When WeChat is not installed or supported, the tap does nothing.
                    if (UMShareUtil.isWXAppInstalledAndSupported(this)) {
                        if (wechatLoginUtil == null) {
                            wechatLoginUtil = new WechatLoginUtil(this, new WechatLoginUtil.WechatLoginCallBack() {
                                @Override
                                public void loginWithWechatInfo(String unionId, String token, String data) {
                                    // Only the nickname field is taken from the returned JSON; a
                                    // parse failure is printed and no bind request is sent.
                                    JSONObject json;
                                    try {
                                        json = new JSONObject(data);
                                        String nickName = json.optString("nickname");
                                        bindWx(unionId, nickName);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        wechatLoginUtil.WechatLogin();
                    }
                }

                break;
            case R.id.rl_cancellation_acount:
                IntentUtil.startCancellationAcountActivity(this);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset only if the dialog was created, matching the ImmersionBar.with call made when it
        // was shown.
        if(doubleBtnDialog!=null){
            ImmersionBar.with(AccontManagerActivity.this,doubleBtnDialog).reset();
        }
    }

    /**
     * Called by DoubleBtnDialog. On success the progress stays visible until updateUser's callback
     * hides it. On a server-side failure or a network error it is hidden here and the message is
     * toasted.
     */
    @Override
    public void unBind() {
        showProgress();
        LoginMoudle.unbindWechat(new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse bean) {
                if (bean.isSuccess()) {
                    // A new WechatLoginUtil with no callback is used here, since only deleteLogin
                    // is called on it.
                    new WechatLoginUtil(AccontManagerActivity.this, null).deleteLogin();
                    ToastTools.showToast(AccontManagerActivity.this, "解绑成功");
                    updateUser();
                } else {
                    hideProgress();
                    ToastTools.showToast(AccontManagerActivity.this, bean.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showToast(AccontManagerActivity.this, e.message);
                hideProgress();
            }
        }, mCompositeDisposable);
    }

    /**
     * Unlike unBind, progress is hidden as soon as the bind response arrives, so the follow-up
     * updateUser runs without a progress indicator; a network error only clears the indicator.
     */
    private void bindWx(String unionId, String name) {
        showProgress();
        LoginMoudle.bindWechat(unionId, name, new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onSuccessResponse(BaseResponse bean) {
                hideProgress();
                if (bean.isSuccess()) {
                    ToastTools.showToast(AccontManagerActivity.this, "绑定成功");
                    updateUser();
                } else {
                    ToastTools.showToast(AccontManagerActivity.this, bean.getMessage());
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable e) {



                hideProgress();

            }
        }, mCompositeDisposable);
    }

    /**
     * Fetches the user from the server and redraws the labels with it; both outcomes hide the
     * progress that unBind left showing.
     */
    private void updateUser() {
        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo mUserVo) {
                setUiData(mUserVo);
                hideProgress();
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable e) {
                hideProgress();

            }
        });
    }
}
