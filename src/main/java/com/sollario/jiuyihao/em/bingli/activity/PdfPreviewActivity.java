/*
 * Shows a PDF inside a WebView by loading a bundled asset page, pdfload/index.html, with the PDF's
 * location appended as its query string. initData builds that URL once and hands it to
 * requestData, which lets EmptyView2 decide when to run the actual WebView load through its
 * syncBack callback. The load URL is kept in a field so the empty view's retry button can repeat
 * the same request. A page progress of 100 is reported back to EmptyView2 as a response.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.io.File;

public class PdfPreviewActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {


    @BindView(R.id.pdf_view)
    WebView mWebView;

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    private String pdfName;

    /**
     * Full asset-page URL built in initData and reused unchanged by noNetRetry.
     */
    private String requsturl;


    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initData() {
        super.initData();

        setTitle("PDF查看");

        // The intent must carry the pdfname extra, since the startsWith call below is made on it
        // directly.
        pdfName = getIntent().getStringExtra("pdfname");
        LogUtils.iTag("pdflink", pdfName);
        // Any value starting with "http", including "https", is appended as-is; anything else is
        // treated as a file name under getFilesDir, so "report.pdf" becomes a FileProvider content
        // URI for that file.
        if(pdfName.startsWith("http")) {
            requsturl = "file:///android_asset/pdfload/index.html?" + pdfName;
        }else{
            requsturl = "file:///android_asset/pdfload/index.html?" + FileProvider.getUriForFile(this, "com.sollario.jiuyihao.fileProvider", new File(this.getFilesDir(), pdfName)).toString();
        }
        requestData(requsturl);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        intWebView();
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
    }


    private void intWebView(){
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate progress values are ignored; EmptyView2 is told of a response only
                // once loading reports 100.
                if(newProgress == 100){
                    emptyView2.responseEmptyView(true,null);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }


        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);


        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
    }


    private void requestData(final String url){
        // The WebView load runs only when EmptyView2 calls syncBack; noLogin is left empty.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                mWebView.loadUrl(url);
            }

            @Override
            public void noLogin() {

            }
        });

    }

    @Override
    public void noNetRetry() {
        // Retries with the stored URL rather than rebuilding it, so it depends on initData having
        // set requsturl.
        requestData(requsturl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdfview;
    }



}
