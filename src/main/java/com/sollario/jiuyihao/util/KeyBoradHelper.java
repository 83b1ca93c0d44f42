/*
 * Registers a global-layout listener on the root that compares the visible window frame with the
 * root view height on every layout pass. When the keyboard is up, it scrolls the root by the
 * covered part of the target view. The listener is never removed, so each call adds another one.
 */
package com.sollario.jiuyihao.util;

import android.graphics.Rect;
import android.view.View;

/**
 * Keeps a bottom view (a button or an input bar) above the soft keyboard: when the keyboard covers
 * it, the root is scrolled up just enough, and back down when the keyboard closes.
 */
public class KeyBoradHelper {

    public static void controlKeyboardLayout(final View root, final View scrollToView) {
        if (root == null || scrollToView == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int rootBottom = root.getRootView().getHeight();
            int hidden = rootBottom - visible.bottom;
            // More than a fifth of the screen hidden means the keyboard is up.
            if (hidden > rootBottom / 5) {
                int[] location = new int[2];
                scrollToView.getLocationInWindow(location);
                // Adding the current scrollY gives the bottom as if the root were unscrolled, so
                // repeated passes compute the same target. Example: a screen bottom of 1800 with
                // scrollY 300 gives 2100. With the visible bottom at 1400, the scroll is 700.
                // After scrolling, 1400 + 700 gives 700 again, so nothing changes.
                int viewBottom = location[1] + scrollToView.getHeight() + root.getScrollY();
                int scroll = viewBottom - visible.bottom;
                // Scrolls only when the view is actually covered and the root is not already at
                // that offset.
                if (scroll > 0 && root.getScrollY() != scroll) {
                    root.scrollTo(0, scroll);
                }
            } else if (root.getScrollY() != 0) {
                root.scrollTo(0, 0);
            }
        });
    }
}
