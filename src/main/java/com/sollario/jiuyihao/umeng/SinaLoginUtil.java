/*
 * Runs Sina login through UMShareAPI in the same shape as the QQ flow. sinaLogin sets the
 * isAuthing guard and requests Sina platform info, and logAuthListener hands an id and access
 * token to sinaLoginCallBack. The guard is cleared on completion, error, cancel or onResume, and
 * the host Activity must forward onActivityResult so the SDK can finish. deleteLogin revokes Sina
 * authorization and only logs the outcome.
 */
package com.sollario.jiuyihao.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.XLog;

import java.util.Map;

public class SinaLoginUtil extends UmDialog {

    private UMShareAPI mShareAPI = null;
    private Activity mAct;
    private sinaLoginCallBack callback;

    public SinaLoginUtil(Activity act, sinaLoginCallBack call) {
        mAct = act;
        callback = call;
        mShareAPI = UMShareAPI.get(act);
    }

    /**
     * While true, sinaLogin shows a toast instead of starting a second request.
     */
    boolean isAuthing = false;
    public void sinaLogin() {
        if (isAuthing) {
            ToastTools.showToast(mAct, R.string.openning_sina);
            return;
        }
        isAuthing = true;

        if (mShareAPI != null) {
            mShareAPI.getPlatformInfo(mAct, SHARE_MEDIA.SINA, logAuthListener);
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards the result so the SDK can call logAuthListener; skipped when mShareAPI is null.
        if (mShareAPI != null) {
            mShareAPI.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onResume(){
        // Clears the guard on resume so a flow that returns without a callback does not block the
        // next login.
        isAuthing = false;
        hideProgressDialog();
    }

    private UMAuthListener logAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog(mAct, R.string.progress_dialog_tip_type3);

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The dialog is hidden here and again at the end, so it is already gone when the
            // callback runs.
            hideProgressDialog();
            isAuthing = false;

            if (null != data) {
                String openid = null;
                // Id lookup order is uid, then openid, then id; for example, empty uid, empty
                // openid and id 123 give openid 123, and openid stays null if all three are empty.
                if (!TextUtils.isEmpty(data.get("uid")))
                    openid = data.get("uid");
                if (TextUtils.isEmpty(openid)) {
                    if (!TextUtils.isEmpty(data.get("openid")))
                        openid = data.get("openid");
                }
                if (TextUtils.isEmpty(openid)) {
                    if (!TextUtils.isEmpty(data.get("id")))
                        openid = data.get("id");
                }

                String access_token = data.get("access_token");

                // Skipped when data is null.
                if (callback != null) {
                    callback.loginWithsinaInfo(openid, access_token);
                }

            }
            hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            isAuthing = false;
            hideProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            isAuthing = false;
            hideProgressDialog();
        }


    };

    private UMAuthListener delAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            XLog.i(TAG, "delAuthListener onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            XLog.i(TAG, "SINA delAuthListener onComplete");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, final Throwable t) {
            XLog.i(TAG, "SINA delAuthListener onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            XLog.i(TAG, "SINA delAuthListener onCancel");
        }
    };

    public void deleteLogin() {
        mShareAPI.deleteOauth(mAct, SHARE_MEDIA.SINA, delAuthListener);
    }

    /**
     * Receives the chosen id and the access_token value; either may be null.
     */
    public interface sinaLoginCallBack {
        void loginWithsinaInfo(String openid, String access);
    }

}
