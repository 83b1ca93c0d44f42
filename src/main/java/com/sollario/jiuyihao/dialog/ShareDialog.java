/*
 * Offers WeChat, WeChat Moments and copy-link actions for a page whose URL and text come from
 * setShareData. The two share buttons pass the URL through getShareUrl, which adds an appId=jyh
 * query parameter when it is missing, and then start UMShareUtil with this dialog as callback.
 * Copy-link copies the URL as stored, without that parameter. Each handled tap ends by cancelling
 * the dialog.
 */
package com.sollario.jiuyihao.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.umeng.ShareUtilCallBack;
import com.sollario.jiuyihao.umeng.UMShareUtil;

public class ShareDialog extends BaseDialog implements ShareUtilCallBack {

    private String mShareUrl;
    private String mThumImg;
    private String mTitle;
    private String mContent;
    private String linkUrl;
    private Context mContext;
    private boolean isGh;


    public ShareDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public ShareDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * Must run before any share or copy tap, because the click handler reads these fields
     * directly; the share buttons also need shareUrl to be non-null for getShareUrl.
     */
    public void setShareData(String shareUrl, String title, String content, String thumImg, String linkUrl) {
        mThumImg = thumImg;
        mTitle = title;
        mContent = content;
        this.linkUrl = linkUrl;
        mShareUrl = shareUrl;

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_share_circle, R.id.tv_wx_share, R.id.tv_cancle, R.id.root,
            R.id.tv_copy_link, R.id.container})
    public void onViewClicked(View view) {
        // root and tv_cancle only cancel; container is registered but has no case, so tapping it
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_share_circle:
                // mContext is cast to Activity, so a non-Activity context throws
                // ClassCastException here.
                new UMShareUtil(this, (Activity) mContext, getShareUrl(mShareUrl, SHARE_MEDIA.WEIXIN_CIRCLE), mTitle, mContent, mThumImg)
                        .startReShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                cancel();
                break;
            case R.id.tv_wx_share:


                new UMShareUtil(this, (Activity) mContext, getShareUrl(mShareUrl, SHARE_MEDIA.WEIXIN), mTitle, mContent, mThumImg)
                        .startReShare(SHARE_MEDIA.WEIXIN);

                cancel();
                break;
            case R.id.root:
                cancel();
                break;
            case R.id.tv_copy_link:
                copyLink(mShareUrl);
                cancel();
                break;
            case R.id.tv_cancle:
                cancel();
                break;

        }
    }

    private String getShareUrl(String shareUrl, SHARE_MEDIA type) {
        Uri.Builder builder = Uri.parse(shareUrl).buildUpon();

        // A plain substring test on the whole URL string, not a lookup of the appId parameter.
        if (!shareUrl.contains("appId=jyh")) { //未带 appId=jyh 时追加
            builder.appendQueryParameter("appId", "jyh");
        }

        return builder.build().toString();
    }


    /**
     * 复制连接
     */
    private void copyLink(String url) {
        // Replaces the clipboard text with url and confirms with a long toast.
        ClipboardManager cbm = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cbm.setText(url);
        Toast.makeText(mContext, "复制成功!", Toast.LENGTH_LONG).show();
    }


    @Override
    public void show() {
        super.show();
    }


    /**
     * 分享成功
     */
    @Override
    public void shareSuccess(SHARE_MEDIA share_media, String logId) {

    }

    @Override
    public void shareFailed(int dd) {

    }

    @Override
    public void shareCancel() {

    }
}
