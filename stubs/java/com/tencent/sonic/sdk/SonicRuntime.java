// Stand-in for VasSonic (com.tencent.sonic.sdk): what the host app provides to Sonic (cookies,
// user agent, threads, logging, ...). The stand-in sessions load pages straight in the WebView.
package com.tencent.sonic.sdk;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public File getSonicCacheDir() {
        File dir = new File(context.getCacheDir(), "sonic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public abstract void log(String tag, int level, String message);

    public abstract String getCookie(String url);

    public abstract boolean setCookie(String url, List<String> cookies);

    public abstract String getUserAgent();

    public abstract String getCurrentUserAccount();

    public abstract boolean isSonicUrl(String url);

    public abstract Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers);

    public abstract void showToast(CharSequence text, int duration);

    public abstract void postTaskToThread(Runnable task, long delayMillis);

    public abstract void notifyError(SonicSessionClient client, String url, int errorCode);

    public abstract boolean isNetworkValid();

    public abstract String getHostDirectAddress(String host);
}
