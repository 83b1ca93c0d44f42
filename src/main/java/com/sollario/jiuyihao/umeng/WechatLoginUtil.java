/*
 * Runs WeChat login through UMeng. WechatLogin first deletes any stored WeChat authorization, and
 * only when that completes does it request the user's platform info. umAuthListener turns that
 * info into a uid, an access token and a JSON profile for WechatLoginCallBack. The isAuthing flag
 * blocks a second info request while one is running, and it is cleared on every result and in
 * onResume. The hosting Activity must forward onActivityResult, and deleteLogin revokes the
 * authorization on its own, with only logging and dialog handling.
 */
package com.sollario.jiuyihao.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.XLog;

import java.util.HashMap;
import java.util.Map;

public class WechatLoginUtil extends UmDialog {

    private Activity mAct;
    private UMShareAPI mShareAPI = null;//帐号授权类
    private WechatLoginCallBack callback;
    private Gson gson = new Gson();

    /**
     * Set just before getPlatformInfo is called and cleared by umAuthListener on complete, error
     * or cancel, or by onResume.
     */
    boolean isAuthing = false;
    public interface DeleteWechatAuth {
        void deleteWechat();
    }

    public WechatLoginUtil(Activity activity, WechatLoginCallBack callback) {
        mAct = activity;
        this.callback = callback;
        // UMShareAPI.get gives the SDK entry point for this activity, which is kept for all later
        // calls.
        mShareAPI = UMShareAPI.get(activity);
    }

    /**
     * 微信登录授权
     */
    public void WechatLogin() {

        // 先清除已有授权，完成后再获取用户信息
        mShareAPI.deleteOauth(mAct, SHARE_MEDIA.WEIXIN,new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // While a request is still running, a repeated login only shows a toast and
                // requests nothing.
                if(isAuthing){
                    ToastTools.showToast(mAct,R.string.openning_wechat);
                    return;
                }
                isAuthing = true;
                if (mShareAPI != null) {
                    mShareAPI.getPlatformInfo(mAct, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }


    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

            // The dialog appears when the SDK starts the info request and is hidden in each of the
            // three result callbacks.
            showProgressDialog(mAct,R.string.progress_dialog_tip_type3);

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            if (map != null) {
                // uid is preferred, and unionid is used only when uid is missing or empty; when
                // both are missing, uuid stays null.
                String uuid = null;
                if (!TextUtils.isEmpty(map.get("uid"))) {
                    uuid = map.get("uid");
                }
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(map.get("unionid"))) {
                    uuid = map.get("unionid");
                }

                String token = map.get("access_token");
                Map<String, String> userData = new HashMap<>();
                // SDK keys are renamed for the JSON profile; for example screen_name becomes
                // nickname, iconurl becomes headimgurl and gender becomes a sex code.
                userData.put("unionId", map.get("unionid"));
                userData.put("nickname", map.get("screen_name"));
                userData.put("sex", getGenderCode(map.get("gender")));
                userData.put("city", map.get("city"));
                userData.put("country", map.get("country"));
                userData.put("province", map.get("province"));
                userData.put("headimgurl", map.get("iconurl"));
                userData.put("openid", map.get("openid"));

                if (callback != null) {
                    callback.loginWithWechatInfo(uuid, token, gson.toJson(userData));
                }
            }
            // The reset runs even when map is null, so a later login can still proceed.
            isAuthing = false;
            hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideProgressDialog();
            isAuthing = false;
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            isAuthing = false;
            hideProgressDialog();
        }
    };

    /**
     * Maps the SDK gender text: 男 gives "1", 女 gives "2", and null, empty or any other value gives
     * "0".
     */
    private String getGenderCode(String gender) {
        String code = "0";
        if (TextUtils.isEmpty(gender)) {
            return code;
        }
        if (gender.equals("男")) {
            code = "1";
        } else if (gender.equals("女")) {
            code = "2";
        }
        return code;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resetting here lets a new login start after the screen resumes, even if no result callback
     * arrived.
     */
    public void onResume() {
        isAuthing = false;
        hideProgressDialog();
    }

    public interface WechatLoginCallBack {
        void loginWithWechatInfo(String uid, String token, String userInfo);
    }

    public void deleteLogin(){
        // Unlike WechatLogin, this revocation requests no user info; delAuthListener only logs and
        // shows or hides the dialog.
        mShareAPI.deleteOauth(mAct,SHARE_MEDIA.WEIXIN,delAuthListener);
    }
    
    public UMAuthListener delAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // TAG is the one inherited from UmDialog, so these log lines carry that tag.
            XLog.i(TAG, "delAuthListener onStart");
            showProgressDialog(mAct,R.string.progress_dialog_tip_type3);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            XLog.i(TAG, "WEIXIN  delAuthListener onComplete");
            hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            XLog.i(TAG, "WEIXIN delAuthListener onError");
            hideProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            XLog.i(TAG, "WEIXIN delAuthListener onCancel");
            hideProgressDialog();
        }
    };

}
