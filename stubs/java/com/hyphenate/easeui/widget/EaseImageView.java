// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.widget.EaseImageView.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view drawn as a circle (ROUND), a rounded rectangle (RECTANGLE) or as it is (NONE). */
public class EaseImageView extends AppCompatImageView {
    public enum ShapeType {
        NONE, ROUND, RECTANGLE
    }

    private ShapeType shapeType = ShapeType.NONE;
    private int radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType == null ? ShapeType.NONE : shapeType;
        invalidate();
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    /** Corner radius (px) of the RECTANGLE shape. */
    public void setRadius(int radius) {
        this.radius = Math.max(0, radius);
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType == ShapeType.NONE || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (shapeType == ShapeType.ROUND) {
            float r = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
