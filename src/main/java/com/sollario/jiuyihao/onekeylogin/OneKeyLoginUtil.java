/*
 * Drives one-tap phone-number login from the device check through to opening the main screen,
 * using a phone-number verification helper, the app's login server and the chat SDK.
 * startAuthLogin creates the helper with mCheckListener. A supported-device result calls
 * getLoginToken, which shows the authorization page. A token is exchanged with the server in
 * getResultWithToken, and getUserInfo then loads the profile and starts the chat login. The
 * LoginViewModel observer registered in the constructor finishes the chain: it syncs extension
 * data, nickname and avatar, then calls obtainMainActivity. Any failure along the way routes the
 * user to the alternate login screen or shows a toast.
 */
package com.sollario.jiuyihao.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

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
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.MainActivity;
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

public class OneKeyLoginUtil {
    private static final String TAG = "OneKeyLoginUtil";
    /**
     * Used for dialogs, toasts and activity launches; it may be replaced through setContext.
     */
    private Context context;
    private String token;
    /**
     * Assigned only in startAuthLogin, so every method that touches it, including
     * obtainMainActivity, needs startAuthLogin to have run first.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;// 号码认证SDK实例
    /**
     * Also assigned only in startAuthLogin; getLoginToken dereferences it without a null check.
     */
    private AuthPageConfig mUIConfig;
    private UMTokenResultListener mTokenResultListener; //执行授权登录回调监听
    /**
     * Holds the HTTP requests issued here so that release can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;
    private ProgressDialog progressDialog;

    private LoginViewModel viewModel;
    private GroupUserViewModel groupUserViewModel;

    /**
     * The context must be a ViewModelStoreOwner and a LifecycleOwner, because both view models and
     * the login observer are bound to it. startAuthLogin additionally requires it to be an
     * Activity.
     */
    public OneKeyLoginUtil(Context context) {
        this.context = context;
        viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(LoginViewModel.class);
        groupUserViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(GroupUserViewModel.class);
        mCompositeDisposable = new CompositeDisposable();
        observeLogin();
    }

    /**
     * Only later dialogs, toasts and launches use the new context; the view models and the
     * observer stay bound to the one given to the constructor.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A null resource is ignored, and a status other than the three below does nothing. Only the
     * success path calls hideLoading; the error path shows a long toast unless the callback
     * suppresses messages, then passes the code and message to onError.
     */
    public <T> void parseResource(Resource<T> resource, OnResourceParseCallback<T> callback) {
        if (resource == null) {
            return;
        }
        if (resource.status == Status.SUCCESS) {
            callback.hideLoading();
            callback.onSuccess(resource.data); // 4、主要逻辑，请求成功的处理
        } else if (resource.status == Status.ERROR) {
            if (!callback.hideErrorMsg) {
                ToastUtils.showLong(resource.getMessage()); // 2、错误消息的统一显示
            }
            callback.onError(resource.errorCode, resource.getMessage()); // 3、错误消息的回调处理
        } else if (resource.status == Status.LOADING) {
            callback.onLoading(resource.data); // 1、正在请求中的处理
        }
    }

