// Stand-in for EaseCallKit (Easemob call kit): com.hyphenate.easecallkit.base.EaseCallFloatWindow.
package com.hyphenate.easecallkit.base;

import android.content.Context;

/** The floating window of a call in progress; with no calls it is never shown. */
public class EaseCallFloatWindow {
    private static EaseCallFloatWindow instance;

    public static synchronized EaseCallFloatWindow getInstance(Context context) {
        if (instance == null) {
            instance = new EaseCallFloatWindow();
        }
        return instance;
    }

    private EaseCallFloatWindow() {
    }

    public boolean isShowing() {
        return false;
    }

    /**
     * Empty here; the real kit removes the floating call window.
     */
    public void dismiss() {
    }
}
