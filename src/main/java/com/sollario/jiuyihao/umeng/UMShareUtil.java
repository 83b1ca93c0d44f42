/*
 * Shares content through the UMeng social SDK to QQ, QZone, WeChat, WeChat Moments or Sina Weibo,
 * and reports each outcome to a ShareUtilCallBack. Callers build it with one of the two
 * constructors, then call startShare, startReShare or startImageShare. startShare wraps
 * contentUrl, title, content and an image in a UMWeb card, or sends plain text for Weibo and for
 * content starting with the mini-program prefix. Every share reports through the shared
 * shareListener, which forwards success, cancel and failure codes and dismisses the progress
 * dialog held by UmDialog. The hosting Activity must pass its activity results on through
 * initActivityResultSsoHandler.
 */
package com.sollario.jiuyihao.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.util.ToastTools;

import java.util.List;
import java.util.Locale;

public class UMShareUtil extends UmDialog {

    private Activity mAct;
    /**
     * Image used as the share thumbnail or media; when it is null or empty, startReShare
     * substitutes the app logo.
     */
    private String shareImageUrl;
    private ShareUtilCallBack shareUtilCallBack;

    private String contentUrl;//点击内容跳转的url
    private String title ="";//分享标题
    private String content ="";//分享内容
    private String shareImgUrl;//分享内容的图片

    /**
     * Content URLs that begin with this prefix are sent to WeChat as plain text instead of as a
     * web card.
     */
    private String startPrefix = "#小程序:";


    /**
     * 创建分享工具
     * @param mAct
     * @param image 分享出去显示的图片
     * @param shareUtilCallBack
     */
    public UMShareUtil(Activity mAct, String image, ShareUtilCallBack shareUtilCallBack){
        // This form sets no contentUrl, and title and content keep their empty defaults, so it
        // fits startImageShare, which uses only the image it is given.
        this.mAct=mAct;
        this.shareImageUrl =image;
        this.shareUtilCallBack = shareUtilCallBack;
    }

    /**
     * 创建分享工具
     * @param context
     * @param shareUrl //分享内容点击所要跳转到的url
     * @param shareTitle // 分享内容的标题
     * @param shareContent //分享内容的简介
     * @param shareImg //分享内容的图片
     * @param shareUtilCallBack
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity context,
                       String shareUrl, String shareTitle, String shareContent, String shareImg){
        this.shareUtilCallBack = shareUtilCallBack;
        this.mAct=context;
        this.contentUrl = shareUrl;
        this.title = shareTitle;
        this.content = shareContent;
        // The image URL is first stored as given, then, when it is non-null, every "0_0" in it is
        // replaced by "200_200"; for example "a/0_0/b.jpg" becomes "a/200_200/b.jpg".
        this.shareImageUrl = shareImg;
        //这里取列表图片的小图标
        if (shareImg != null)
        this.shareImageUrl = shareImg.replace("0_0", "200_200");
    }

    /**
     * shareSrc is only handed back in shareSuccess, so it must be set before the share starts to
     * be reported with the result.
     */
    public void setShareSrc(String shareSrc){
        this.shareSrc = shareSrc;
    }

    private String shareSrc;

    public void shareDialogClick(SHARE_MEDIA item) {
         startShare(item);
    }

    /**
     * 使用分享图片地址进行分享
     * @param bitmapToSina
     */
    public void startShare(SHARE_MEDIA bitmapToSina) {
        // Uses shareImageUrl as is, while startReShare falls back to the logo when that URL is
        // empty.
        startShare(bitmapToSina,new UMImage(mAct, shareImageUrl));
    }

    /**
     * 新浪微博单独分享
     * @param bitmapToSina
     */
    public void startReShare(SHARE_MEDIA bitmapToSina){
        UMImage umImage;
        // TextUtils.isEmpty treats null and "" alike, so either one selects the bundled logo.
        if(TextUtils.isEmpty(shareImageUrl)){
            umImage = new UMImage(mAct,R.mipmap.icon_logo);
        }else{
            umImage= new UMImage(mAct, shareImageUrl);
        }
        startShare(bitmapToSina,umImage);
    }

