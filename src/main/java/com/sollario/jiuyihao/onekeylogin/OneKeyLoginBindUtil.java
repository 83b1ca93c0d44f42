/*
 * Runs a phone-number one-tap login that carries a WeChat info string (mWxInfo) and then signs the
 * user into IM. startAuthLogin checks the environment, and on code 600024 the check listener calls
 * getLoginToken. On 600000 the token goes to getResultWithToken, which saves the server's UserVo,
 * and getUserInfo then either rejects the account or calls loginEm. The observer registered in the
 * constructor receives that IM result, syncs ext, nickname and avatar, then opens MainActivity.
 * Failures at the check or token stage open the bind screen with mWxInfo, and all network calls
 * share mCompositeDisposable.
 */
package com.sollario.jiuyihao.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.apiService.moudle.ChannelLocationMoudle;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.dialog.ProgressDialog;
import com.sollario.jiuyihao.em.common.enums.Status;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.group.viewmodels.GroupUserViewModel;
import com.sollario.jiuyihao.em.login.viewmodel.LoginViewModel;
import com.sollario.jiuyihao.em.util.UserExtParseUtl;
import com.sollario.jiuyihao.http.ErrorMessageCode;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.jpush.JpushUtil;
import com.sollario.jiuyihao.onekeylogin.config.AuthPageConfig;
import com.sollario.jiuyihao.onekeylogin.config.BaseUIConfig;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OneKeyLoginBindUtil {

    private static final String TAG = "OneKeyLoginUtil";
    /**
     * Replaced on every getLoginToken call and registered as the helper's auth listener, so only
     * the newest request's listener is active.
     */
    private UMTokenResultListener mTokenResultListener;
    /**
     * Assigned only in startAuthLogin; accelerateLoginPage, getLoginToken, getResultWithToken and
     * obtainMainActivity all dereference it, so startAuthLogin must run first.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;
    /**
     * Built in startAuthLogin; configAuthPage runs before each token request and release runs
     * after a token success or any failure.
     */
    private AuthPageConfig mUIConfig;
    private Context context;
    /**
     * Created lazily by showLoadingDialog and set back to null by hideLoadingDialog, so each show
     * after a hide builds a new dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds the last token that came back with code 600000.
     */
    private String token;

    private LoginViewModel viewModel;
    private GroupUserViewModel groupUserViewModel;
    private CompositeDisposable mCompositeDisposable;
    private String mWxInfo;

    /**
     * Only dialogs, toasts and activity launches use the new context; the view models and the
     * login observer stay bound to the constructor's context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The context is cast to ViewModelStoreOwner here and to LifecycleOwner in observeLogin, so it
     * must be both or a ClassCastException is thrown; startAuthLogin also needs it to be an
     * Activity.
     */
    public OneKeyLoginBindUtil(Context context,String wxInfo) {
        this.context = context;
        mWxInfo = wxInfo;
        viewModel = new ViewModelProvider(((ViewModelStoreOwner) context)).get(LoginViewModel.class);
        groupUserViewModel = new ViewModelProvider(((ViewModelStoreOwner) context)).get(GroupUserViewModel.class);
        mCompositeDisposable = new CompositeDisposable();

        // Registered once so that the loginEm call made later in getUserInfo reports back through
        // this observer.
        observeLogin();

    }

    /**
     * A null resource is ignored. SUCCESS hides loading and passes data to onSuccess. ERROR toasts
     * the message unless callback.hideErrorMsg is set, then calls onError with the code and
     * message. LOADING calls onLoading with data. Any other status does nothing.
     */
    public <T> void parseResource(Resource<T> resource, @NonNull OnResourceParseCallback<T> callback) {
        if(resource == null) {
            return;
        }
        if (resource.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(resource.data);
        } else if (resource.status == Status.ERROR) {
            if(!callback.hideErrorMsg) {
                ToastUtils.showLong(resource.getMessage());
            }

            callback.onError(resource.errorCode,resource.getMessage());

        } else if (resource.status == Status.LOADING) {
            callback.onLoading(resource.data);

        }

    }


    private void observeLogin() {
        viewModel.getEmLoginObservable().observe((LifecycleOwner) context, new Observer<Resource<EaseUser>>() {
            @Override
            public void onChanged(Resource<EaseUser> resource) {

                parseResource(resource, new OnResourceParseCallback<EaseUser>(true) {


                    @Override
                    public void onSuccess(EaseUser data) {

                        // Subscribers get event 16 before the ext sync and profile updates start,
                        // and event 18 after they have been started; those updates are
                        // asynchronous, so 18 does not mean they finished.
                        EventBus.getDefault().post(new AnyEvent(16,  null));
                        asyExt();
                        UserVo userInfo = UserVoUtil.getUserInfo();
                        String toUid = data.getUsername();
                        DemoHelper.getInstance().deleteByParentUserId(toUid);
                        // With no locally saved UserVo, upOwnData is skipped, and this path never
                        // opens MainActivity.
                        if (userInfo != null) {
                            upOwnData(userInfo);
                        }
                        EventBus.getDefault().post(new AnyEvent(18,null));

                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                    }
                });


            }
        });
    }

    /**
     * Fetches IM user info for the current user and runs that user's ext through
     * upDoctorClient(false, ...). A non-empty result is saved to preferences, inserted locally as
     * a GroupUserEntity and pushed back as the ext attribute. If the user has no entry or the
     * result is empty, nothing is written. Errors from either request are ignored.
     */
    public void asyExt() {
        groupUserViewModel.getGroupUserInfo(new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> value) {
                EMUserInfo userInfo = value.get(DemoHelper.getInstance().getCurrentUser());
                if (userInfo != null) {
                    String ext = userInfo.getExt();
                    String upDate = UserExtParseUtl.upDoctorClient(false, ext);
                    if (!TextUtils.isEmpty(upDate)) {
                        PreferenceManager.getInstance().setGroupExt(upDate);
                        GroupUserEntity groupUserEntity = new GroupUserEntity();
                        groupUserEntity.setExt(upDate);
                        groupUserEntity.setAvatar(userInfo.getAvatarUrl());
                        groupUserEntity.setUsername(userInfo.getUserId());
                        groupUserEntity.setNickname(userInfo.getNickname());
                        DemoHelper.getInstance().insert(groupUserEntity);
                        groupUserViewModel.updateOwnInfoByAttributeExt(upDate, new EMValueCallBack<String>() {
                            @Override
                            public void onSuccess(String value) {

                            }

                            @Override
                            public void onError(int error, String errorMsg) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        }, EMClient.getInstance().getCurrentUser());
    }

    /**
     * A non-empty nickname wins over wxNickname. If both are empty, the main screen opens at once.
     * Otherwise it opens once the server replies to the nickname update, whether it accepts it or
     * returns an error.
     */
    public void upOwnData(UserVo userVo) {
        // Example: nickname "" and wxNickname "Li" sends "Li"; nickname "A" sends "A" whatever
        // wxNickname holds.
        String wxNickname = userVo.getWxNickname();
        String nickname = userVo.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            wxNickname = nickname;
        } else if (TextUtils.isEmpty(wxNickname)) {
            wxNickname = "";
        }
        if (!TextUtils.isEmpty(wxNickname)) {
            // The local profile manager is updated before the server call, so the local nickname
            // changes even when the server rejects it.
            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(wxNickname);
            groupUserViewModel.updateOwnInfoByAttributeNick(wxNickname, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    obtainMainActivity();
                }

                @Override
                public void onError(int error, String errorMsg) {
                    obtainMainActivity();
                }
            });
        } else {
            //登录成功跳转页面
            obtainMainActivity();
        }
        // The avatar update runs separately from the nickname callback, so MainActivity may open
        // before it completes.
        String headimgurl = userVo.getHeadimgurl();
        if (!TextUtils.isEmpty(headimgurl)) {
            // Appends the current time, e.g. "a.png" becomes "a.png?sign=<millis>", so the URL
            // changes at each login; the saved UserVo keeps the suffixed form.
            String avatar = headimgurl + "?sign=" + System.currentTimeMillis();
            userVo.setHeadimgurl(avatar);
            UserVoUtil.saveUserInfo( userVo);
            DemoHelper.getInstance().getUserProfileManager().updateUserAvatar(avatar);

            groupUserViewModel.updateOwnInfoByAttrAvatar(avatar, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {

                }

                @Override
                public void onError(int error, String errorMsg) {

                }
            });
        }
    }

    /**
     * 检查当前一键登录环境是否支持，并初始化授权页样式
     */
    public void startAuthLogin() {
        //构建
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(context, mCheckListener);

        // The check result arrives in mCheckListener, which was passed to getInstance above.
        mPhoneNumberAuthHelper.checkEnvAvailable(2);

        //初始化唤起授权页面样式设置
        mUIConfig = BaseUIConfig.init(Constant.UI_TYPE.FULL_PORT_BIND, (Activity) context, mPhoneNumberAuthHelper);
    }

    /**
     * 加速拉起授权页
     */
    public void accelerateLoginPage(int time) {
        // Pre-fetches so the auth page opens faster; the listener is released on either outcome
        // and the result is not used.
        mPhoneNumberAuthHelper.accelerateLoginPage(time, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                mPhoneNumberAuthHelper.releasePreLoginResultListener();
            }

            @Override
            public void onTokenFailed(String vendor, String s) {
                mPhoneNumberAuthHelper.releasePreLoginResultListener();
            }

        });
    }

    /**
     * 检测结果
     */
    private UMTokenResultListener mCheckListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            try {
                UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                if ("600024".equals(tokenRet.getCode())) {
                    EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            getLoginToken(5000);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTokenFailed(String s) {
            EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    IntentUtil.startBindActivity(context,mWxInfo);

                }
            });
        }
    };

    /**
     * Configures the auth page, installs a fresh token listener, requests the token with the given
     * time, then shows the loading dialog, which every callback of that listener hides.
     */
    public void getLoginToken(int time) {
        //配置授权页之后调用登录接口
        mUIConfig.configAuthPage();
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                hideLoadingDialog();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // Code 600001 is only logged; the login page stays open waiting for a further
                    // callback.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i(TAG, "唤起授权页成功：" + s);
                    }
                    // The login page is not quit here; getResultWithToken quits it once the server
                    // replies.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(TAG, "获取token成功");
                        token = tokenRet.getToken();
                        getResultWithToken(token);
                        mUIConfig.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                hideLoadingDialog();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // Any failure code other than 700000 opens the bind screen. With 700000 the
                    // page just closes. In both cases the page is quit and the config released
                    // below, even if parsing threw.
                    if (!"700000".equals(tokenRet.getCode())) {
                        EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                IntentUtil.startBindActivity(context,mWxInfo);

                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPhoneNumberAuthHelper.quitLoginPage();//释放资源
                mUIConfig.release();
            }
        };

        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);//设置监听

        mPhoneNumberAuthHelper.getLoginToken(context, time);
        showLoadingDialog();

    }

    public void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Uses cancel and drops the reference, so a later showLoadingDialog builds a new dialog.
     */
    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }

    }

    /**
     * 用token完成一键登录
     */
    public void getResultWithToken(String token) {
        // Sends the token and mWxInfo to the server, and the login page is quit on every reply. On
        // success, the returned UserVo is saved before getUserInfo runs and event 7 is posted. A
        // failure with ERR_9003 shows its message; other failure codes are silent. Transport
        // errors always toast the throwable's message.
        LoginMoudle.oneKeyLogin(token,mWxInfo, new OnHttpParseResponse<BaseResponse<UserVo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> response) {
                mPhoneNumberAuthHelper.quitLoginPage();
                if (response.isSuccess()) {
                    UserVo userVo = response.getResult();
                    UserVoUtil.saveUserInfo(userVo);
                    getUserInfo();
                    EventBus.getDefault().post(new AnyEvent(7, null));
                } else {
                    if (response.getCode() == ErrorMessageCode.ERR_9003.getCode()) {
                        ToastTools.showToast(context,response.getMessage());
                    }
                }

            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                mPhoneNumberAuthHelper.quitLoginPage();

                ToastTools.showToast(context,throwable.message);
            }

        }, mCompositeDisposable);
    }

    /**
     * Accounts where isAddDoctor or isDcasst is true have the just-saved user info cleared and see
     * the hint dialog, and no IM login starts. Other accounts get push tags and an analytics
     * sign-in. They are reported only when the uid is non-empty. Then loginEm starts, and its
     * result arrives in the observer from observeLogin.
     */
    protected void getUserInfo() {
        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userInfo) {
                //医生端用户不能在此登录
                if (userInfo.isAddDoctor() || userInfo.isDcasst()) {
                    UserVoUtil.cleanUserInfo(context);
                    showHintDialog();
                } else {
                    //设置极光推送标签
                    JpushUtil.setTags(userInfo.getUid(), context);
                    UAUmentUtil.getInstance().onProfileSignIn(userInfo.getUid());

                    if (!TextUtils.isEmpty(userInfo.getUid())) {
                        UserMoudle.reportLogin(null, mCompositeDisposable);
                    }
                    viewModel.loginEm(userInfo.getUid(), userInfo.getPhoneNumber(), false);
                }
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable e) {
                ToastTools.showToast(context, e.message);
            }
        });
    }

    private void showHintDialog() {
        // Tapping outside does not dismiss the dialog. Confirm opens the main screen and cancel
        // does nothing, leaving the user where they are.
        new XPopup.Builder(context).dismissOnTouchOutside(false)
                .asConfirm(null, "当前账号为医生端用户，请前往医生端登录。", "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        obtainMainActivity();

                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, true)
                .show();
    }

    /**
     * Quits the auth page and pops LoginActivity. MainActivity is started only when
     * ActivityManager has no instance of it, so repeated calls do not stack copies.
     */
    public void obtainMainActivity() {
        mPhoneNumberAuthHelper.quitLoginPage();
        ActivityManager.popClass(LoginActivity.class);
        if (ActivityManager.isExistsActivity(MainActivity.class) == null) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    private void getChannelList(String uid) {
        // Saves the my and other channel lists for channel location and posts event 7 on success;
        // errors are ignored.
        UserMoudle.myCategoryList(uid, new OnHttpParseResponse<BaseResponse<MyCategoryBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<MyCategoryBean> response) {

                List<ChannlBean> myList = response.getResult().getMyList();
                List<MyCategoryBean.OtherListBean> otherList = response.getResult().getOtherList();
                //获取默认位置渠道id
                ChannelLocationMoudle.getOtherChannel();
                ChannelLocationMoudle.saveLoginChannel(myList, otherList);


                EventBus.getDefault().post(new AnyEvent(7, null));
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
            }
        }, mCompositeDisposable);
    }

    /**
     * Cancels pending requests tracked by mCompositeDisposable; clear keeps the container usable
     * for later calls. The helper, UI config and observer are left as they are.
     */
    public void release() {
        if (mCompositeDisposable != null) mCompositeDisposable.clear();
    }
}
