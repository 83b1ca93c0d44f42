/*
 * Each call to smoothScrollToPosition creates and starts a new LinearSmoothScroller. The
 * scroller's snap preference decides where the target item comes to rest once it is laid out.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition puts the item at the top of the list rather
 * than scrolling just far enough to show it.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines up the item's top with the list's top edge, although items
                // near the end stop lower when the list cannot scroll further. Only the vertical
                // preference is changed, so a horizontal orientation keeps the default snapping.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
