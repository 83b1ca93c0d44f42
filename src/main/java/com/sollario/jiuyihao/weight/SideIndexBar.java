/*
 * Splits the view height, minus any navigation-bar height, into 27 equal rows of at most 1.6 times
 * the text size, and centres that column vertically. onDraw paints the letters in those rows, and
 * onTouchEvent maps the finger's y back to a row. computeItems has to run again whenever the
 * height or navigationBarHeight changes, which onSizeChanged and setNavigationBarHeight both do. A
 * letter is reported only when the row under the finger changes, and lifting or cancelling clears
 * the highlight.
 */
package com.sollario.jiuyihao.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Vertical A–Z (+ "#") index bar. Touching or dragging over a letter reports it to the listener and
 * shows it in the overlay TextView, which is hidden again when the finger lifts.
 */
public class SideIndexBar extends View {
    /**
     * The order of this list is both the order on screen and the position passed to the listener.
     */
    private static final List<String> INDEX_ITEMS = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#666666");
    private final int textTouchedColor = Color.parseColor("#19A3E3");
    /**
     * -1 means no row is touched, so no letter is highlighted and the next touch is always
     * reported.
     */
    private int currentIndex = -1;
    /**
     * Zero until the first size pass; touches are ignored while it stays zero.
     */
    private float itemHeight;
    /**
     * Offset from the view top to the first row, which centres the rows when they are capped below
     * the available height.
     */
    private int topMargin;
    private int navigationBarHeight;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener onIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeItems(h);
    }

    private void computeItems(int h) {
        // Clamped at zero, so a navigation bar taller than the view never gives negative rows.
        int available = Math.max(0, h - navigationBarHeight);
        float maxItemHeight = paint.getTextSize() * 1.6f;
        // Example: a 33 px text size caps rows at 52.8 px. A 1000 px view with a 100 px bar leaves
        // 900 px, and 900 / 27 ≈ 33.3 px, so rows are 33.3 px and topMargin is 0. A 2000 px view
        // with no bar keeps 52.8 px rows, and topMargin is (2000 − 1425.6) / 2 → 287.
        itemHeight = Math.min(maxItemHeight, available / (float) INDEX_ITEMS.size());
        topMargin = (int) ((available - itemHeight * INDEX_ITEMS.size()) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float centerX = getWidth() / 2f;
        for (int i = 0; i < INDEX_ITEMS.size(); i++) {
            paint.setColor(i == currentIndex ? textTouchedColor : textColor);
            float centerY = topMargin + itemHeight * i + itemHeight / 2f;
            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // until the glyphs' middle sits on the row centre.
            float baseline = centerY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(INDEX_ITEMS.get(i), centerX, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Before layout there are no rows to map to; the touch is still consumed so the
                // gesture stays with this view.
                if (itemHeight <= 0) {
                    return true;
                }
                // Example: topMargin 287, itemHeight 52.8 and y 400 give 113 / 52.8 = 2.14, which
                // becomes row 2, "C". Touches above or below the letters are clamped to "A" or
                // "#".
                int index = (int) ((event.getY() - topMargin) / itemHeight);
                index = Math.max(0, Math.min(INDEX_ITEMS.size() - 1, index));
                // Reporting only on a change means a drag inside one row does not call the
                // listener on every move.
                if (index != currentIndex) {
                    currentIndex = index;
                    String letter = INDEX_ITEMS.get(index);
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(letter);
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(letter, index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The reset means touching the same letter again next time is reported again.
                currentIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers, go to View's default handling.
                return super.onTouchEvent(event);
        }
    }

    /**
     * The view that shows the touched letter large in the middle of the screen.
     */
    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlayTextView = overlay;
        // The overlay starts hidden and shows only while a letter is touched.
        if (overlay != null) {
            overlay.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Height of a navigation bar that covers the bottom of this view; the letters are laid out
     * above it.
     */
    public SideIndexBar setNavigationBarHeight(int height) {
        this.navigationBarHeight = height;
        // Rows are recomputed at once because a new bar height does not resize the view, so
        // onSizeChanged would not run. Before layout getHeight() is 0, and onSizeChanged
        // recomputes later.
        computeItems(getHeight());
        invalidate();
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexChangedListener = listener;
        return this;
    }

    public interface OnIndexTouchedChangedListener {
        /**
         * @param index    the letter touched
         * @param position its place in the bar
         */
        void onIndexChanged(String index, int position);
    }
}
