/*
 * Sets up an endless single-line marquee in the constructor and then fakes focus, because TextView
 * runs the marquee only while the view is focused or selected. isFocused always answers true, and
 * the loss of view or window focus is never passed on to TextView, so the scrolling does not stop.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls (marquee) when it is too long, without needing focus: it reports
 * itself as always focused.
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // An unfocus event is dropped, so TextView never learns that focus moved away and keeps
        // the marquee running.
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus is swallowed the same way, so the marquee keeps going when a dialog
        // or another window takes focus.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }
}
