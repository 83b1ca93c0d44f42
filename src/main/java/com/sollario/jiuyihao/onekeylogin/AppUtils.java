/*
 * Static helpers that convert between dp and pixels using display density, and read the default
 * display's width and height in pixels.
 */
package com.sollario.jiuyihao.onekeylogin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 基础尺寸转化.
 */
public class AppUtils {

    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 +
            // 0.5, cast to 28.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            // If reading the density fails, the value is returned unconverted, as if density were
            // 1.
            return (int) dpValue;
        }

    }

    public static int px2dp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 28px at density 2.75 gives about 10.18 + 0.5, cast to 10.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxValue;
        }
    }

    public  static  int getPhoneWidthPixels (Context context) //获取手机屏幕宽度真实像素
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a window service the new DisplayMetrics stays unfilled, so its unset width is
        // returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return  outMetrics.heightPixels;
    }

}
