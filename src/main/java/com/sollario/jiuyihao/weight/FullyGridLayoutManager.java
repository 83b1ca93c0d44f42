/*
 * A GridLayoutManager that always reports auto-measure as enabled; its constructors pass straight
 * through to the base.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager for a grid placed inside a scroll view: the grid measures all its rows
 * (auto-measure, wrap_content height) so the scroll view around it does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * With auto-measure on, RecyclerView lays out the children during measure, so a wrap_content
     * height covers every row.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
