/*
 * setProgress stores the steps and asks for both layout and redraw. onMeasure sizes the height
 * from the dot, a gap, one title line and, when times is set, one time line. onDraw splits the
 * inner width into max equal cells and centres a dot, its title and its time in each. Steps before
 * index progress are lit and the rest dimmed.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal step bar of an order: one dot per step joined by a line, the step title under each
 * dot and, when given, a time under the title. The first `progress` steps are lit.
 */
public class FlowViewHorizontal extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint timePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int litColor = Color.parseColor("#19A3E3");
    private final int dimColor = Color.parseColor("#D1D1D1");
    private final int litTextColor = Color.parseColor("#333333");
    private final int dimTextColor = Color.parseColor("#999999");
    /**
     * Sizes in pixels, fixed from dp at construction.
     */
    private final float dotRadius;
    private final float lineHeight;
    private final float gap;
    /**
     * Number of lit steps; a value above max lights every step.
     */
    private int progress;
    private int max;
    private String[] times;
    private String[] titles;

    public FlowViewHorizontal(Context context) {
        this(context, null);
    }

    public FlowViewHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 5 * density;
        lineHeight = 2 * density;
        gap = 8 * density;
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        timePaint.setTextAlign(Paint.Align.CENTER);
        timePaint.setColor(dimTextColor);
    }

    /**
     * @param progress how many steps, from the first, are lit
     * @param max      the number of steps
     * @param times    a time under each step, or null
     * @param titles   the step titles
     */
    public void setProgress(int progress, int max, String[] times, String[] titles) {
        this.progress = progress;
        this.max = max;
        this.times = times;
        this.titles = titles;
        // Layout is requested because setting or clearing times changes the measured height.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example at density 2 with no padding: a 20 px dot, a 16 px gap and one title line.
        float height = getPaddingTop() + dotRadius * 2 + gap + titlePaint.getFontSpacing();
        if (times != null) {
            height += timePaint.getFontSpacing();
        }
        height += getPaddingBottom();
        setMeasuredDimension(width, resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setProgress gives at least one step.
        if (max <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float stepWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) max;
        float centerY = getPaddingTop() + dotRadius;
        // One line per pair of neighbouring dots, from the centre of cell i to the centre of cell
        // i + 1, drawn before the dots so they cover its ends.
        for (int i = 0; i < max - 1; i++) {
            float startX = left + stepWidth * i + stepWidth / 2;
            float endX = startX + stepWidth;
            // A line is lit only when both its dots are; example: progress 2 of 4 lights dots 0
            // and 1 and only the line between them.
            linePaint.setColor(i + 1 < progress ? litColor : dimColor);
            canvas.drawRect(startX, centerY - lineHeight / 2, endX, centerY + lineHeight / 2, linePaint);
        }
        // ascent is negative, so subtracting it puts the top of the title text one gap below the
        // dot.
        float titleBaseline = centerY + dotRadius + gap - titlePaint.getFontMetrics().ascent;
        // The time line starts under the title's descent and uses the time font's own ascent.
        float timeBaseline = titleBaseline + titlePaint.getFontMetrics().descent - timePaint.getFontMetrics().ascent;
        for (int i = 0; i < max; i++) {
            float centerX = left + stepWidth * i + stepWidth / 2;
            boolean lit = i < progress;
            dotPaint.setColor(lit ? litColor : dimColor);
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            // Missing entries, or arrays shorter than max, just leave those steps without text.
            if (titles != null && i < titles.length && titles[i] != null) {
                titlePaint.setColor(lit ? litTextColor : dimTextColor);
                canvas.drawText(titles[i], centerX, titleBaseline, titlePaint);
            }
            if (times != null && i < times.length && times[i] != null) {
                // Times always use the dim text colour, lit or not.
                canvas.drawText(times[i], centerX, timeBaseline, timePaint);
            }
        }
    }
}
