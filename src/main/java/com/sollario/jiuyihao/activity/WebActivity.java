/*
 * Loads one URL from the intent into a RichWebView, with a progress bar and an EmptyView2 that
 * replaces the page when there is no URL, no network, or the page itself fails. initData reads the
 * extras, prepares the empty view with this activity as its retry listener, installs the clients,
 * and calls loadPage; noNetRetry calls loadPage again. The WebViewClient keeps http, https and
 * file links inside the view and sends other schemes to openOutside. The chrome client drives the
 * progress bar and, when no title extra was given, the title.
 */
package com.sollario.jiuyihao.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.util.NetUtils;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RichWebView;

/**
 * A web page with a title bar: the agreements shipped as assets ("file:///android_asset/...")
 * and hosted pages. Extras: "web_url" (the page) and "web_title" (the title; when empty, the
 * page's own title is shown).
 */
public class WebActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.web_view)
    RichWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    /**
     * May be null or empty; loadPage then shows the empty-data state instead of loading anything.
     */
    private String webUrl;
    private String webTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        webUrl = getIntent().getStringExtra("web_url");
        webTitle = getIntent().getStringExtra("web_title");
        tvTitleCenter.setText(TextUtils.isEmpty(webTitle) ? "" : webTitle);
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        // Kept hidden until loadPage or an error asks for one of its states.
        emptyView2.setVisibility(View.GONE);
        initWebView();
        loadPage();
    }

    private void initWebView() {
        // Local asset pages link to each other, so file access stays on for them.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openOutside(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the progress bar even if onProgressChanged never reported 100.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself replaces it; a failed image or script does
                // not.
                if (request != null && request.isForMainFrame()) {
                    showNoNet();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible for any progress below 100. Example: 60 shows it at 60,
                // and 100 hides it.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty web_title extra always wins; otherwise each title the page reports
                // replaces the previous one.
                if (TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(title)) {
                    tvTitleCenter.setText(title);
                }
            }
        });
    }

    /**
     * Web and asset pages stay in the view; other schemes (tel:, weixin:, ...) go to the app that
     * handles them.
     */
    private boolean openOutside(String url) {
        // Empty URLs return false as well, leaving them to the WebView itself.
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file:")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app takes the link; the page stays as it is.
        }
        // The link counts as handled even when no app opened it, so the WebView never tries to
        // load the scheme.
        return true;
    }

    private void loadPage() {
        // A missing URL shows the empty-data state, not the no-network state, so retry is not
        // offered through showNoNet.
        if (TextUtils.isEmpty(webUrl)) {
            emptyView2.responseEmptyView(false, null);
            return;
        }
        // Asset pages load without a network.
        if (!webUrl.startsWith("file:") && !NetUtils.isNetworkAvailable(this)) {
            showNoNet();
            return;
        }
        // A previous showNoNet hid the web view, so a retry has to show it again before loading.
        emptyView2.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        mWebView.loadUrl(webUrl);
    }

    private void showNoNet() {
        progressBar.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
        // Unlike a missing URL, this state is the one whose retry reaches noNetRetry.
        emptyView2.showNoNet();
    }

    @Override
    public void noNetRetry() {
        loadPage();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && mWebView.canGoBack()) {
            // Back goes to the previous page while history exists; otherwise the activity handles
            // it and closes.
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading stops and the chrome client is detached before destroy, so late progress or
        // title callbacks no longer reach this activity's views.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
