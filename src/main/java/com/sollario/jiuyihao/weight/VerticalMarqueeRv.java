/*
 * A vertical RecyclerView that scrolls itself one row at a time. A single Runnable on the
 * main-thread Handler reposts itself to move scrollStep pixels every frameInterval ms until one
 * child's height has passed. It then waits stayTime ms, and after realItemCount rows it jumps back
 * to position 0. The caller must set realItemCount before startAutoScroll, because startAutoScroll
 * does nothing for counts of 1 or less. Touch down suspends the loop and touch up resumes it.
 * Detaching cancels it and reattaching reposts it.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalMarqueeRv extends RecyclerView {

    private int scrollStep = 1;
    private int frameInterval = 16; // 真正渲染间隔，越小越丝滑
    private int stayTime = 2000;

    private boolean autoScrollEnable = false;
    private boolean isPausing = false;
    private boolean isTouchPaused = false;

    /**
     * Pixels already scrolled within the current row; it is reset to 0 once it reaches that row's
     * height.
     */
    private int scrolledInItem = 0;
    /**
     * Counts the rows already passed. When it reaches realItemCount, the list jumps back to the
     * top.
     */
    private int currentItemIndex = 0;
    /**
     * Supplied by the caller through setRealItemCount; nothing here reads it from the adapter.
     */
    private int realItemCount = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayoutManager layoutManager;

    public VerticalMarqueeRv(Context context) {
        this(context, null);
    }

    public VerticalMarqueeRv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalMarqueeRv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(layoutManager);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // 滚动任务
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop; startAutoScroll, touch up or reattaching
            // starts it again.
            if (!autoScrollEnable || isTouchPaused) return;
            // No children are laid out yet, so it retries on the next frame instead of reading a
            // missing child.
            if (getChildCount() == 0) {
                handler.postDelayed(this, frameInterval);
                return;
            }

            View firstChild = getChildAt(0);
            // The row height is read from the first visible child on every tick.
            int itemHeight = firstChild.getHeight();
            if (itemHeight <= 0) {
                handler.postDelayed(this, frameInterval);
                return;
            }

            if (isPausing) {
                isPausing = false;
                // This runs after the stay time has ended. If every real row has been passed, it
                // jumps to position 0 before scrolling resumes.
                if (currentItemIndex >= realItemCount) {
                    currentItemIndex = 0;
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                handler.postDelayed(this, frameInterval);
                return;
            }

            // With itemHeight 60 and scrollStep 1, this is reached after 60 ticks (about 960 ms at
            // 16 ms each), and the next tick is delayed by stayTime.
            if (scrolledInItem >= itemHeight) {
                scrolledInItem = 0;
                isPausing = true;
                currentItemIndex++;
                handler.postDelayed(this, stayTime);
                return;
            }

            int remain = itemHeight - scrolledInItem;
            // Caps the last step at the row boundary: with height 50, step 3 and 48 already
            // scrolled, the step is 2.
            int scroll = Math.min(scrollStep, remain);
            scrollBy(0, scroll);
            scrolledInItem += scroll;
            handler.postDelayed(this, frameInterval);
        }
    };

    // =====================
    // 配置方法
    // =====================
    public void setRealItemCount(int count) {
        this.realItemCount = count;
    }

    /**
     * 设置每次移动的像素（业务滚动步长）
     */
    public void setScrollStep(int scrollStepPx) {
        this.scrollStep = Math.max(1, scrollStepPx);
    }

    /**
     * 设置滚动帧间隔（毫秒，16ms 最丝滑，越大越卡）
     */
    public void setDelayTime(int delayMs) {
        this.frameInterval = Math.max(1, delayMs);
    }

    /**
     * 显示停留时间
     */
    public void setStayTime(int stayTimeMs) {
        this.stayTime = Math.max(0, stayTimeMs);
    }

    // =====================
    // 控制方法
    // =====================
    public void startAutoScroll() {
        if (realItemCount <= 1) return;
        autoScrollEnable = true;
        // Starting in the paused state makes the first run, after stayTime, only clear the pause
        // before scrolling begins.
        isPausing = true;
        scrolledInItem = 0;
        currentItemIndex = 0;
        isTouchPaused = false;
        layoutManager.scrollToPositionWithOffset(0, 0);
        // Removing any pending run first keeps repeated starts from running two loops.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, stayTime);
    }

    public void stopAutoScroll() {
        autoScrollEnable = false;
        handler.removeCallbacks(scrollTask);
    }

    public void release() {
        autoScrollEnable = false;
        // Removes every pending callback and message on this handler, not only scrollTask.
        handler.removeCallbacksAndMessages(null);
    }

    // =====================
    // 触摸交互
    // =====================
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Pausing happens on every touch down, even when auto-scroll is off.
                isTouchPaused = true;
                handler.removeCallbacks(scrollTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoScrollEnable && isTouchPaused) {
                    isTouchPaused = false;
                    // If the touch came during a stay, the full stayTime is waited again;
                    // otherwise scrolling resumes on the next frame.
                    handler.postDelayed(scrollTask, isPausing ? stayTime : frameInterval);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollEnable && !isTouchPaused) {
            handler.postDelayed(scrollTask, isPausing ? stayTime : frameInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending task is removed and the flags are kept, so onAttachedToWindow can
        // resume from the same state.
        handler.removeCallbacks(scrollTask);
    }
}
