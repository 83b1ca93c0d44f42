/*
 * Shared login flow for login-type screens. getUserInfo fetches the account profile. Accounts
 * flagged isAddDoctor or isDcasst are cleared and shown a notice; other accounts get JpushUtil
 * tags, a login report, a channel reload and a loginEm call on LoginViewModel. initData observes
 * that login's result. On success it posts events, syncs the user's extension attributes through
 * asyExt, deletes stored entries under the logged-in username, and uploads the nickname and avatar
 * through upOwnData. obtainMainActivity closes the login-related screens and starts MainActivity
 * only if none exists. BaseActivity.onCreate runs initData, which creates both view models, so the
 * other methods need onCreate to have run.
 */
package com.sollario.jiuyihao.base;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.activity.BindActivity;
import com.sollario.jiuyihao.activity.BindVfCodeActivity;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.activity.VfCodeActivity;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.apiService.moudle.ChannelLocationMoudle;
import com.sollario.jiuyihao.apiService.moudle.LoginMoudle;
import com.sollario.jiuyihao.apiService.moudle.UserMoudle;
import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.group.viewmodels.GroupUserViewModel;
import com.sollario.jiuyihao.em.login.viewmodel.LoginViewModel;
import com.sollario.jiuyihao.em.util.UserExtParseUtl;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.jpush.JpushUtil;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLoginActivity extends BaseActivity {

    protected LoginViewModel viewModel;
    protected GroupUserViewModel groupUserViewModel;
    protected String mobile;

    @Override
    protected void initData() {
        // Both view models are scoped to this activity and exist before the observer below can
        // fire, so the asyExt and upOwnData callbacks can use groupUserViewModel.
        groupUserViewModel = new ViewModelProvider(this).get(GroupUserViewModel.class);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // The observer is tied to this activity's lifecycle and fires for each login result that
        // loginEm posts.
        viewModel.getEmLoginObservable().observe(this, easeUserResource -> {
            parseResource(easeUserResource, new OnResourceParseCallback<EaseUser>(true) {
                @Override
                public void onSuccess(EaseUser data) {
                    EventBus.getDefault().post(new AnyEvent(16, null));
                    // asyExt works through a callback, so its storage steps may finish after the
                    // code below, including the second event post.
                    asyExt();//先取扩展信息
                    UserVo userInfo = UserVoUtil.getUserInfo();

                    DemoHelper.getInstance().deleteByParentUserId(data.getUsername());
                    // With no stored UserVo, upOwnData is skipped, so obtainMainActivity is not
                    // reached from this path.
                    if (userInfo != null) {
                        upOwnData(userInfo);
                    }
                    EventBus.getDefault().post(new AnyEvent(18, null));
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                }
            });
        });
    }

    @Override
    public void asyExt() {
        // Fetches the current user's attributes and takes the entry keyed by the current user. If
        // upDoctorClient turns its ext into a non-empty string, that string is saved to
        // preferences, stored with the avatar and nickname as the user's own record, and pushed
        // back as the ext attribute. A missing entry, an empty result and every error store
        // nothing.
        groupUserViewModel.getGroupUserInfo(new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> value) {
                EMUserInfo info = value.get(DemoHelper.getInstance().getCurrentUser());
                if (info != null) {
                    String upExt = UserExtParseUtl.upDoctorClient(false, info.getExt());
                    if (!TextUtils.isEmpty(upExt)) {
                        PreferenceManager.getInstance().setGroupExt(upExt);

                        GroupUserEntity groupUserEntity = new GroupUserEntity();
                        groupUserEntity.setExt(upExt);
                        groupUserEntity.setAvatar(info.getAvatarUrl());
                        groupUserEntity.setUsername(info.getUserId());
                        groupUserEntity.setNickname(info.getNickname());
                        DemoHelper.getInstance().insert(groupUserEntity); //存储自己信息
                        //将信息存入
                        groupUserViewModel.updateOwnInfoByAttributeExt(upExt, new EMValueCallBack<String>() {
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

    @Override
    public void upOwnData(UserVo info) {
        // Nickname choice: a non-empty getNickname wins, otherwise getWxNickname, otherwise an
        // empty string. Example: nickname "" and Wx nickname "Li" give "Li"; nickname "Amy" gives
        // "Amy" whatever the Wx nickname is.
        String userNiceName = info.getWxNickname();  //微信昵称
        String remarkName = info.getNickname(); //设置的昵称
        if (!TextUtils.isEmpty(remarkName)) {
            userNiceName = remarkName;
        } else {
            if (TextUtils.isEmpty(userNiceName))
                userNiceName = "";
        }
        // The main screen opens only after the nickname upload finishes, or at once when there is
        // no nickname. A failed upload still opens the main screen.
        if (!TextUtils.isEmpty(userNiceName)) {
            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(userNiceName);
            groupUserViewModel.updateOwnInfoByAttributeNick(userNiceName, new EMValueCallBack<String>() {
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
            obtainMainActivity();
        }

        // The avatar URL gets "?sign=" plus the current milliseconds, so "a.png" becomes
        // "a.png?sign=<millis>" and differs on each login. It is saved locally and applied to the
        // local profile before the upload, whose result is ignored.
        String userHeadIv = info.getHeadimgurl(); //头像
        if (!TextUtils.isEmpty(userHeadIv)) {
            String headPic = userHeadIv + "?sign=" + System.currentTimeMillis();
            info.setHeadimgurl(headPic);
            UserVoUtil.saveUserInfo(info);
            DemoHelper.getInstance().getUserProfileManager().updateUserAvatar(headPic); //先更新本地头像
            //上传
            groupUserViewModel.updateOwnInfoByAttrAvatar(headPic, new EMValueCallBack<String>() {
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
     * 获取用户的基本信息
     */
    protected void getUserInfo() {
        LoginMoudle.getUserInfo(mCompositeDisposable, new UserUpdateCallBack() {
            @Override
            public void userUpdateOk(UserVo userVo) {
                // A doctor-side account has its stored info cleared and sees the notice;
                // confirming the notice still calls obtainMainActivity.
                if (userVo.isAddDoctor() || userVo.isDcasst()) {
                    UserVoUtil.cleanUserInfo(BaseLoginActivity.this);
                    showHintDialog();
                } else {
                    JpushUtil.setTags(userVo.getUid(), BaseLoginActivity.this);
                    UAUmentUtil.getInstance().onProfileSignIn(userVo.getUid());

                    // The login report needs a non-empty uid, but setTags and onProfileSignIn run
                    // whatever the uid is.
                    if (!TextUtils.isEmpty(userVo.getUid())) {
                            UserMoudle.reportLogin(null, mCompositeDisposable);
                    }
                    getChannelList("0"); //重新获取频道
                    // The result of loginEm arrives through the observer registered in initData.
                    viewModel.loginEm(userVo.getUid(), userVo.getPhoneNumber(), false);
                }

            }

            // A failed profile fetch is ignored; no screen change or message follows.
            @Override
            public void userUpdateError(ExceptionHandle.ResponeThrowable error) {

            }
        });
    }

    private void getChannelList(String type) {
        // Saves the returned own channel list and the other-channel list, then posts event 7. It
        // uses a new CompositeDisposable of its own, so clearing mCompositeDisposable on destroy
        // does not cancel this request.
        UserMoudle.myCategoryList(type, new OnHttpParseResponse<BaseResponse<MyCategoryBean>>() {
            @Override
            public void onSuccessResponse(BaseResponse<MyCategoryBean> myCategoryBeanBaseResponse) {
                List<ChannlBean> channlList = myCategoryBeanBaseResponse.getResult().getMyList();
                List<MyCategoryBean.OtherListBean> otherListBeans = myCategoryBeanBaseResponse.getResult().getOtherList();
                ChannelLocationMoudle.getOtherChannel();  //获取远程可添加的其他频道
                ChannelLocationMoudle.saveLoginChannel(channlList, otherListBeans);
                EventBus.getDefault().post(new AnyEvent(7, null));
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }

    private void showHintDialog() {
        // The notice says the account is a doctor-side user and must log in on the doctor side.
        // Tapping outside does not dismiss it, confirming calls obtainMainActivity, and cancelling
        // does nothing.
        new XPopup.Builder(BaseLoginActivity.this)
                .dismissOnTouchOutside(false)
                .asConfirm(null, "当前账号为医生端用户，请前往医生端登录。", "取消", "确定", () -> {
                    obtainMainActivity();
                }, () -> {
                }, true).show();
    }

    public void obtainMainActivity() {
        // The login, bind and verification-code screens are popped first. MainActivity is started
        // only when isExistsActivity returns null, so an existing instance is not duplicated.
        ActivityManager.popClass(LoginActivity.class);
        ActivityManager.popClass(BindActivity.class);
        ActivityManager.popClass(BindVfCodeActivity.class);
        ActivityManager.popClass(VfCodeActivity.class);
        if (ActivityManager.isExistsActivity(MainActivity.class) == null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }
}
