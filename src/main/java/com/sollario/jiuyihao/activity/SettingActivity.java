/*
 * Settings screen that shows the app version and image cache size, keeps a screen-capture
 * preference switch in sync, and routes taps to account, privacy, statement, update-check,
 * cache-clearing, filing-page and logout actions. initData wires the switch, creates the update
 * helper and the login view model, fills the labels, and then fetches a list that decides whether
 * the cl1 row is shown. Manual logout goes through DemoHelper and, on success, clears stored user
 * data and the "time" and "macAddress" keys, opens login and disables the logout button. The view
 * model's logout observable triggers a similar cleanup. Network callbacks read the body on the
 * callback thread and touch views only after switching to the main thread.
 */
package com.sollario.jiuyihao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.util.EMLog;
import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.AppMoudle;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.beans.CheckVersionBean;
import com.sollario.jiuyihao.beans.ScreenCaptureBean;
import com.sollario.jiuyihao.beans.UserSmingBeans;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.ServerShengMingDialog;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.login.viewmodel.LoginViewModel;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.jpush.JpushUtil;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.updateManager.ResRequestManager;
import com.sollario.jiuyihao.util.APKVersionCodeUtils;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.AppUpdateHelper;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Created in initData and used only by checkVersionRequst to show the update dialog when the
     * server reports a newer build.
     */
    private AppUpdateHelper appUpdateHelper;
    @BindView(R.id.tv_title_center)
    TextView mTitleCenter;
    @BindView(R.id.tv_version_code)
    TextView mVersionCode;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;

    /**
     * Made visible only by requestPrscrn when the current chat user appears in the server's list;
     * nothing in this class hides it again.
     */
    @BindView(R.id.cl1)
    View cl1;
    /**
     * Created while the activity is constructed on the main thread, so the delayed cache-size
     * refresh after clearing runs on the main looper and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settting;
    }
    /**
     * Scoped to this activity through ViewModelProvider; its logout observable drives the cleanup
     * registered in initData.
     */
    private LoginViewModel loginViewModel;
    @Override
    protected void initData() {
        //设置开关旁现实
        setSwitchState();
        //设置开关监听
        setSwithcListener();

        appUpdateHelper = new AppUpdateHelper(this);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The observer is bound to this activity's lifecycle, so results arrive only while it is
        // active, and only a true result triggers cleanup.
        loginViewModel.getEmLogoutObs().observe(this,resource -> parseResource(resource, new OnResourceParseCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean data) {
                // Push tags are deleted using the uid read from the stored user info, so this must
                // run before cleanUserInfo clears that info below.
                if (data) {
                    //注销推送
                    JpushUtil.deleteTags(UserVoUtil.getUserInfo().getUid(),SettingActivity.this);
                    //删除的当前登陆用户没有关联设备的信息
                    UAUmentUtil.getInstance().umengSignOff();
                    UserVoUtil.cleanUserInfo(SettingActivity.this);
                    //跳转登录界面
                    IntentUtil.startLoginActivity(SettingActivity.this);
                    //保留登录
                    ActivityManager.retain(LoginActivity.class);
                    // Both keys are removed from the default SPUtils store together with the user
                    // info; the manual logout path removes the same two keys.
                    SPUtils.getInstance().remove("time");
                    SPUtils.getInstance().remove("macAddress");
                    // The button is greyed and disabled because no user is logged in any more,
                    // then an AnyEvent with code 6 and no payload is posted on EventBus to
                    // subscribers elsewhere.
                    tvLoginOut.setEnabled(false);
                    tvLoginOut.setBackgroundResource(R.drawable.shape_r5_4c000000);
                    EventBus.getDefault().post(new AnyEvent(6,null));
                }
            }
        }));

        mTitleCenter.setText("个人设置");
        // The label is "v" followed by the version name, so a version name of 2.1.0 shows as
        // "v2.1.0".
        mVersionCode.setText("v" + APKVersionCodeUtils.getVerName(this));
        String cacheSize = ImageLoaderUtil.getInstance().getCacheSize(this);
        tvCacheSize.setText(cacheSize);
        // The logout button's enabled state and colour reflect the login state when the screen
        // opens; both logout paths later switch it to the grey, disabled look.
        if (UserVoUtil.isLogin()) {
            tvLoginOut.setEnabled(true);
            tvLoginOut.setBackgroundResource(R.drawable.shape_r5_156fc6);
        }else {
            tvLoginOut.setEnabled(false);
            tvLoginOut.setBackgroundResource(R.drawable.shape_r5_4c000000);
        }
        // Started last, after the views are bound, because its callback may make cl1 visible.
        requestPrscrn();
    }

    /**
     * Each toggle is written straight to PreferenceManager; setSwitchState runs before this, so
     * the initial setChecked happens while no listener exists and does not write the stored value
     * back.
     */
    private void setSwithcListener() {
        //设置开关监听
        mSwitchTj.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceManager.getInstance().setSettingScreenCaptureSwitch(isChecked);
        });
    }

    private void setSwitchState() {
        mSwitchTj.setChecked(PreferenceManager.getInstance().getSettingScreenCaptureSwitch());
    }

    //请求版本更新
    private void checkVersionRequst() {
        // The installed version code is sent as a string; the reply's verNo is then compared with
        // AppUtils' version code.
        String code = String.valueOf(StringUtil.getAppVersionCode(this));
        // The request is registered with mCompositeDisposable from the base activity, and errors
        // are shown as a toast with the error message.
        AppMoudle.checkVersion(code, new OnHttpParseResponse<BaseResponse<CheckVersionBean>>() {

            @Override
            public void onSuccessResponse(BaseResponse<CheckVersionBean> baseResponse) {
                // A non-success response shows nothing. On success, a null result or a verNo not
                // greater than the installed code shows the no-update toast: verNo 12 against
                // installed 11 opens the dialog, while 11 against 11 does not. CompulsoryInstall
                // equal to 1 is passed as true to showUpdateDialog.
                if (baseResponse.isSuccess()) {
                    CheckVersionBean bean = baseResponse.getResult();
                    if (bean == null) {
                        ToastTools.showToast(SettingActivity.this, "暂无更新");
                        return;
                    }
                    int versionCode = AppUtils.getAppVersionCode();
                    long verNo = bean.getVerNo();
                    if (verNo > versionCode) {
                        appUpdateHelper.showUpdateDialog(bean.getVerDec(), bean.getDownloadUrl(), bean.getCompulsoryInstall() == 1, bean.getInstallMethod());
                    } else {
                        ToastTools.showToast(SettingActivity.this, "暂无更新");
                    }
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                ToastTools.showToast(SettingActivity.this, responeThrowable.getMessage());
            }
        }, mCompositeDisposable);
    }

    /**
     * One handler serves every bound click id; the account and edit-profile entries need a
     * non-null getUserInfo and otherwise show the login prompt dialog instead.
     */
    @OnClick({R.id.tv_acont_manager, R.id.tv_private_setting, R.id.tv_edit_person, R.id.tv_about_us, R.id.tv_login_out, R.id.item_check_version
            , R.id.item_clear_cache, R.id.title_back, R.id.tv_private_shengming, R.id.beian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //账号管理
            case R.id.tv_acont_manager:
                if (UserVoUtil.getUserInfo() != null) {
                    IntentUtil.startAccountActivity(this);
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
                break;
            //隐私设置
            case R.id.tv_private_setting:
                IntentUtil.startPrivateSettingActvity(this);
                break;

            //用户声明
            case R.id.tv_private_shengming:
                requestDisclaimerDoctor();
                break;

            //编辑资料
            case R.id.tv_edit_person:
                if (UserVoUtil.getUserInfo() != null) {
                    IntentUtil.startPersonManagerActivity(this);
                } else {
                    LoginDialogUtil.showLoginDialog(this, "请登录后进行访问");
                }
                break;

            //关于我们
            case R.id.tv_about_us:
                IntentUtil.startAboutMActivity(this);
                break;

            //退出登录
            case R.id.tv_login_out:
                // Logout starts only after the user confirms in the dialog. The success path posts
                // its storage and view changes through runOnUiThread because the callback may
                // arrive off the main thread; on error only a log line is written and the screen
                // stays unchanged.
                DoubleDialog doubleDialog = new DoubleDialog(this);
                doubleDialog.setTitle("退出登录").setMessage("是否确定退出登录").setInnerListener(() -> {
                    DemoHelper.getInstance().logout(false, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    PreferenceManager.getInstance().shengmingServerFirstShow(true);
                                    UserVoUtil.cleanUserInfo(SettingActivity.this);
                                    //跳转登录界面
                                    IntentUtil.startLoginActivity(SettingActivity.this);
                                    //保留主页
                                    ActivityManager.retain(MainActivity.class);
                                    SPUtils.getInstance().remove("time");
                                    SPUtils.getInstance().remove("macAddress");
                                    tvLoginOut.setEnabled(false);
                                    tvLoginOut.setBackgroundResource(R.drawable.shape_r5_4c000000);
                                    // After the same EventBus event as the view-model path, true
                                    // is posted on the "login_out" LiveDataBus channel for other
                                    // observers.
                                    EventBus.getDefault().post(new AnyEvent(6,null));
                                    //退出登录成功
                                    LiveDataBus.get().with("login_out").postValue(true);
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String message) {
                            EMLog.e("logout", "logout error: error code = " + code + " error message = "+message);
                        }

                        @SuppressWarnings("deprecation")
                        @Override
                        public void onProgress(int progress, String status) {

                        }
                    });
                });
                doubleDialog.show();
                break;

            //清除缓存
            case R.id.item_clear_cache:
                // On confirm, the image disk cache is cleared and a progress indicator is shown;
                // the size is re-read only after a fixed 1000 ms delay rather than on any
                // completion signal.
                DoubleDialog doubleDialog1 = new DoubleDialog(this);
                doubleDialog1.setTitle("提示")
                        .setMessage("确定要清除所有缓存吗？")
                        .setInnerListener(() -> {
                            //清除缓存
                            ImageLoaderUtil.getInstance().clearImageDiskCache(this);
                            showProgress();
                            handler.postDelayed(() -> {
                                hideProgress();
                                String cacheSize1 = ImageLoaderUtil.getInstance().getCacheSize(this);
                                tvCacheSize.setText(cacheSize1);
                            }, 1000);
                        });
                doubleDialog1.show();
                break;

            //版本检测
            case R.id.item_check_version:
                checkVersionRequst();
                break;

            //返回
            case R.id.title_back:
                finish();
                break;

            case R.id.beian:
                // Opens a fixed web page through an ACTION_VIEW intent, left to whichever app
                // handles it.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://beian.miit.gov.cn/#/home")));
                break;
        }
    }

    /**
     * Bound to R.id.switch_ts; it shows and writes the screen-capture preference through
     * setSwitchState and setSwithcListener.
     */
    @BindView(R.id.switch_ts)
    Switch mSwitchTj;

    /**
     * Filled by the first parsed statement response; while it is non-null, later taps show its
     * result directly without a new request.
     */
    private UserSmingBeans userSmingBeans;

    public void requestDisclaimerDoctor() {//用户声明
        if (userSmingBeans != null) {
            showServerShengMingDialog(userSmingBeans.getResult());
            return;
        }
        // A network failure is ignored, so nothing appears and the cache stays empty, which means
        // the next tap requests again.
        ResRequestManager.getInstance().requestDisclaimerDoctor(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here and parsed on the main thread. Any exception, including a
                // null code or body, is swallowed and no dialog appears.
                final String info;
                try {
                    info = response.body().string();
                } catch (Exception e) {
                    return;
                }
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    public void run() {
                        try {
                            // The field is assigned before the code check, so a parsed response is
                            // cached whatever its code is.
                            userSmingBeans = GsonUtils.fromJson(info, UserSmingBeans.class);
                            String code = userSmingBeans.getCode();
                            if (code.equals("0")) {
                                showServerShengMingDialog(userSmingBeans.getResult());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }


    /**
     * Shows cl1 only when the response code is 0, the result is non-null, prscrnList is non-empty
     * and it contains the current chat user name from EMClient; failures, parse errors and every
     * other case leave cl1 unchanged.
     */
    private void requestPrscrn() {
        ResRequestManager.getInstance().requestPrscrn(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String info;
                try {
                    info = response.body().string();
                } catch (Exception e) {
                    return;
                }
                // Parsing and view access are moved to the main thread because OkHttp calls
                // onResponse on a background thread.
                EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                    public void run() {
                        try {
                            ScreenCaptureBean captureBean = GsonUtils.fromJson(info, ScreenCaptureBean.class);
                            if (captureBean.getCode() == 0) {
                                ScreenCaptureBean.ResultDTO result = captureBean.getResult();
                                if (result!=null) {
                                    List<String> prscrnList = result.getPrscrnList();
                                    if (prscrnList != null && prscrnList.size() > 0) {
                                        String userName = EMClient.getInstance().getCurrentUser();
                                        if (prscrnList.contains(userName)) {
                                            cl1.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a new dialog for each call, hands it the raw result string, and shows it through
     * XPopup.
     */
    private void showServerShengMingDialog(String jsonInfo) {
        ServerShengMingDialog serverShengMingDialog = new ServerShengMingDialog(this);
        serverShengMingDialog.setShengMing(jsonInfo);
        new XPopup.Builder(this).asCustom(serverShengMingDialog).show();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
