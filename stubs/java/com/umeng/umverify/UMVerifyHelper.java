// Stand-in for Umeng U-Verify (com.umeng.umverify): one-key login through the carrier is not
// available here. The environment check, the token request and the pre-fetch all report a
// failure (code 600008) on the main thread, so the app falls back to its own phone + SMS login.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

public class UMVerifyHelper {
    /** Code of the failure every request answers with. */
    public static final String CODE_NOT_AVAILABLE = "600008";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenListener;
    private UMPreLoginResultListener preLoginListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.tokenListener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    private static String notAvailable() {
        UMTokenRet ret = new UMTokenRet();
        ret.setCode(CODE_NOT_AVAILABLE);
        ret.setMsg("一键登录不可用");
        return ret.toJsonString();
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void checkEnvAvailable(int type) {
        final UMTokenResultListener l = tokenListener;
        if (l != null) {
            handler.post(() -> l.onTokenFailed(notAvailable()));
        }
    }

    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener l = tokenListener;
        if (l != null) {
            handler.post(() -> l.onTokenFailed(notAvailable()));
        }
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        preLoginListener = listener;
        handler.post(() -> {
            UMPreLoginResultListener l = preLoginListener;
            if (l != null) {
                l.onTokenFailed("", notAvailable());
            }
        });
    }

    public void releasePreLoginResultListener() {
        preLoginListener = null;
    }

    public void quitLoginPage() {
        // no login page is ever shown
    }
}
