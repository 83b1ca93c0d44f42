/*
 * Behaves the same as AppCompatImageView; its one addition is the static dp2px helper.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The floating entry image at the screen edge; the list slides it partly out of sight while it
 * scrolls (translationX) and back when it stops.
 */
public class ShareImageView extends AppCompatImageView {

    public ShareImageView(Context context) {
        super(context);
    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. Example:
        // 10 dp at density 2.75 is 27.5 px, which becomes 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
