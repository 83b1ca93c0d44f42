package com.sollario.jiuyihao.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in an app store.
 */
public class MarketUtils {
    private static final MarketUtils TOOLS = new MarketUtils();

    public static MarketUtils getTools() {
        return TOOLS;
    }

    /**
     * Opens market://details for this package; tells the user when no store is installed.
     */
    public void startMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK allows a non-activity context, such as the application, to start the store
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastTools.showToast(context, "未找到应用市场");
        }
    }
}
