/*
 * Answers layout questions from system resources looked up by name in the android package, with a
 * fallback when a device lacks them. It returns fixed or generated values for device ids instead
 * of reading hardware. dip2px delegates to DensityUtil.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * Screen and device facts. No hardware identifier is read: the app sends an empty IMEI and a
 * random MAC (see EncryptionUtil), as the REST headers do.
 */
public class DeviceInfoUtil {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * The height of the window's content area (without status bar and navigation bar).
     */
    public static int getContentHeight(Activity activity) {
        Rect rect = new Rect();
        // The visible frame leaves out the areas covered by the status bar and the navigation bar.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        // An empty frame, for example before the window is laid out, falls back to the full
        // display height.
        return height > 0 ? height : activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether the device shows an on-screen navigation bar.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the resource does not exist on this device.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return resources.getBoolean(id);
        }
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A device with no hardware menu key and no back key must draw its buttons on screen.
        return !hasMenuKey && !hasBackKey;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Reports the system's dimension whether or not a bar is shown, so combine it with
        // checkDeviceHasNavigationBar.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Always empty: the app does not read the device IMEI.
     */
    public static String getIMEI(Context context) {
        return "";
    }

    /**
     * A random locally administered MAC, as sent in the REST headers.
     */
    public static String getLocalMacAddress(Context context) {
        return EncryptionUtil.generateRandomMac();
    }
}
