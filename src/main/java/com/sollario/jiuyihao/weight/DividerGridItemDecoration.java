/*
 * Sets only item offsets and draws nothing, so the gaps show whatever lies behind the cells.
 */
package com.sollario.jiuyihao.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of `space` px between the cells of a grid (none at the outer edges), so every column
 * keeps the same width.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public DividerGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        // Each cell is taken to use one span, with its column read from the adapter position; a
        // manager that is not a GridLayoutManager counts as one column.
        int column = position % spanCount;
        // Example: space 20 with 2 columns gives column 0 left 0 and right 10, and column 1 left
        // 10 and right 0, so both cells lose 10 px.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only rows after the first get a top gap.
        outRect.top = position >= spanCount ? space : 0;
        outRect.bottom = 0;
    }
}
