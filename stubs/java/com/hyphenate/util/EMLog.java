// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.util.EMLog.
package com.hyphenate.util;

import android.util.Log;

/** SDK log, written to logcat. */
public class EMLog {
    public static boolean debugMode = false;

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void v(String tag, String msg) {
        if (debugMode) {
            Log.v(tag, String.valueOf(msg));
        }
    }
}