    /**
     * Each branch either returns after its own share or sets shareAction and web for the common
     * tail at the end. A missing QQ client reports code 2 to the callback and a missing WeChat
     * client reports code 1, and in those cases no share is started.
     */
    public void startShare(SHARE_MEDIA platForm, UMImage image) {
        ShareAction shareAction = null;
        UMWeb web = null;
        if(platForm == SHARE_MEDIA.QQ){
            if(isQQClientAvailable(mAct)){
                shareAction = new ShareAction(mAct);
                // The tag is appended verbatim after contentUrl; for example "p?id=5" becomes
                // "p?id=5&sharep=qq", and QZone gets "&sharep=qzone" the same way.
                web = new UMWeb(contentUrl+"&sharep=qq");
            }else{
                if(shareUtilCallBack != null){
                    shareUtilCallBack.shareFailed(2);
                }
                return;
            }
        }else if(platForm == SHARE_MEDIA.QZONE){
            if(isQQClientAvailable(mAct)){
                shareAction = new ShareAction(mAct);
                web = new UMWeb(contentUrl+"&sharep=qzone");
            }else{
                if(shareUtilCallBack != null){
                    shareUtilCallBack.shareFailed(2);
                }
                return;
            }
        }else if(platForm == SHARE_MEDIA.WEIXIN){
            if(isWXAppInstalledAndSupported(mAct)){
                shareAction = new ShareAction(mAct);
                // Prefixed content is sent as text only, so the title, the description and the
                // image are not attached.
                if(contentUrl.startsWith(startPrefix)){
                    shareAction = new ShareAction(mAct);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(contentUrl)
                            .setCallback(shareListener).share();
                    return;
                }else{
                    web = new UMWeb(contentUrl);
                }
            }else{
                if(shareUtilCallBack != null){
                    shareUtilCallBack.shareFailed(1);
                }
                return;
            }
        }else if(platForm == SHARE_MEDIA.WEIXIN_CIRCLE){
            if(isWXAppInstalledAndSupported(mAct)){
                if(contentUrl.startsWith(startPrefix)){
                    shareAction = new ShareAction(mAct);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                            .withText(contentUrl)
                            .setCallback(shareListener).share();
                    return;
                }else{
                    shareAction = new ShareAction(mAct);
                    web = new UMWeb(contentUrl);
                }
            }else{
                if(shareUtilCallBack != null){
                    shareUtilCallBack.shareFailed(1);
                }
                return;
            }
        }else{
            // 其他平台一律按新浪微博分享
            shareAction = new ShareAction(mAct)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withText(title+"\n"+content+contentUrl+"&sharep=sina")
                    .withMedia(image)
                    .setCallback(shareListener);
            shareAction.share();
            return;
        }
        // Reached only from the QQ, QZone and non-prefixed WeChat branches, each of which has set
        // both shareAction and web.
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(image);
        // The card goes to the platform the caller passed in, not to a fixed one.
        shareAction.setPlatform(platForm)
                .withMedia(web)
                .setCallback(shareListener);
        shareAction.share();
    }


