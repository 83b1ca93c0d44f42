/*
 * hasDivider decides for each row whether a line follows it, and both getItemOffsets and onDraw
 * ask it, so the reserved space and the painted line always match. A row gets a line only when it
 * and the next adapter item are ordinary content rows of BaseQuickAdapter. With skipTopGroup, two
 * pinned items next to each other get none either.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Thin light-grey line under each row of a vertical list, none under the last row and none around
 * the adapter's header, footer, empty and load-more views. The height is given in dp (0.8 dp by
 * default). In the recommended feed (skipTopGroup) the pinned articles at the top form one block
 * with no lines between them.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Default thickness in dp, turned into whole pixels by the constructor.
     */
    private static final float DEFAULT_HEIGHT_DP = 0.8f;
    /** The item type of a pinned article in the news feed (ArticleListAdapter.IS_TOP). */
    private static final int TOP_ITEM_TYPE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerHeight;
    private final boolean skipTopGroup;
    /**
     * Only checked for null to enable skipTopGroup; the view types themselves are read from the
     * RecyclerView's adapter.
     */
    private final BaseQuickAdapter<?, ?> adapter;

    public DividerItemDecoration(Context context) {
        this(context, DEFAULT_HEIGHT_DP);
    }

    public DividerItemDecoration(Context context, float heightDp) {
        this(context, heightDp, false, null);
    }

    public DividerItemDecoration(Context context, float heightDp, boolean skipTopGroup, BaseQuickAdapter<?, ?> adapter) {
        // Rounded to the nearest pixel and never below 1; example: 0.8 dp at density 3 is 2.4 +
        // 0.5, giving 2 px, and at density 1 it gives 1 px.
        this.dividerHeight = Math.max(1, (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f));
        this.skipTopGroup = skipTopGroup;
        this.adapter = adapter;
        paint.setColor(Color.parseColor("#F0F0F0"));
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> a = parent.getAdapter();
        // A row that has no adapter position, or a list with no adapter, gets neither space nor a
        // line.
        if (position == RecyclerView.NO_POSITION || a == null) {
            return false;
        }
        int type = a.getItemViewType(position);
        if (isSpecial(type)) {
            return false;
        }
        // The last content row has no line under it.
        int next = position + 1;
        if (next >= a.getItemCount() || isSpecial(a.getItemViewType(next))) {
            return false;
        }
        // Applies only when both this row and the next are pinned articles, so the last pinned row
        // still gets its line to set the block apart from the feed.
        if (skipTopGroup && adapter != null
                && type == TOP_ITEM_TYPE && a.getItemViewType(next) == TOP_ITEM_TYPE) {
            return false;
        }
        return true;
    }

    private static boolean isSpecial(int viewType) {
        return viewType == BaseQuickAdapter.HEADER_VIEW || viewType == BaseQuickAdapter.FOOTER_VIEW
                || viewType == BaseQuickAdapter.EMPTY_VIEW || viewType == BaseQuickAdapter.LOAD_MORE_VIEW;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? dividerHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just under the row's bottom margin and follows translationY, so the line
            // moves with its row during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
