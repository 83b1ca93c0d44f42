/*
 * Static helpers that pass a tag and message on to android.util.Log at debug, info or error level.
 */
package com.sollario.jiuyihao.util;

import android.util.Log;

/**
 * The app's log: android.util.Log, with a null message written as "null" instead of throwing.
 */
public class XLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
