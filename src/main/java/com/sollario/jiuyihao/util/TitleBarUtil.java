/*
 * Hides or shows the support action bar of an AppCompatActivity and sets or clears the window's
 * FLAG_FULLSCREEN. Other activities only get the flag change. hide and show undo each other, so
 * they are used as a pair.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen switching for the video screens: hide hides the action bar and the status bar, show
 * brings them back.
 */
public class TitleBarUtil {

    public static void hideSupportActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        // setFlags with the same value and mask turns on only this flag and leaves the other
        // window flags as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showSupportActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        // Clearing just this flag brings the status bar back while the other window flags stay
        // set.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
