/*
 * hasSpace decides for each attached child whether a gap follows it. getItemOffsets then reserves
 * that gap below the child, or to its right when horizontal, and onDraw fills the reserved strip
 * with the paint, so both use the same test. A child gets a gap only when it is past the header
 * positions, is an ordinary item and is followed by another ordinary item. setParam does not ask
 * for a redraw itself, so it belongs before the list is drawn.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Coloured gap between the rows (or columns) of a linear list: none under the first headerCount
 * positions, none under the last row, and none around the adapter's footer, load-more and empty
 * views. setParam gives the colour, the size in px and the left/right (top/bottom when
 * horizontal) insets of the line.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used to resolve colour resources in setParam and the density in dip2px.
     */
    private final Context context;
    private final int orientation;
    private final int headerCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap thickness in px; 1 dp until setParam replaces it.
     */
    private int space;
    /**
     * Insets shorten the drawn line only; the gap reserved by getItemOffsets keeps the list's full
     * inner length.
     */
    private float marginStart;
    private float marginEnd;

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL
     * @param headerCount leading positions without a gap
     * @param footerCount trailing footer rows (load more); they are recognised by their view type
     *                    and never get a gap
     */
    public SpacesItemDecoration(Context context, int orientation, int headerCount, int footerCount) {
        this.context = context;
        this.orientation = orientation;
        this.headerCount = headerCount;
        // 1 dp rounded to the nearest pixel: at density 2.75, 2.75 + 0.5 = 3.25, which gives 3 px.
        this.space = dip2px(1);
        paint.setColor(0xFFF0F0F0);
    }

    public void setParam(int colorRes, int space, float marginStart, float marginEnd) {
        // colorRes is a colour resource id, not a colour value; an id that does not resolve throws
        // Resources.NotFoundException.
        paint.setColor(ContextCompat.getColor(context, colorRes));
        this.space = space;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    public int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel for non-negative dp.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean hasSpace(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Children being removed report NO_POSITION and get neither an offset nor a line.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        // headerCount counts raw adapter positions, so with headerCount 2, positions 0 and 1 never
        // get a gap. Views of the adapter's header, footer, empty and load-more types are left out
        // by their type wherever they sit.
        if (position < headerCount || isSpecial(adapter.getItemViewType(position))) {
            return false;
        }
        // Example: for items A, B and C followed by a load-more view, A and B get gaps. C does
        // not, because the next view is special, and the load-more view does not because it is
        // special itself.
        int next = position + 1;
        // No gap under the last row, nor under the row just above a footer.
        return next < adapter.getItemCount() && !isSpecial(adapter.getItemViewType(next));
    }

    private static boolean isSpecial(int viewType) {
        return viewType == BaseQuickAdapter.HEADER_VIEW || viewType == BaseQuickAdapter.FOOTER_VIEW
                || viewType == BaseQuickAdapter.EMPTY_VIEW || viewType == BaseQuickAdapter.LOAD_MORE_VIEW;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the trailing side is offset, which matches where onDraw paints.
        if (!hasSpace(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasSpace(child, parent)) {
                continue;
            }
            // The line starts past the child's margin, because the decoration's reserved area lies
            // outside the margins.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // A vertical strip `space` wide, running over the list's inner height less
                // marginStart at the top and marginEnd at the bottom.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + marginStart, left + space,
                        parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            } else {
                // A horizontal strip under the child, running over the inner width less
                // marginStart on the left and marginEnd on the right.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + space, paint);
            }
        }
    }
}
