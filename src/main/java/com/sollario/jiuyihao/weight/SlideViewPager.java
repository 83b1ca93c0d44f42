/*
 * Records the touch-down point and, on each move, lets ViewPager decide on interception only while
 * the total movement is at least as wide as it is tall. Both touch paths catch
 * IllegalArgumentException from ViewPager and report the event as not handled.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the video tabs. A horizontal swipe turns the page; a touch that starts as a mostly
 * vertical move is left to the list inside the page, so scrolling a video list never turns it.
 */
public class SlideViewPager extends ViewPager {
    private float downX;
    private float downY;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down event still goes on to ViewPager below, because it needs the down to
                // start tracking the gesture.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // The movement is measured from the down point, not the previous move, and a tie
                // goes to ViewPager. Example: 30 px right and 40 px down means dy > dx, so the
                // pager declines and the list inside keeps the drag.
                if (dy > dx) {
                    return false;
                }
                break;
            default:
                break;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Multi-touch can hand ViewPager a pointer index it no longer tracks.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // This is the same guard as for interception: a stale pointer index ends this event as
            // unhandled instead of throwing.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