    /**
     * Shares only the given image, with no link or text. Unlike startShare, a platform outside the
     * five listed does nothing, and SINA is shared without a client check.
     */
    public void startImageShare(SHARE_MEDIA platForm, UMImage image) {
        ShareAction shareAction = null;
        if(platForm == SHARE_MEDIA.QQ){
            if(isQQClientAvailable(mAct)){
                shareAction = new ShareAction(mAct)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(image)
                        .setCallback(shareListener);
                shareAction.share();
            }else{
                if(shareUtilCallBack != null){
                    shareUtilCallBack.shareFailed(2);
                }
            }
        }else if(platForm == SHARE_MEDIA.QZONE){
            if(isQQClientAvailable(mAct)){
                shareAction = new ShareAction(mAct)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(image)
                        .setCallback(shareListener);
                shareAction.share();
            }else{
                if(shareUtilCallBack != null){
                    shareUtilCallBack.shareFailed(2);
                }
            }
        }else if(platForm == SHARE_MEDIA.WEIXIN){
            if(isWXAppInstalledAndSupported(mAct)){
                shareAction = new ShareAction(mAct)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(image)
                        .setCallback(shareListener);
                shareAction.share();
            }else{
                if(shareUtilCallBack != null){
                    shareUtilCallBack.shareFailed(1);
                }
            }
        }else if(platForm == SHARE_MEDIA.WEIXIN_CIRCLE){
            if(isWXAppInstalledAndSupported(mAct)){
                shareAction = new ShareAction(mAct)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(image)
                        .setCallback(shareListener);
                shareAction.share();
            }else{
                if(shareUtilCallBack != null){
                    shareUtilCallBack.shareFailed(1);
                }
            }
        }else if(platForm == SHARE_MEDIA.SINA){
            shareAction = new ShareAction(mAct)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(image)
                    .setCallback(shareListener);
            shareAction.share();
        }
    }

    /**
     * This one listener serves every share in the class. shareUtilCallBack and shareSrc are read
     * when a result arrives, not when the share starts.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA shareMedia) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareSuccess(platform,shareSrc);
            }
            // Dismisses the dialog inherited from UmDialog; when no dialog is held, the call has
            // no effect.
            hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A Weibo error starts a new attempt through startReShare, which rebuilds the image
            // and uses the logo when the URL is empty. The callback is not told about the first
            // failure.
            if (platform == SHARE_MEDIA.SINA) {
                startReShare(platform);
            }else{
                if (shareUtilCallBack != null) {
                    // Code 0 marks an error reported by the SDK, apart from codes 1 (no WeChat)
                    // and 2 (no QQ), which are sent before any share begins.
                    shareUtilCallBack.shareFailed(0);
                }
                hideProgressDialog();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareUtilCallBack != null) {
                shareUtilCallBack.shareCancel();
            }
            hideProgressDialog();
        }
    };


    /**
     * Must be called from the Activity's onActivityResult so that the UMeng SDK receives the
     * result returned by the QQ, WeChat or Weibo client.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mAct).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Creates an IWXAPI with the app id and returns only isWXAppInstalled; unlike the QQ check, it
     * shows no toast.
     */
    public static boolean isWXAppInstalledAndSupported(Context mAct) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mAct, "YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported =
                wxapi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }


    /**
     * Scans every installed package for the QQ package name. On a miss it shows a toast itself, so
     * the caller's later shareFailed(2) comes on top of that toast.
     */
    public static boolean isQQClientAvailable(Context mAct) {
        final PackageManager packageManager = mAct.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        ToastTools.showToast(mAct,"您未安装QQ或版本不支持");
        return false;
    }

    /**
     * Same scan as the QQ check but for the Weibo package, including the toast on a miss.
     */
    public static boolean isSinaClientAvailable(Context mAct) {
        final PackageManager packageManager = mAct.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        ToastTools.showToast(mAct,"您未安装新浪微博或版本不支持");
        return false;
    }


    /**
     * Like isSinaClientAvailable, but uses the application context and lowercases package names
     * before comparing. It returns false when no PackageManager is available and shows no toast.
     */
    public static boolean isWeiboInstalled(Context context){

        Context applicationContext = context.getApplicationContext();

        final PackageManager packageManager = applicationContext.getPackageManager();
        if(packageManager == null){
            return false;
        }

        final List<PackageInfo> packageList = packageManager.getInstalledPackages(0);
        for(PackageInfo packageInfo : packageList){

            if("com.sina.weibo".equals(packageInfo.packageName.toLowerCase(Locale.ENGLISH))){
                return true;
            }
        }
        return false;
    }

    /**
     * Call this from the host's onPause so that any dialog still held is closed.
     */
    public void onPause() {
        hideProgressDialog();
    }
}
