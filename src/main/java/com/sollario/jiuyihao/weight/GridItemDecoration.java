/*
 * getItemOffsets reserves room to the right of and below each cell, and onDraw paints that room in
 * the Builder's colour, so the lines fill the gaps without covering cells. Both use the same
 * column and last-row rules, worked out from the adapter position, the span count and the
 * adapter's item count, which takes each item to use one span. The Builder reads dimension and
 * colour resources into pixels and a colour int; a span that is not set stays 0.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Coloured grid lines between the cells of a GridLayoutManager list: vertical lines between
 * columns, horizontal lines between rows and, with showLastLine, one under the last row too.
 * Built with {@link Builder}.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel thickness of the lines between rows (the bottom offset).
     */
    private final int horizontalSpan;
    /**
     * Pixel thickness of the lines between columns, shared out across the cells' side offsets.
     */
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        this.horizontalSpan = horizontalSpan;
        this.verticalSpan = verticalSpan;
        this.showLastLine = showLastLine;
        paint.setColor(color);
    }

    /**
     * A manager that is not a GridLayoutManager counts as a single column.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // Ceiling division; example: 7 items in 3 columns make 3 rows, so only position 6 is in
        // the last row.
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // Split the vertical line width so that all columns stay equally wide.
        outRect.left = column * verticalSpan / spanCount;
        // Example: verticalSpan 30 with 3 columns gives left/right offsets of 0/20, 10/10 and
        // 20/0, so each cell loses 20 px and every gap between columns is 30 px.
        outRect.right = verticalSpan - (column + 1) * verticalSpan / spanCount;
        boolean lastRow = isLastRow(position, spanCount, adapter.getItemCount());
        // The last row gets its bottom line only with showLastLine.
        outRect.bottom = !lastRow || showLastLine ? horizontalSpan : 0;
        // No space above the first row.
        outRect.top = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter there is no item count to find the last row.
        if (adapter == null) {
            return;
        }
        int spanCount = spanCount(parent);
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            boolean lastRow = isLastRow(position, spanCount, itemCount);
            if (!lastRow || showLastLine) {
                // Horizontal line under the cell, stretched right by verticalSpan so it also
                // covers the crossing with the column line.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin + verticalSpan, top + horizontalSpan, paint);
            }
            // No column line after the last column, matching its right offset of 0.
            if (position % spanCount != spanCount - 1) {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop() - params.topMargin, left + verticalSpan,
                        child.getBottom() + params.bottomMargin, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color = 0xFFF1F1F1;
        /**
         * A line is drawn under the last row unless setShowLastLine(false) is called.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Thickness of the lines between rows. */
        public Builder setHorizontalSpan(@DimenRes int dimen) {
            // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for a
            // non-zero size.
            this.horizontalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        /** Thickness of the lines between columns. */
        public Builder setVerticalSpan(@DimenRes int dimen) {
            this.verticalSpan = context.getResources().getDimensionPixelSize(dimen);
            return this;
        }

        public Builder setColorResource(@ColorRes int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(horizontalSpan, verticalSpan, color, showLastLine);
        }
    }
}