    private void observeLogin() {
        // The observer lives as long as the context's lifecycle, so each chat login started by
        // viewModel.loginEm in getUserInfo ends up here.
        viewModel.getEmLoginObservable().observe((LifecycleOwner) context, new Observer<Resource<EaseUser>>() {
            @Override
            public void onChanged(Resource<EaseUser> resource) {
                parseResource(resource, new OnResourceParseCallback<EaseUser>(true) {
                    @Override
                    public void onSuccess(EaseUser data) {
                        // Two events bracket the post-login work. Event 16 is posted before
                        // extension, nickname and avatar syncing starts, and event 18 after those
                        // calls have been issued, though their asynchronous results may still be
                        // pending.
                        EventBus.getDefault().post(new AnyEvent(16, null));
                        asyExt();//设置群扩展信息
                        UserVo userInfo = UserVoUtil.getUserInfo();
                        // Local records whose parent user is the just-logged-in chat user are
                        // deleted before the profile data is pushed again.
                        DemoHelper.getInstance().deleteByParentUserId(data.getUsername());

                        if(userInfo != null){
                            upOwnData(userInfo);
                        }

                        EventBus.getDefault().post(new AnyEvent(18, null));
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
     * Fetches the chat-side user info for the current user and rewrites its extension string. A
     * non-empty result is saved to preferences, cached as a local GroupUserEntity and pushed back
     * to the server. An empty result, a missing user or a fetch error leaves everything untouched,
     * and the outcome of the server update is ignored.
     */
    public void asyExt(){
        //同步当前环信扩展信息
        groupUserViewModel.getGroupUserInfo(new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> map) {
                EMUserInfo emUserInfo = map.get(DemoHelper.getInstance().getCurrentUser());
                if(emUserInfo != null){
                    String ext = UserExtParseUtl.upDoctorClient(false, emUserInfo.getExt());
                    if(!TextUtils.isEmpty(ext)){
                        PreferenceManager.getInstance().setGroupExt(ext);

                        GroupUserEntity entity = new GroupUserEntity();
                        entity.setExt(ext);
                        entity.setAvatar(emUserInfo.getAvatarUrl());
                        entity.setUsername(emUserInfo.getUserId());
                        entity.setNickname(emUserInfo.getNickname());

                        DemoHelper.getInstance().insert(entity);
                        groupUserViewModel.updateOwnInfoByAttributeExt(ext, new EMValueCallBack<String>() {
                            @Override
                            public void onSuccess(String o) { }

                            @Override
                            public void onError(int i, String s) { }
                        });
                    }
                }
            }

            @Override
            public void onError(int i, String s) { }
        }, EMClient.getInstance().getCurrentUser());
    }

    /**
     * The display name prefers the account nickname over the WeChat nickname. For example,
     * nickname "" with WeChat nickname "Lin" gives "Lin", while nickname "Ann" gives "Ann"
     * whatever the WeChat value is. If neither is set, MainActivity is opened at once with no
     * server name update.
     */
    public void upOwnData(UserVo vo){
        String nickName = "";
        String nickname = vo.getWxNickname();
        if (!TextUtils.isEmpty(vo.getNickname())) {
            nickName = vo.getNickname();
        } else if (!TextUtils.isEmpty(nickname)) {
            nickName = nickname;
        }

        if (!TextUtils.isEmpty(nickName)) {
            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nickName);
            // MainActivity is opened once the server nickname update finishes, whether it succeeds
            // or fails.
            groupUserViewModel.updateOwnInfoByAttributeNick(nickName, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String o) {
                    obtainMainActivity();
                }

                @Override
                public void onError(int i, String s) {
                    obtainMainActivity();
                }
            });
        } else {
            obtainMainActivity();
        }

        // The avatar block runs after the nickname branch has been started, so MainActivity may
        // already be opening while the avatar is saved and pushed.
        String headImgUrl = vo.getHeadimgurl();
        if(!TextUtils.isEmpty(headImgUrl)){
            // The current time in milliseconds is appended as a query parameter, so each login
            // yields a different URL. For example, "a.png" becomes "a.png?sign=" followed by the
            // millisecond count. The updated value is written back into the saved user info and
            // into both profile stores.
            headImgUrl += "?sign="+System.currentTimeMillis();
            vo.setHeadimgurl(headImgUrl);
            UserVoUtil.saveUserInfo(vo);
            DemoHelper.getInstance().getUserProfileManager().updateUserAvatar(headImgUrl);
            groupUserViewModel.updateOwnInfoByAttrAvatar(headImgUrl, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String o) { }

                @Override
                public void onError(int i, String s) { }
            });
        }
    }

    /**
     * 一键登录
     */
    public void startAuthLogin() {
        // mCheckListener receives the environment-check result and decides whether to continue to
        // getLoginToken or fall back to the other login screen.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(context, mCheckListener); //创建授权页实例
        mPhoneNumberAuthHelper.checkEnvAvailable(2); //检查当前网络环境是否支持号码认证

        // The UI configuration is built for the full-screen portrait layout and is later used by
        // getLoginToken and released after a token result.
        mUIConfig = BaseUIConfig.init(Constant.UI_TYPE.FULL_PORT, (Activity) context, mPhoneNumberAuthHelper);//创建授权UI配置器
    }

