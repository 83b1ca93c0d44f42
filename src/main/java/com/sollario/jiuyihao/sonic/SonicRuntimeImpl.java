/*
 * Adapts the Sonic SDK runtime to Android: cookies are read and written through the WebView
 * CookieManager, SDK log levels map onto android.util.Log, and intercepted responses are built as
 * WebResourceResponse objects. Several hooks give fixed answers instead of checking anything:
 * every URL counts as a Sonic URL, the network is reported valid, no direct host address is
 * offered, and toast and error notifications do nothing.
 */
package com.sollario.jiuyihao.sonic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // Returns false without touching cookies when url is empty or the list is null or empty;
        // otherwise each string is set against url and true is returned whatever CookieManager
        // does with them.
        boolean result = false;
        if (!TextUtils.isEmpty(url) && cookies != null && cookies.size() > 0) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            result = true;
        }
        return result;
    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        // Starts a new thread named SonicThread for every task rather than reusing one.
        new Thread(task, "SonicThread").start();
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {

    }

    @Override
    public File getSonicCacheDir() {
        return super.getSonicCacheDir();
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public String getCurrentUserAccount() {
        return "sonic-demo-master";
    }

    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Yields the Cookie header CookieManager holds for url, which may be null when none is
        // stored.
        return cookieManager.getCookie(url);
    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public String getHostDirectAddress(String host) {
        return null;
    }

    @Override
    public void log(String tag, int level, String message) {
        // INFO, DEBUG and ERROR map to their own Log methods; any other level, such as WARN or
        // VERBOSE, is written at debug level.
        switch (level) {
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.DEBUG:
                Log.d(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            default:
                Log.d(tag, message);
        }
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        WebResourceResponse result = new WebResourceResponse(mimeType, encoding, data);
        // setResponseHeaders exists only from API 21, so on older devices the headers map is
        // dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result.setResponseHeaders(headers);
        }
        return result;
    }

    @Override
    public String getUserAgent() {
       return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
    }
}
