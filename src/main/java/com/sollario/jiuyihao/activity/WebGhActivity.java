/*
 * Loads a booking URL like WebActivity, but first covers the page with rv_loading. The cover shows
 * the app logo, an animated loading image, and the channel's logo and name taken from the extras.
 * loadPage shows the cover and records coverShownAt. onPageFinished and progress reaching 100 both
 * call hideCover, which hides the cover through the main-thread handler no sooner than
 * MIN_COVER_MILLIS after it appeared. A missing URL, no network, or a main-frame error drops the
 * cover and shows EmptyView2, whose retry calls loadPage. Unlike WebActivity, every URL needs the
 * network check, and file: links go to other apps.
 */
package com.sollario.jiuyihao.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.util.NetUtils;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.RichWebView;

/**
 * A hospital channel's booking page (挂号 link). While the page loads, a cover shows the app's
 * logo passing the user on to the channel (its logo and short name). Extras: "web_url",
 * "web_title", "web_logo", "web_name".
 */
public class WebGhActivity extends BaseActivity implements EmptyView2.NetRetryClickLisener {

    /**
     * The cover stays at least this long, so it is seen even when the page is quick.
     */
    private static final long MIN_COVER_MILLIS = 1200;

    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.web_view)
    RichWebView mWebView;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.loding_title)
    TextView lodingTitle;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.img_loading)
    ImageView imgLoading;
    @BindView(R.id.img_gh_logo)
    ImageView imgGhLogo;
    @BindView(R.id.img_gh_name)
    TextView imgGhName;
    @BindView(R.id.rv_loading)
    RelativeLayout rvLoading;

    /**
     * Main-looper handler for the delayed cover hide. onDestroy clears its pending posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String webUrl;
    /**
     * Reset on each loadPage, so a retry restarts the minimum cover time.
     */
    private long coverShownAt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_gh;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        webUrl = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("web_title");
        String name = getIntent().getStringExtra("web_name");
        String logo = getIntent().getStringExtra("web_logo");
        tvTitleCenter.setText(TextUtils.isEmpty(title) ? "" : title);

        imgLogo.setImageResource(R.mipmap.icon_logo);
        // The loading image is shown animated while the cover is up.
        ImageLoaderUtil.getInstance().loadImageGif(this, R.mipmap.icon_loading, imgLoading);
        ImageLoaderUtil.getInstance().loadImage(this, logo, imgGhLogo, R.mipmap.icon_default);
        imgGhName.setText(TextUtils.isEmpty(name) ? "" : name);
        // With no web_name, the loading line drops the channel name and uses the generic text.
        lodingTitle.setText(TextUtils.isEmpty(name) ? "正在前往挂号页面..." : "正在前往" + name + "挂号页面...");

        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        emptyView2.setVisibility(View.GONE);
        initWebView();
        loadPage();
    }

    private void initWebView() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Booking pages hand payment and dialing to other apps through their own schemes.
                if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
                    // Only web links stay in the view; any other scheme, file: included, is
                    // offered to another app.
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app takes the link; the page stays.
                }
                // Reports the link as handled even when no app opened it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Can run more than once per load, for example on redirects or together with
                // progress 100. Each call only posts another hide, so repeats do no harm.
                hideCover();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request != null && request.isForMainFrame()) {
                    showNoNet();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    hideCover();
                }
            }
        });
    }

    private void loadPage() {
        if (TextUtils.isEmpty(webUrl)) {
            // With nothing to load, the cover is dropped at once and the empty-data state is
            // shown.
            rvLoading.setVisibility(View.GONE);
            emptyView2.responseEmptyView(false, null);
            return;
        }
        if (!NetUtils.isNetworkAvailable(this)) {
            showNoNet();
            return;
        }
        emptyView2.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        // The cover is shown again on every load, retries included.
        rvLoading.setVisibility(View.VISIBLE);
        coverShownAt = System.currentTimeMillis();
        mWebView.loadUrl(webUrl);
    }

    private void hideCover() {
        // left is the part of the minimum that has not yet passed. Example: finishing 400 ms after
        // the cover appeared gives 1200 - 400 = 800 ms more. Finishing after 2000 ms gives -800,
        // which is clamped to 0.
        long left = MIN_COVER_MILLIS - (System.currentTimeMillis() - coverShownAt);
        handler.postDelayed(() -> {
            if (rvLoading != null) {
                rvLoading.setVisibility(View.GONE);
            }
        }, Math.max(0, left));
    }

    private void showNoNet() {
        // Hides the cover at once, without waiting for the minimum time.
        rvLoading.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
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
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pending hide posts are dropped before the views and web view go away.
        handler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
