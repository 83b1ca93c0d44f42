/*
 * Extends ViewPager with timed auto-advance, driven by a Handler that re-posts one message code at
 * a fixed delay. Each tick moves one page forward and, at the end of the adapter's long page
 * range, asks LoopVPAdapter to jump back to the middle. startAutoLoop and stopAutoLoop set the
 * isAutoLoop flag. The tick, attach and touch-up paths check that flag before rescheduling, while
 * touch down, touch move and detaching from the window drop pending ticks.
 */
package com.sollario.jiuyihao.weight.loopViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * @description: 这是支持自动循环的viewpager，封装得比较少， 在使用正常viewpager的基础上使用就可以，仅需要调用startAutoLoop方法传入多少时间后翻页就能实现自动循环
 */
public class LoopViewPager extends ViewPager {
    public static final int HANDLER_MSG_CODE = 1;
    private boolean isAutoLoop = false;
    private long delayTime = 2000;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_MSG_CODE) {
                LoopVPAdapter adapter = null;
                // Unless the adapter is a LoopVPAdapter, a tick does nothing and schedules no
                // further tick.
                if (getAdapter() == null || !(getAdapter() instanceof LoopVPAdapter)) {

                } else {
                    adapter = (LoopVPAdapter) getAdapter();
                }

                if (adapter == null) return;
                if (mHandler != null && isAutoLoop) {
                    // The next tick is queued before paging, so the loop keeps its interval for as
                    // long as isAutoLoop stays true.
                    mHandler.sendEmptyMessageDelayed(HANDLER_MSG_CODE, delayTime);
                    setCurrentItem(getCurrentItem() + 1);

                    // 在接近最大值的时候需要重新设置从中间出发
                    if (getCurrentItem() == (adapter.getBANNER_MAX_VALUE() - 1)) {
                        adapter.setInitPosition();
                    }
                }
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动无限轮播，delayTime为每次轮播的间隔
     */
    public void startAutoLoop(long delayTime) {
        this.delayTime = delayTime;
        isAutoLoop = true;
        if (mHandler != null) {
            // Clearing first means repeated calls replace the pending tick instead of stacking
            // extra ones.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(HANDLER_MSG_CODE, delayTime);
        }
    }

    public void stopAutoLoop() {
        isAutoLoop = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes ticking after re-attach only if looping was started and not stopped since.
        if (mHandler != null && isAutoLoop) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(HANDLER_MSG_CODE, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Pending ticks are removed so none fires while the view is off the window.
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 解决与外层scrollView的冲突，但是同时点击按钮的动作可能也收到影响
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 移动和点击的时候停止循环
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 抬起或取消的时候重新开始循环
                if (mHandler != null && isAutoLoop) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(HANDLER_MSG_CODE, delayTime);
                }
                break;
            default:
                break;

        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // 适配器需要额外处理
        super.setAdapter(adapter);
        // The link is made after super.setAdapter so that setInitPosition's setCurrentItem acts on
        // the new adapter's page range.
        if (adapter != null && adapter instanceof LoopVPAdapter) {
            ((LoopVPAdapter) adapter).setLoopViewPager(this);
        }
    }
}
