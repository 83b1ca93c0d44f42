/*
 * Draws a determinate bar as two round rectangles. onMeasure fixes the height at 6 dp plus
 * vertical padding unless the parent forces another height. onDraw paints the full track, then
 * lays the reached part over it, its width being the progress share of the track. Progress and max
 * come from the ProgressBar base, so setProgress and setMax drive the drawing.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Flat horizontal progress bar with round ends: a grey track and a filled part for progress/max
 * (max 100 unless set).
 */
public class BGAProgressBar extends ProgressBar {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(100);
        trackPaint.setColor(Color.parseColor("#E8E8E8"));
        reachedPaint.setColor(Color.parseColor("#19A3E3"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height in pixels from dp; resolveSize lets an exact or at-most height from the parent
        // win.
        int defaultHeight = (int) (6 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the inner height as the corner radius makes both ends full semicircles.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        int max = getMax();
        if (max > 0 && getProgress() > 0) {
            // Progress above max is capped to a full bar; example: a track 200 px wide with
            // progress 30 of max 100 gives 60 px.
            float reached = (right - left) * Math.min(getProgress(), max) / max;
            // The fill is never narrower than one full circle (2 × radius), so a small progress
            // still shows as a round dot instead of a squashed shape.
            rect.set(left, top, left + Math.max(reached, 2 * radius), bottom);
            canvas.drawRoundRect(rect, radius, radius, reachedPaint);
        }
    }
}
