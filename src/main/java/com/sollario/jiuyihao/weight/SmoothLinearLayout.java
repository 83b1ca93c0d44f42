/*
 * Smooth scroller that moves a LinearLayoutManager to a target position and aligns that item with
 * the start edge, left or top; scrollToPosition sets the target and starts the scroll.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class SmoothLinearLayout extends LinearSmoothScroller {

    public SmoothLinearLayout(Context context) {
        super(context);

    }

    public void scrollToPosition(int position, LinearLayoutManager manager) {
        setTargetPosition(position);
        manager.startSmoothScroll(this);
    }

    //滚动每个像素所需的时间
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Returns 5 / densityDpi milliseconds per pixel, a fifth of the scroller's default 25 /
        // densityDpi, so at 480 dpi 1000 pixels take about 10 ms.
        return  5f / displayMetrics.densityDpi;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        //将目标item对齐到起始位置
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        //滚动到目标位置时将目标item对齐到顶部
        return SNAP_TO_START;
    }
}
