package com.sollario.jiuyihao.umeng;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.net.URLEncoder;

/**
 * 支付宝小程序跳转工具类
 */

public class AlipayMiniProgramUtils {

    // 支付宝包名
    private static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";
    // scheme前缀
    private static final String DS_PREFIX = "https://ds.alipay.com/?scheme=";

    /**
     * 跳转支付宝小程序
     * @param context 上下文
     * @param appId 小程序AppId
     */
    public static void jumpToMiniProgram(Context context, String appId) {
        jumpToMiniProgram(context, appId, null, null);
    }

    /**
     * 跳转支付宝小程序（指定页面）
     * @param context 上下文
     * @param appId 小程序AppId
     * @param page 小程序页面路径
     */
    public static void jumpToMiniProgram(Context context, String appId, String page) {
        jumpToMiniProgram(context, appId, page, null);
    }

    /**
     * 跳转支付宝小程序（完整参数）
     * @param context 上下文
     * @param appId 小程序AppId
     * @param page 小程序页面路径
     * @param query 查询参数
     */
    public static void jumpToMiniProgram(Context context, String appId, String page, String query) {
        // Null context or appId returns silently; an empty appId still proceeds.
        if (context == null || appId == null) {
            return;
        }

        try {
            String schemeUrl;

            // 如果已经是完整的scheme，直接使用
            if (TextUtils.isEmpty(page) || !page.startsWith("alipays://platformapi/startapp")) {
                // 构建标准scheme
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append("alipays://platformapi/startapp?appId=").append(appId);

                // 添加页面路径
                if (page != null && !page.isEmpty()) {
                    urlBuilder.append("&page=").append(page);
                }

                // 添加查询参数（需要URL编码）
                if (query != null && !query.isEmpty()) {
                    String encodedQuery = URLEncoder.encode(query, "UTF-8");
                    urlBuilder.append("&query=").append(encodedQuery);
                }

                schemeUrl = urlBuilder.toString();
            } else {
                // A full scheme in page is used whole, so appId and query are ignored.
                schemeUrl = page;
            }

            // 创建Intent
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 检查支付宝是否安装
            if (isAlipayInstalled(context)) {
                context.startActivity(intent);
            } else {
                // 跳转到支付宝下载页面
                goToAlipayDownloadPage(context);
                Toast.makeText(context, "您未安装支付宝，请先安装", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when no app handles the scheme, since startActivity then throws.
            Toast.makeText(context, "跳转支付宝失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查支付宝是否安装
     */
    private static boolean isAlipayInstalled(Context context) {
        try {
            // Any exception, normally NameNotFoundException, is taken to mean Alipay is absent.
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 跳转到支付宝下载页面
     */
    private static void goToAlipayDownloadPage(Context context) {
        try {
            // 跳转到应用商店
            Uri uri = Uri.parse("market://details?id=" + ALIPAY_PACKAGE_NAME);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // 没有应用商店时提示手动安装
            Toast.makeText(context, "未找到应用商店，请手动安装支付宝", Toast.LENGTH_SHORT).show();
        }
    }

}
