/*
 * Rebuilds a circular clip path whenever the view changes size and clips the normal ImageView
 * drawing to it, so the clip depends on onSizeChanged having run. CENTER_CROP fills the whole
 * view, so the circle has no empty areas inside it.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round image for avatars and logos: the drawable is clipped to the largest circle that fits the
 * view.
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * One path, reused across size changes, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // Example: a 200x120 view gives radius 60 centred at (100, 60), so the circle touches the
        // top and bottom and the sides are cut off.
        float radius = Math.min(w, h) / 2f;
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size pass the path has no contour, and the image is drawn unclipped
        // instead of being clipped away entirely.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Restoring to the saved count removes the clip, so it does not carry over to later
        // drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
