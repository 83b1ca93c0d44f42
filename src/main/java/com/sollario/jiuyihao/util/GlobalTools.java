/*
 * Wraps InputMethodManager to show or hide the soft keyboard for a view or an activity, and
 * forwards dp conversion to DensityUtil.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers and dp conversion.
 */
public class GlobalTools {

    /**
     * The service may come back null, and every caller checks for that before use.
     */
    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard opened for the given view.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // The window token ties the request to the view's window. Flags 0 hide the keyboard
            // however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public static void openSoftInput(View view, Context context) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // The view is made focusable before requestFocus, because focus cannot go to a view
            // that is not focusable. The keyboard is then offered to the focused view.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard of whatever view of the activity has the focus.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When no view has focus, the decor view still supplies the window token, so the
            // keyboard is hidden anyway.
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(activity, view);
    }

    /**
     * Delegates to DensityUtil.dip2px, so both give the same pixel count.
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
