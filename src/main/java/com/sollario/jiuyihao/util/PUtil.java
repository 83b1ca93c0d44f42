/*
 * Reads screen width and height from the resources' display metrics, and forwards dp conversion to
 * DensityUtil.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;

/**
 * Screen size in pixels and dp conversion for the video lists.
 */
public class PUtil {

    /**
     * These values follow the current configuration, so width and height swap when the screen
     * rotates.
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
