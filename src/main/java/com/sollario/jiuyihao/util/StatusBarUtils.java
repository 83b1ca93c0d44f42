/*
 * Looks up the platform's status_bar_height dimension and applies it as the height of a
 * placeholder view.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar helpers.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the resource is not found, which leaves the placeholder collapsed.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Gives the placeholder view the height of the status bar, for screens drawn under it.
     */
    public static void setStatusHeight(View view, Activity activity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without layout params gets new full-width ones, so its height can still be
            // set.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = getStatusBarHeight(activity);
        view.setLayoutParams(params);
    }
}
