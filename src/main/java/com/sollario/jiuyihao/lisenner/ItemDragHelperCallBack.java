/*
 * Tells ItemTouchHelper how rows of a RecyclerView may move. getMovementFlags allows drag
 * directions by layout manager and gives no swipe directions. onMove accepts a move only between
 * rows of the same view type and passes both adapter positions to OnChannelListener. The two
 * enable switches turn off long-press drag and swipe. Nothing here changes the adapter's data.
 */
package com.sollario.jiuyihao.lisenner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-sort for the "my channels" grid: rows move in all four directions in a grid (up and down
 * in a list), are never swiped away, and each move is reported to the listener with the adapter
 * positions before and after. Dragging is started by the listener (onStarDrag), not by a long
 * press.
 */
public class ItemDragHelperCallBack extends ItemTouchHelper.Callback {
    private final OnChannelListener listener;

    public ItemDragHelperCallBack(OnChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // The swipe flags are 0, so a row can never be swiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows of different view types never swap: returning false refuses the move, and the
        // listener hears nothing.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (listener != null) {
            // Dragging the row at 3 over the row at 5 reports (3, 5). When the listener is null,
            // no call is made but the move is still accepted.
            listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    /**
     * Never called, because getMovementFlags gives no swipe directions.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
