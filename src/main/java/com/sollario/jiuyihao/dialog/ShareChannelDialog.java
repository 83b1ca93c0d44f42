/*
 * Shows one booking channel's details above a set of share buttons. setShareData stores the share
 * text and the ChannelListBean. initData then passes that bean to setChannelData, which picks
 * title and hint strings by orderFlag, loads the logo and fills the period, release-time and ratio
 * labels. The two WeChat buttons hand the stored fields to UMShareUtil with this dialog as
 * callback, the copy button puts mShareUrl on the clipboard, and each handled tap then cancels the
 * dialog.
 */
package com.sollario.jiuyihao.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseDialog;
import com.sollario.jiuyihao.beans.ChannelListBean;
import com.sollario.jiuyihao.image.ImageLoaderUtil;
import com.sollario.jiuyihao.umeng.ShareUtilCallBack;
import com.sollario.jiuyihao.umeng.UMShareUtil;

public class ShareChannelDialog extends BaseDialog implements ShareUtilCallBack {
    private String mShareUrl;
    private String mThumImg;
    private String mTitle;
    private String mContent;
    private String linkUrl;
    private Context mContext;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_pre_type)
    TextView tvPreType;
    @BindView(R.id.tv_pre_time)
    TextView tvPreTime;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.tv_aount)
    TextView tvAount;
    //渠道数据
    private ChannelListBean channelListBean;
    //渠道类型，为 1 时使用 channel_text1 / channel_title1 文案
    private int orderFlag;

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public ShareChannelDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public ShareChannelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Every constructor stores mContext, which setChannelData, copyLink and the share buttons
     * all read.
     */
    public ShareChannelDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_channel_share;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData() {
        // channelListBean is used here without a null check, so setShareData must already have
        // stored a non-null bean, or setChannelData throws at bean.getAppointPeriod().
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        setChannelData(channelListBean);
    }


    /**
     * Filled by setChannelData from the resources chosen by orderFlag; stringFormat is formatted
     * with the channel name as its single argument.
     */
    private String stringTitle;
    private String stringFormat;

    private void setChannelData(ChannelListBean bean) {

        // orderFlag 1 selects channel_title1/channel_text1; any other value, including the default
        // 0, selects channel_title/channel_text.
        if (orderFlag == 1) {
            stringFormat = mContext.getResources().getString(R.string.channel_text1);
            stringTitle = mContext.getResources().getString(R.string.channel_title1);
        } else {
            stringTitle = mContext.getResources().getString(R.string.channel_title);
            stringFormat = mContext.getResources().getString(R.string.channel_text);
        }

        tvTitle.setText(stringTitle);

        String appointPeriod = bean.getAppointPeriod();
        String appointUpdateTime = bean.getAppointUpdateTime();
        String appointRatio = bean.getAppointRatio();

        ImageLoaderUtil.getInstance().loadImage(mContext,
                bean.getLogoUrl(), imgIcon);
        tvPreType.setText(bean.getName());

        String format = String.format(stringFormat, bean.getName());
        tvHint.setText(format);

        // A bean whose channelId is null or "" is shown as the official channel: fixed texts go
        // into the two time labels, the ratio label is hidden, and the method returns before the
        // appoint fields are examined.
        if (TextUtils.isEmpty(bean.getChannelId())) {
            tvOutTime.setVisibility(View.VISIBLE);
            tvPreTime.setVisibility(View.VISIBLE);
            tvAount.setVisibility(View.GONE);

            tvPreTime.setText("就医号官方");
            tvOutTime.setText("100%专家本人");
            return;
        }


        // Each of the three labels is shown only when its value is non-empty and not "--". For
        // example, appointPeriod "7天" becomes "可约7天", while "--" or "" hides the label.
        if (!"--".equals(appointPeriod) && !TextUtils.isEmpty(appointPeriod)) {
            tvPreTime.setVisibility(View.VISIBLE);
            String format1 = "可约" + appointPeriod;
            tvPreTime.setText(format1);
        } else {
            tvPreTime.setVisibility(View.GONE);
        }

        if (!"--".equals(appointUpdateTime) && !TextUtils.isEmpty(appointUpdateTime)) {
            tvOutTime.setVisibility(View.VISIBLE);
            String format1 = appointUpdateTime + "放号";
            tvOutTime.setText(format1);
        } else {
            tvOutTime.setVisibility(View.GONE);
        }


        if (!"--".equals(appointRatio) && !TextUtils.isEmpty(appointRatio)) {
            tvAount.setVisibility(View.VISIBLE);
            String format1 = appointRatio + "号源";
            tvAount.setText(format1);
        } else {
            tvAount.setVisibility(View.GONE);
        }


    }

    /**
     * Only stores values; the views are filled only when initData runs.
     */
    public void setShareData(String shareUrl, String title, String content, String thumImg, String linkUrl,
                             ChannelListBean channelListBean) {
        mShareUrl = shareUrl;
        mThumImg = thumImg;
        mTitle = title;
        mContent = content;
        this.linkUrl = linkUrl;
        this.channelListBean = channelListBean;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_share_circle, R.id.tv_wx_share, R.id.tv_cancle, R.id.root,
            R.id.tv_copy_link, R.id.container})
    public void onViewClicked(View view) {
        // container is registered in @OnClick but has no case, so tapping it does nothing, while a
        // tap on root cancels the dialog.
        switch (view.getId()) {
            case R.id.tv_share_circle:
                // mContext is cast to Activity, so the dialog must be built with an Activity
                // context or this tap throws ClassCastException. The share is started before
                // cancel(), with this dialog passed as the ShareUtilCallBack.
                new UMShareUtil(this, (Activity) mContext, mShareUrl, mTitle, mContent, mThumImg)
                        .startReShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                cancel();
                break;
            case R.id.tv_wx_share:

                new UMShareUtil(this, (Activity) mContext, mShareUrl, mTitle, mContent, mThumImg)
                        .startReShare(SHARE_MEDIA.WEIXIN);

                cancel();
                break;
            case R.id.root:
                cancel();
                break;
            case R.id.tv_copy_link:
                // Copies mShareUrl, not linkUrl.
                copyLink(mShareUrl);
                cancel();
                break;
            case R.id.tv_cancle:
                cancel();
                break;

        }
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
