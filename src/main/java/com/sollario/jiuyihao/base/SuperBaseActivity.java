/*
 * Base activity that ties each screen to the app's login state and the EMClient chat SDK session.
 * onCreate registers EventBus for classes annotated with BindEventBus, pushes the activity onto
 * ActivityManager, listens for "account_change" events and creates the group-user and login view
 * models. Every onResume compares the app login with the SDK connection, then clears
 * notifications. When loginEm succeeds, the login observer syncs the user's group ext, nickname
 * and avatar to the SDK. parseResource is the shared way to turn a Resource into callback calls,
 * and showExceptionDialog sends the user back to LoginActivity.
 */
package com.sollario.jiuyihao.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.apiService.moudle.SingleChatOrderMoudle;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.em.common.enums.Status;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.group.viewmodels.GroupUserViewModel;
import com.sollario.jiuyihao.em.login.viewmodel.LoginViewModel;
import com.sollario.jiuyihao.em.util.UserExtParseUtl;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class SuperBaseActivity extends AppCompatActivity {
    /**
     * Returned by showKeyBorad, which setFitSystemForTheme passes to keyboardEnable, so it must be
     * set before that call to take effect.
     */
    public boolean showKeborad = true;
    /**
     * Created in onCreate, so setFitSystemForTheme only works after super.onCreate has run.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Kept so the next showExceptionDialog call can dismiss a dialog that is still showing.
     */
    private AlertDialog logoutDialog;
    /**
     * Scoped to this activity by ViewModelProvider in onCreate; asyExt, upOwnData and loginEm all
     * use these two view models and fail if called before onCreate.
     */
    private GroupUserViewModel groupUserViewModel;
    private LoginViewModel viewModel;

    @Override
    protected void onResume() {
        super.onResume();
        UAUmentUtil.getInstance().onActivityResume(this);
        // Runs on every return to the foreground, so a session dropped while the app was in the
        // background is caught here.
        checkRealLogin();
        // cancelAll removes every notification this app has posted, not only chat ones.
        cleatNotity();
    }

    /**
     * 清除派送的推送消息
     */
    private void cleatNotity() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) mNotificationManager.cancelAll();
    }


    /**
     * Handles two mismatches. If the app is logged in but the SDK is disconnected, it asks the
     * server again through checkLogin, which does not read its argument. If the app is logged out
     * but the SDK is still connected, it logs the SDK out and clears local state. Any exception is
     * swallowed.
     */
    private void checkRealLogin() {
        try {
            if (UserVoUtil.isLogin()) {
                //sdk未登陆
                if (!EMClient.getInstance().isConnected()) {
                    checkLogin("同一帐号已在其他设备登录");
                }
            } else {
                //确认sdk和大国一致
                if (EMClient.getInstance().isConnected()) {
                    DemoHelper.getInstance().logout(false, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // Runs only after the SDK logout succeeds: clears stored user info,
                            // calls ActivityManager.retain with MainActivity, removes the "time"
                            // and "macAddress" keys, posts AnyEvent code 6 and sets "login_out" to
                            // true. On error nothing local is changed.
                            UserVoUtil.cleanUserInfo(SuperBaseActivity.this);
                            ActivityManager.retain(MainActivity.class);
                            SPUtils.getInstance().remove("time");
                            SPUtils.getInstance().remove("macAddress");
                            EventBus.getDefault().post(new AnyEvent(6, null));
                            LiveDataBus.get().with("login_out").postValue(true);

                        }

                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 更新用户信息
     */
    public void upDateUserInfo() {
        // The user is read once, before the request, so the copy that is saved is the one taken at
        // call time with only passStatus changed.
        UserVo userVo = UserVoUtil.getUserInfo();
        SingleChatOrderMoudle.singleChatinfo(new OnHttpParseResponse<BaseResponse<PrivateChatInfoBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<PrivateChatInfoBean> response) {
                if (response.isSuccess()) {
                    PrivateChatInfoBean result = response.getResult();
                    if (result == null) {
                        return;
                    }
                    //vip过期
                    if (userVo != null) {
                        // Only the VIP-expired flag from the chat-info result is copied, into
                        // passStatus.
                        userVo.setPassStatus(result.getVipExpired());
                    }
                    UserVoUtil.saveUserInfo(userVo);
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable ex) {

            }
        }, new CompositeDisposable());


    }

    @Override
    protected void onPause() {
        super.onPause();
        UAUmentUtil.getInstance().onActivityPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same annotation check is made in onDestroy, so registering and unregistering always
        // match for a given class.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        // Makes this activity the current one; onDestroy pops it only if it is still current.
        ActivityManager.push(this);
        registerAccountObservable();
        mImmersionBar = ImmersionBar.with(this);
        //群成员信息的更新
        groupUserViewModel = new ViewModelProvider(this).get(GroupUserViewModel.class);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Fires for each change of the SDK login result, including results from loginEm. On
        // success it syncs the group ext first, then nickname and avatar from the stored user, if
        // there is one.
        viewModel.getEmLoginObservable().observe(this, eMLoginResource -> parseResource(eMLoginResource, new OnResourceParseCallback<EaseUser>(true) {
            @Override
            public void onSuccess(EaseUser data) {
                asyExt();
                UserVo userInfo = UserVoUtil.getUserInfo();
                if (userInfo != null) {
                    upOwnData(userInfo);
                }
            }


            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
            }
        }));

    }

    /**
     * 同步群里面信息
     */
    public void asyExt() {
        //更新自己信息
        groupUserViewModel.getGroupUserInfo(new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> value) {
                // The map is keyed by user id. The request is made for EMClient's current user,
                // and the lookup uses DemoHelper's current user.
                EMUserInfo emUserInfo = value.get(DemoHelper.getInstance().getCurrentUser());
                if (emUserInfo != null) {
                    // An empty result from upDoctorClient skips all writes. Otherwise the ext is
                    // cached in PreferenceManager, stored locally as a GroupUserEntity and pushed
                    // back to the server, and the outcome of that push is ignored.
                    String ext = UserExtParseUtl.upDoctorClient(false, emUserInfo.getExt());
                    if (!TextUtils.isEmpty(ext)) {
                        //更新缓存数据
                        PreferenceManager.getInstance().setGroupExt(ext);
                        GroupUserEntity userEntity = new GroupUserEntity();
                        userEntity.setExt(ext);
                        userEntity.setAvatar(emUserInfo.getAvatarUrl());
                        userEntity.setUsername(emUserInfo.getUserId());
                        userEntity.setNickname(emUserInfo.getNickname());
                        DemoHelper.getInstance().insert(userEntity);
                        groupUserViewModel.updateOwnInfoByAttributeExt(ext, new EMValueCallBack<String>() {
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
     * nickname wins over wxNickname. For example, nickname "Li" with wxNickname "abc" gives "Li".
     * An empty nickname with "abc" gives "abc". Both empty or null give "", which skips the
     * update.
     */
    public void upOwnData(UserVo userInfo) {
        //更新昵称
        String wxNickname = userInfo.getWxNickname();
        String nickname = userInfo.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            wxNickname = nickname;
        } else if (TextUtils.isEmpty(wxNickname)) {
            wxNickname = "";
        }
        if (!TextUtils.isEmpty(wxNickname)) {
            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(wxNickname);
            //更新群资料
            groupUserViewModel.updateOwnInfoByAttributeNick(wxNickname, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {

                }

                @Override
                public void onError(int error, String errorMsg) {

                }
            });
        }
        //更新头像
        String headimgurl = userInfo.getHeadimgurl();
        if (!TextUtils.isEmpty(headimgurl)) {
            // The millisecond timestamp makes each upload give a different URL, for example
            // "a.png" becomes "a.png?sign=<millis>". That URL is saved to stored user info and
            // sent as both profile and group avatar.
            headimgurl = headimgurl + "?sign=" + System.currentTimeMillis();
            userInfo.setHeadimgurl(headimgurl);
            UserVoUtil.saveUserInfo(userInfo);
            DemoHelper.getInstance().getUserProfileManager().updateUserAvatar(headimgurl);

            //更新群头像
            groupUserViewModel.updateOwnInfoByAttrAvatar(headimgurl, new EMValueCallBack<String>() {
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
     * @param fitSystem        是否改变布局 false状态栏纯色由statusBarColor控制。【fitsSystemWindows】
     * @param statusBarColor   状态栏-颜色。【statusBarColor】
     * @param isDarkFont       状态栏-字体和按键颜色true深色false白色。【statusBarDarkFont】
     */
    public void setFitSystemForTheme(boolean fitSystem, int statusBarColor, boolean isDarkFont) {
        // init applies the whole chain. The navigation bar is always white, and keyboard handling
        // comes from showKeyBorad, which subclasses may override.
        mImmersionBar.fitsSystemWindows(fitSystem)
                .statusBarColor(statusBarColor)
                .statusBarDarkFont(isDarkFont)
                .keyboardEnable(showKeyBorad())
                .navigationBarColor(R.color.white).init();
    }

    public boolean showKeyBorad() {
        return showKeborad;
    }

    public void setShowKeborad(boolean showKeborad) {
        this.showKeborad = showKeborad;
    }


    /**
     * The observer runs only while this activity's lifecycle is active. Events that are null or
     * have isAccountChange false are ignored. Each of account_removed, kicked_by_another_device,
     * conflict and user_forbidden leads to checkLogin. account_removed is always taken by the
     * first branch, and any other event name is ignored.
     */
    protected void registerAccountObservable() {
        LiveDataBus.get().with("account_change", EaseEvent.class)
                .observe(this, easeEvent -> {
                    if (easeEvent == null) {
                        return;
                    }

                    boolean isAccountChange = easeEvent.isAccountChange();
                    if (!isAccountChange) {
                        //do nothing
                        return;
                    }

                    String event = easeEvent.event;
                    if (TextUtils.equals(event, "account_removed")
                            || TextUtils.equals(event, "kicked_by_another_device")) {
                        //被迫下线，重新校验登录状态

                        checkLogin(event);
                    } else if (TextUtils.equals(event, "conflict")
                            || TextUtils.equals(event, "account_removed")
                            || TextUtils.equals(event, "user_forbidden")//用户被封
                    ) {

                        checkLogin(event);
                    }
                });
    }

    /**
     * Fetches the user from the server. If the app is then logged out, checkRealLogin runs again
     * and logs the SDK out if it is still connected. If the app is logged in but the SDK is
     * disconnected, loginEm reconnects it. On failure the error is handed to
     * ErrorCode.Error.handleError.
     */
    public void checkLogin(String event) {
        LoginMoudle.getUserInfo(new CompositeDisposable(), new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userVo) {

                if (!UserVoUtil.isLogin()) {
                    checkRealLogin();
                    return;
                }

                //退出重新登录
                if (UserVoUtil.isLogin() && !EMClient.getInstance().isConnected()) {
                    loginEm();
                }
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable e) {
                ErrorCode.Error.handleError(e.code, SuperBaseActivity.this, e.message);

            }
        });
    }

    /**
     * sdk再次登录
     */
    public void loginEm() {
        // Needs a stored user, since getUserInfo's result is used directly. The outcome arrives
        // through getEmLoginObservable, observed in onCreate.
        viewModel.loginEm(UserVoUtil.getUserInfo().getUid(), UserVoUtil.getUserInfo().getPhoneNumber(), false);
    }

    /**
     * 所有请求，错误解析在这里处理
     */
    public <T> void parseResource(Resource<T> resource, OnResourceParseCallback<T> callback) {
        // A null resource is ignored, and so is any status other than the three handled below.
        if (resource == null) {
            return;
        }
        //成功
        if (resource.status == Status.SUCCESS) {
            //隐藏显示
            callback.hideLoading();
            callback.onSuccess(resource.data);
        }
        //失败
        else if (resource.status == Status.ERROR) {
            //是否需要隐藏错误toast
            if (!callback.hideErrorMsg) {
                ErrorCode.Error.handleError(resource.errorCode, SuperBaseActivity.this, resource.getMessage());
            }
            callback.onError(resource.errorCode, resource.getMessage());
        } else if (resource.status == Status.LOADING) {
            callback.onLoading(resource.data);
        }
    }

    /**
     * toast
     */
    public void showToast(String message) {
        ToastUtils.showLong(message);
    }

    /**
     * Takes a string resource id rather than text.
     */
    public void showToast(int message) {
        ToastUtils.showLong(message);
    }


    public void showExceptionDialog(String exception) {
        // Dismisses the previous dialog so two logout dialogs never stack.
        if (logoutDialog != null && logoutDialog.isShowing() && !isFinishing()) {
            logoutDialog.dismiss();
        }

        // The dialog cannot be cancelled, so the user must press OK. That clears every activity
        // through popAll, opens LoginActivity and finishes this one.
        logoutDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.em_account_logoff_notification)
                .setMessage(getExceptionMessageId(exception))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityManager.popAll();
                        SuperBaseActivity.this.startActivity(new Intent(SuperBaseActivity.this, LoginActivity.class));
                        SuperBaseActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .create();
        logoutDialog.show();
    }

    /**
     * Maps an account event to a message. For example, "user_forbidden" gives
     * em_account_user_forbidden, and any unmatched name gives Network_error. A null argument
     * throws, because equals is called on it.
     */
    private int getExceptionMessageId(String exceptionType) {
        if (exceptionType.equals("conflict")) {
            return R.string.em_account_connect_conflict;
            //被移除 走这个
        } else if (exceptionType.equals("account_removed")) {
            return R.string.em_account_user_remove;
        } else if (exceptionType.equals("user_forbidden")) {
            return R.string.em_account_user_forbidden;
        }
        return R.string.Network_error;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            // Unregistering comes before the early return below, so it happens even when this
            // activity is not the current one.
            EventBus.getDefault().unregister(this);
        }
        // Pops only when this instance is the current activity, compared by hashCode. Destroying
        // an activity lower in the stack leaves ActivityManager unchanged.
        if (ActivityManager.current() == null || ActivityManager.current().hashCode() != this.hashCode()) {
            return;
        }
        ActivityManager.pop(this);

    }
}
