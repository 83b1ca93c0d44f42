// Stand-in for PlayerBase (com.kk.taurus.playerbase): log switch over android.util.Log.
package com.kk.taurus.playerbase.log;

import android.util.Log;

public class PLog {
    public static boolean LOG_OPEN = false;

    public static void d(String tag, String message) {
        if (LOG_OPEN) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (LOG_OPEN) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (LOG_OPEN) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
