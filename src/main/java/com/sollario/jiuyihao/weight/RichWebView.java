/*
 * The three constructors all call init, so a view inflated from XML gets the same fixed
 * WebSettings as one built in code. It also hides both scrollbars.
 */
package com.sollario.jiuyihao.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for the hosted H5 pages (booking pages and the like): JavaScript, DOM storage, wide
 * viewport and mixed content are on, so those pages run as in a browser.
 */
public class RichWebView extends WebView {

    public RichWebView(Context context) {
        super(context);
        init();
    }

    public RichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode uses the page's viewport meta tag and, when
        // the page is wider than the view, zooms out until it fits the view width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Script may call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // In compatibility mode an HTTPS page may load some HTTP content, such as images, while
        // active content such as scripts stays blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // LOAD_DEFAULT lets the HTTP cache headers decide between cache and network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
    }
}
