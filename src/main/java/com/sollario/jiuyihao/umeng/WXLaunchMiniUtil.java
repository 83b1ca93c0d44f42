/*
 * Builds a WXLaunchMiniProgram request and sends it through an IWXAPI made for the app's WeChat
 * app id. The input is checked first, then whether WeChat is installed. Only when both pass is a
 * request for the release build of the mini program sent.
 */
package com.sollario.jiuyihao.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollario.jiuyihao.constants.PlatfromContants;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信小程序跳转工具类: opens a WeChat mini program (its original id "gh_..." and a page path)
 * through the WeChat OpenSDK. Without WeChat installed the user is told so and nothing opens.
 */
public class WXLaunchMiniUtil {

    /**
     * @param userName the mini program's original id
     * @param path     the page to open, or empty for its home page
     */
    public static void openWxMiniProgram(Context context, String userName, String path) {
        // Returns silently, with no toast, for a null context or a missing id.
        if (context == null || TextUtils.isEmpty(userName)) {
            return;
        }
        // A new API object is made on each call and is not kept afterwards.
        IWXAPI api = WXAPIFactory.createWXAPI(context, PlatfromContants.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您未安装微信，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // An empty path leaves req.path unset, so WeChat opens the mini program's home page.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Always the release build; no other mini program type is ever chosen here.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // The boolean result of sendReq is ignored, so a failed send shows nothing to the user.
        api.sendReq(req);
    }
}
