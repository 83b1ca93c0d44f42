// Stand-in for PlayerBase (com.kk.taurus.playerbase): keeps the application context. When nothing
// was attached it falls back to the running application.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class AppContextAttach {
    private static Context mAppContext;

    public static void attach(Context context) {
        mAppContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (mAppContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    mAppContext = (Context) app;
                }
            } catch (Exception ignored) {
                // no running application (plain JVM)
            }
        }
        return mAppContext;
    }
}
