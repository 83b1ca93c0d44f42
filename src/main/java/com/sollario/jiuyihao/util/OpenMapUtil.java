/*
 * Each public method builds an AMap app URI and a web URI and hands both to open. open uses the
 * app URI only when it is non-null and the AMap package is installed, and pins the intent to that
 * package. Text parameters go through enc, so names with spaces or '&' do not break the query.
 * Coordinates passed as doubles are appended unencoded. A toast reports when no activity can open
 * the chosen URI.
 */
package com.sollario.jiuyihao.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Shows a place or a route in the AMap (Gaode) app when it is installed, otherwise on the AMap
 * web pages in the browser.
 */
public class OpenMapUtil {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String SOURCE = "jiuyihao";

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent. On Android 11 and
     * later, it also throws for a package that is not visible to this app, which then counts as
     * not installed.
     */
    private static boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String enc(String value) {
        // Null becomes an empty parameter rather than the text "null".
        return Uri.encode(value == null ? "" : value);
    }

    private static void open(Context context, String appUri, String webUri) {
        Intent intent;
        if (appUri != null && isInstalled(context, AMAP_PACKAGE)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri));
            // setPackage stops any other app that handles the scheme from taking the intent.
            intent.setPackage(AMAP_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUri));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastTools.showToast(context, "未找到可用的地图应用");
        }
    }

    /**
     * Marks a point (longitude, latitude as text) with its name.
     */
    public static void markMap(Context context, String longitude, String latitude, String name) {
        // Without both coordinates there is nothing to mark, so only a toast is shown. The name
        // may be null or empty.
        if (android.text.TextUtils.isEmpty(longitude) || android.text.TextUtils.isEmpty(latitude)) {
            ToastTools.showToast(context, "暂未获取到经纬度");
            return;
        }
        // The app URI takes lat before lon. The web marker position is "longitude,latitude",
        // longitude first.
        String app = "androidamap://viewMap?sourceApplication=" + SOURCE + "&poiname=" + enc(name)
                + "&lat=" + enc(latitude) + "&lon=" + enc(longitude) + "&dev=0";
        String web = "https://uri.amap.com/marker?position=" + enc(longitude) + "," + enc(latitude)
                + "&name=" + enc(name) + "&src=" + SOURCE + "&coordinate=gaode&callnative=0";
        open(context, app, web);
    }

    /**
     * A driving route from the start point to the destination.
     */
    public static void openGaoDeNavi(Context context, double startLat, double startLon, String startName,
                                     double endLat, double endLon, String endName) {
        // The doubles are appended with Double.toString and need no encoding; only the start and
        // end names go through enc.
        String app = "amapuri://route/plan/?sourceApplication=" + SOURCE + "&slat=" + startLat + "&slon=" + startLon
                + "&sname=" + enc(startName) + "&dlat=" + endLat + "&dlon=" + endLon + "&dname=" + enc(endName)
                + "&dev=0&t=0";
        // The web form lists each end as lon,lat,name, the reverse of the slat/slon order in the
        // app URI.
        String web = "https://uri.amap.com/navigation?from=" + startLon + "," + startLat + "," + enc(startName)
                + "&to=" + endLon + "," + endLat + "," + enc(endName) + "&mode=car&src=" + SOURCE
                + "&coordinate=gaode&callnative=0";
        open(context, app, web);
    }

    /**
     * Searches a place by name near the given point in the given city, on the AMap web page.
     */
    public static void poiWebMap(Context context, String name, String longitude, String latitude, String cityCode) {
        String web = "https://uri.amap.com/search?keyword=" + enc(name) + "&center=" + enc(longitude) + ","
                + enc(latitude) + "&city=" + enc(cityCode) + "&src=" + SOURCE + "&coordinate=gaode&callnative=0";
        // A null app URI sends open straight to the web page, even when AMap is installed.
        open(context, null, web);
    }
}
