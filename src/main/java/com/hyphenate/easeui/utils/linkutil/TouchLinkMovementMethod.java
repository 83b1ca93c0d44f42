/*
 * Turns touch events on a TextView into pressed state and clicks on TouchableSpan ranges. DOWN
 * records the span under the finger, marks it pressed and selects its range. MOVE hands the
 * pressed state to whatever span is now under the finger. UP clicks only if the finger lifts over
 * the span still held. UP and CANCEL both clear the pressed state and the selection. One instance
 * is shared by every TextView, so pressedSpan is shared state that assumes one gesture at a time.
 */
package com.hyphenate.easeui.utils.linkutil;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 专为手触屏设计的链接交互处理器
 */
public class TouchLinkMovementMethod extends LinkMovementMethod {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile TouchLinkMovementMethod instance;
    /**
     * The span held for the current gesture, or null. It is shared by every TextView that uses
     * this instance.
     */
    private TouchableSpan pressedSpan;

    public static TouchLinkMovementMethod getInstance() {
        if (instance == null) {
            synchronized (TouchLinkMovementMethod.class) {
                if (instance == null) {
                    instance = new TouchLinkMovementMethod();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The masked action strips the pointer index, so secondary-pointer events fall through to
        // default.
        int action = event.getActionMasked(); // 用于处理多点触控（不断指）

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                TouchableSpan span = getTouchableSpan(widget, buffer, event);
                pressedSpan = span;

                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
                // Returns true even when no span was hit, so the rest of this gesture keeps coming
                // to this method.
                return true;
            }

            case MotionEvent.ACTION_UP: {
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);

                    TouchableSpan upSpan = getTouchableSpan(widget, buffer, event);
                    // Compared by identity. For example, pressing span A and dragging onto span B
                    // moves pressed state to B, and lifting there clicks B.
                    if (upSpan == pressedSpan) {
                        pressedSpan.onClick();
                    }
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
                return true;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
                return true;
            }

            case MotionEvent.ACTION_MOVE: {
                TouchableSpan span = getTouchableSpan(widget, buffer, event);

                // Only a held span is switched. Once the finger leaves all spans, pressedSpan
                // becomes null and stays null for the rest of the gesture, even if the finger
                // returns to a span.
                if (pressedSpan != null && pressedSpan != span) {
                    pressedSpan.setPressed(false);
                    pressedSpan = span;
                    if (pressedSpan != null) {
                        pressedSpan.setPressed(true);
                    }
                }
                return true;
            }

            default:
                return false;
        }
    }

    private TouchableSpan getTouchableSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates by removing padding and adding scroll,
        // so scrolled or padded text maps to the right character.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal returns the nearest offset, so a touch in blank space past a
        // line's end maps to that line's last offset.
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-length query also returns spans that merely touch the offset, such as one ending
        // exactly there.
        TouchableSpan[] spans = buffer.getSpans(off, off, TouchableSpan.class);
        // When spans overlap, the first one returned is chosen.
        return spans.length > 0 ? spans[0] : null;
    }
}
