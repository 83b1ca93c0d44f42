/*
 * Reads versionName from PackageManager for the app's own package.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version.
 */
public class APKVersionCodeUtils {

    /**
     * The versionName of the installed app, "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            // Not expected for the running app's own package, but the checked exception must still
            // be caught.
            return "";
        }
    }
}