    /**
     * 加速预取号
     * @param timeOut
     */
    public void accelerateLoginPage(int timeOut){
        // Prefetching only warms up the login page; success and failure are both just logged, and
        // in either case the prefetch listener is released.
        mPhoneNumberAuthHelper.accelerateLoginPage(timeOut, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.i(TAG, "accelerateLoginPage：" + s);
                mPhoneNumberAuthHelper.releasePreLoginResultListener();//释放预取号监听接口
            }
            @Override
            public void onTokenFailed(String s, String s1) {
                Log.i(TAG, "accelerateLoginPage：" + s+"  "+s1);
                mPhoneNumberAuthHelper.releasePreLoginResultListener();//释放预取号监听接口
            }
        });
    }

    /**
     *  获取号码认证token
     * @param timeOut
     */
    public void getLoginToken(int timeOut){
        // The page must be configured before getLoginToken shows it. The loading dialog is shown
        // after the request is made and is hidden by either callback.
        mUIConfig.configAuthPage();
        mTokenResultListener = new UMTokenResultListener() {

            @Override
            public void onTokenSuccess(String s) {
                Log.i(TAG, "onTokenSuccess：" + s);
                // Hidden for every success code, including the page-shown notification, not only
                // when the token arrives.
                hideLoadingDialog();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {//调起授权登录页成功
                        Log.i(TAG, "调起授权页成功：" + s);
                    }
                    // Only this code carries a usable token; it is stored in the field, exchanged
                    // with the server, and then the UI configuration is released.
                    if ("600000".equals(tokenRet.getCode())) {//获取token成功

                        Log.i(TAG, "获取token成功：" + s);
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
                Log.i(TAG, "onTokenFailed：" + s);
                hideLoadingDialog();
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                    // Every failure code other than 700000 sends the user to the alternate login
                    // screen. If the result cannot be parsed, no screen is opened, but the page is
                    // still closed and the configuration released below.
                    if (!"700000".equals(tokenRet.getCode())) {
                        EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                IntentUtil.startOtherLoginActivity(context);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPhoneNumberAuthHelper.quitLoginPage();
                mUIConfig.release();

            }
        };

        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);//设置监听器
        mPhoneNumberAuthHelper.getLoginToken(context, timeOut);//调起认证页面
        showLoadingDialog();
    }

    /**
     * Reuses the existing dialog when there is one and never shows it twice.
     */
    public void showLoadingDialog() {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        if(!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            // The dialog is set to null after cancelling, so the next showLoadingDialog builds a
            // fresh one against the current context.
            progressDialog = null;
        }
    }

    /**
     * The result of checkEnvAvailable arrives here. Only code 600024 proceeds, requesting a token
     * with a 5000 ms timeout on the main thread. Other success codes do nothing, and a failure
     * opens the alternate login screen.
     */
    private UMTokenResultListener mCheckListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {

            try {
                Log.i(TAG, "检查授权：" + s);
                UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                String code = umTokenRet.getCode();
                if ("600024".equals(code)) { //终端支持认证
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
            Log.i(TAG, "检查授权失败：" + s);
            EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    IntentUtil.startOtherLoginActivity(context);
                }
            });

        }
    };

    /**
     * 一键登录获取用户信息
     * @param token
     */
    public void getResultWithToken(String token) {
        // The authorization page is closed on every server outcome. A successful response saves
        // the returned user and loads the full profile. Error code ERR_9003 shows the server's
        // message, while any other unsuccessful code closes the page without telling the user
        // anything.
        LoginMoudle.oneKeyLogin(token, null, new OnHttpParseResponse<BaseResponse<UserVo>>() {
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> response) {
                mPhoneNumberAuthHelper.quitLoginPage();
                if (response.isSuccess()) {
                    UserVoUtil.saveUserInfo(response.getResult());
                    getUserInfo();
                }else if(response.getCode() == ErrorMessageCode.ERR_9003.getCode()){
                    ToastTools.showToast(context, response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable throwable) {
                mPhoneNumberAuthHelper.quitLoginPage();
                ToastTools.showToast(context, throwable.message);
            }
        }, mCompositeDisposable);
    }

    /**
     * Accounts flagged by isAddDoctor or isDcasst have their saved info cleared and get the hint
     * dialog instead of a login. Every other account is tagged for push, signed into analytics,
     * reported to the server when its uid is non-empty, has its channel list loaded and is logged
     * into chat. The chat result is then handled by observeLogin.
     */
    protected  void getUserInfo() {
        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo vo) {
                if(vo.isAddDoctor() || vo.isDcasst()) {
                    UserVoUtil.cleanUserInfo(context);
                    showHintDialog();
                }else{
                    JpushUtil.setTags(vo.getUid(), context);
                    UAUmentUtil.getInstance().onProfileSignIn(vo.getUid());

                    if (!TextUtils.isEmpty(vo.getUid())) {
                        UserMoudle.reportLogin(null, mCompositeDisposable);
                    }

                    getChannelList("0"); //我和我的频道列表
                    viewModel.loginEm(vo.getUid(), vo.getPhoneNumber(), false);
                }
            }

            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable throwable) {
                ToastTools.showToast(context, throwable.message);
            }
        });
    }

    private void showHintDialog() {
        // The dialog cannot be dismissed by touching outside it. The first callback opens
        // MainActivity, and the second does nothing.
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asConfirm(null, "当前账号为医生端用户，请前往医生端登录。", "取消", "确定",
                        () -> obtainMainActivity(),
                        () -> {

                        }, true).show();
    }

    /**
     * Closes the authorization page and starts MainActivity only if no instance is already
     * tracked, so repeated calls from the nickname callbacks do not stack copies.
     */
    public void obtainMainActivity(){
        mPhoneNumberAuthHelper.quitLoginPage();
        //MainActivity 不存在时重新打开
        if (ActivityManager.isExistsActivity(MainActivity.class) == null) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * 我和我的频道列表
     */
    private void getChannelList(String channelId) {
        // Asks for the channel lists with id "0". On success, both the user's list and the other
        // list are saved locally and event 7 is posted; errors are ignored.
        UserMoudle.myCategoryList(channelId, new OnHttpParseResponse<BaseResponse<MyCategoryBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<MyCategoryBean> response) {
                List<ChannlBean> myList = response.getResult().getMyList();
                List<MyCategoryBean.OtherListBean> otherList = response.getResult().getOtherList();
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
     * clear cancels any pending requests but leaves the container usable, so the object can keep
     * issuing requests after this call.
     */
    public void  release(){
        if(mCompositeDisposable != null) mCompositeDisposable.clear();
    }
}
