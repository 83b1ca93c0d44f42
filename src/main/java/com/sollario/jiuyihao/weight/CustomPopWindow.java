/*
 * Both showAsDropDown overloads call fitBelow before showing. On Android 7.0 and later, fitBelow
 * turns a MATCH_PARENT height into the pixel distance from the anchor's visible bottom to the
 * bottom of the visible window frame.
 */
package com.sollario.jiuyihao.weight;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow for the filter drop-downs. From Android 7.0 a MATCH_PARENT popup shown as a
 * drop-down covers the whole screen, so the height is cut to the space below the anchor there.
 */
public class CustomPopWindow extends PopupWindow {

    public CustomPopWindow() {
        super();
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            Rect window = new Rect();
            anchor.getWindowVisibleDisplayFrame(window);
            // An empty frame bottom falls back to the full display height.
            int bottom = window.bottom > 0 ? window.bottom : screenHeight;
            // Clamped at 0 for an anchor below the frame; once set, the height is no longer
            // MATCH_PARENT, so later shows keep this value.
            setHeight(Math.max(0, bottom - visibleFrame.bottom));
        }
    }
}
