/*
 * Forwards a Sonic session's load decisions to one WebView. The session calls loadUrl when it
 * wants a network load, and the loadData methods when it serves page data itself. The WebView must
 * be bound first; until then every call is dropped without effect.
 */
package com.sollario.jiuyihao.sonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * The WebView side of a Sonic session: what the session decides to show (the URL, or the page
 * data it already holds) is loaded into the bound WebView.
 */
public class SonicSessionClientImpl extends SonicSessionClient {
    private WebView webView;

    /**
     * The WebView the session's pages are loaded into.
     */
    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        // extraData is not used; only the URL reaches the WebView.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding,
                                             String historyUrl, HashMap<String, String> headers) {
        // The headers are not applied; the data is loaded exactly as by loadDataWithBaseUrl.
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
