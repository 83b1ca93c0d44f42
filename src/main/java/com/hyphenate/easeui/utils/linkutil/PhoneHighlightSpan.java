/*
 * Draws a phone-number range in place of the normal text. Its width includes 4 px of padding on
 * each side, and a rounded background is drawn behind it. Text and background colors come from the
 * pressed state inherited from TouchableSpan, which a movement method toggles. A click runs the
 * given Runnable.
 */
package com.hyphenate.easeui.utils.linkutil;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 基于TouchableSpan实现的手机号高亮可触摸Span
 */
public class PhoneHighlightSpan extends TouchableSpan {
    private final Runnable clickRunnable;
    private final float cornerRadius = 6f; // 圆角半径
    private final float horizontalPadding = 4f; // 水平内边距

    public PhoneHighlightSpan(int normalTextColor, int pressedTextColor,
                              int normalBgColor, int pressedBgColor,
                              Runnable clickRunnable) {
        super(normalTextColor, pressedTextColor, normalBgColor, pressedBgColor);
        this.clickRunnable = clickRunnable;
    }

    @Override
    public void onClick() {
        if (clickRunnable != null) {
            clickRunnable.run();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the text width plus padding on both sides. For example, 100 px of text reports
        // 108. fm is left untouched, so the line height does not change.
        return (int) (paint.measureText(text, start, end) + horizontalPadding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 获取当前状态下的颜色
        int currentTextColor = getCurrentTextColor();
        int currentBgColor = getCurrentBgColor();

        // 如果背景色不是全0，绘制圆角矩形背景
        if (currentBgColor != 0) {
            // The rectangle spans the full line box from top to bottom, and it is as wide as the
            // padded width reported by getSize.
            float textWidth = getSize(paint, text, start, end, null);
            RectF rect = new RectF(x, top, x + textWidth, bottom);
            paint.setColor(currentBgColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        // 绘制文字
        paint.setColor(currentTextColor);
        // The text is shifted right by the left padding so it sits centered within the padded
        // width.
        canvas.drawText(text, start, end, x + horizontalPadding, y, paint);
    }
}
