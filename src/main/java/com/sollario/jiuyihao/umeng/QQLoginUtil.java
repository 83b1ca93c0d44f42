/*
 * Runs QQ login through UMShareAPI. QQLogin sets the isAuthing guard and requests QQ platform
 * info. umAuthListener shows a progress dialog on start and, on completion, passes an openid and
 * access token to QQLoginCallBack. The guard is cleared on completion, error, cancel or onResume,
 * and the host Activity must forward onActivityResult here for the SDK to deliver its result.
 * deleteLogin revokes QQ authorization and only logs the outcome.
 */
package com.sollario.jiuyihao.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.util.ToastTools;
import com.sollario.jiuyihao.util.XLog;

import java.util.Map;

public class QQLoginUtil extends UmDialog {

    private UMShareAPI mShareAPI = null;
    private Activity mAct;

    private QQLoginCallBack callback;

    public QQLoginUtil(Activity act, QQLoginCallBack call) {
        mAct = act;
        callback = call;
        mShareAPI = UMShareAPI.get(act);
    }

    /**
     * Set while a request is pending; further QQLogin calls only show a toast until it is cleared.
     */
    boolean isAuthing = false;

    public void QQLogin() {
        if (isAuthing){
            ToastTools.showToast(mAct,R.string.openning_qq);
            return;
        }
        isAuthing = true;

        if (mShareAPI != null) {
            // If mShareAPI is null no request starts and isAuthing stays set until onResume.
            mShareAPI.getPlatformInfo(mAct, SHARE_MEDIA.QQ, umAuthListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        mShareAPI.onActivityResult(requestCode, resultCode, intent);
        Log.d("auth","on activity re 3");
    }

    public void onResume(){
        // Clears the guard when the host returns, so a flow that comes back without a listener
        // callback does not block later logins.
        isAuthing = false;
        hideProgressDialog();
    }
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog(mAct, R.string.progress_dialog_tip_type3);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            isAuthing = false;

            if (null != data) {
                String openid = null;
                // uid is preferred and openid is the fallback; the result stays null if both are
                // empty, and access_token may also be null.
                if (!TextUtils.isEmpty(data.get("uid")))
                    openid = data.get("uid");
                if (TextUtils.isEmpty(openid)) {
                    if (!TextUtils.isEmpty(data.get("openid")))
                        openid = data.get("openid");
                }
                String access_token = data.get("access_token");

                // With null data the callback is skipped and only the dialog is hidden.
                if (callback != null) {
                    callback.loginWithQQInfo(openid, access_token);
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
            XLog.i(TAG, "QQ delAuthListener onComplete");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, final Throwable t) {
            XLog.i(TAG, "QQ delAuthListener onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            XLog.i(TAG, "QQ delAuthListener onCancel");
        }
    };

    public void deleteLogin() {
        mShareAPI.deleteOauth(mAct, SHARE_MEDIA.QQ, delAuthListener);
    }

    public interface QQLoginCallBack {
        void loginWithQQInfo(String openid, String access);
    }
}
