/*
 * Shows or hides a view by animating its height and its alpha together over 300 ms. The view's tag
 * holds the running AnimatorSet from its start until it ends or is cancelled. Each new call
 * cancels whatever animator is in the tag, so rapid expand and collapse calls hand over cleanly
 * instead of fighting. Expand finishes at WRAP_CONTENT height and full opacity. Collapse finishes
 * as GONE with height 0 and alpha reset to 1.
 */
package com.hyphenate.easeui.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class LayoutAnimHelper {
    // 统一参数，确保动画效果一致
    private static final long DURATION = 300L;
    /**
     * A small tension gives a slight overshoot, so the height briefly passes the measured target
     * before it settles.
     */
    private static final float OVERSHOOT_TENSION = 0.8f;

    /**
     * 通用展开视图方法，增加渐显效果
     * 若子视图位置错误，需要自行对子视图处理
     *
     * @param view 目标视图
     */
    public static void expandView(View view, Runnable endCallback) {
        view.clearAnimation();
        // The tag is cast to Animator, so the view's tag must not be used for anything else. Any
        // other object there throws ClassCastException.
        Animator existingAnimator = (Animator) view.getTag();
        if (existingAnimator != null) {
            // Cancelling first runs the old set's cancel listener, which may set the view GONE.
            // That is why setVisibility(VISIBLE) comes after it. Per Animator.cancel, the old
            // set's onAnimationEnd, including its endCallback, also runs at this point.
            existingAnimator.cancel();
        }

        view.setVisibility(View.VISIBLE);
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The measured height is the end value of the height animation.
        final int targetHeight = view.getMeasuredHeight();

        // 初始状态：高度为0，透明度为0
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Height is forced to 0 before the first frame so the view does not flash at full size.
        params.height = 0;
        view.setLayoutParams(params);

        view.setTranslationY(0);
        view.setAlpha(0f);
        // 高度 + 透明度动画
        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, targetHeight);
        // Each frame writes the height into the layout params and reassigns them, which requests a
        // new layout so the parent reflows every frame.
        heightAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams p = view.getLayoutParams();
            p.height = value;
            view.setLayoutParams(p);
        });
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.addUpdateListener(animation -> {
            float alpha = (Float) animation.getAnimatedValue();
            view.setAlpha(alpha);
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(heightAnimator, alphaAnimator); // 高度 + 渐显
        set.setDuration(DURATION);
        // The set's interpolator applies to both child animators.
        set.setInterpolator(new OvershootInterpolator(OVERSHOOT_TENSION));

        // 完整监听器实现
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // This runs synchronously inside set.start(), so the tag is in place before
                // expandView returns and a later call can cancel this set.
                view.setTag(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams p = view.getLayoutParams();
                // Going back to WRAP_CONTENT, instead of keeping the fixed target height, lets the
                // view resize if its content changes later.
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(p);
                view.setTranslationY(0); // 最终位置归零
                view.setAlpha(1f); // 确保最终不透明
                view.setTag(null);
                if (endCallback != null) {
                    endCallback.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Leaves the view in the same fully expanded state as a normal end, so an
                // interrupted expand never stays half-open.
                ViewGroup.LayoutParams p = view.getLayoutParams();
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(p);
                view.setTranslationY(0);
                view.setAlpha(1f);
                view.setTag(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 空实现：不处理重复动画事件
            }
        });

        set.start();
    }

    /**
     * 收起效果

     * @param view 目标视图
     */
    public static void collapseView(View view, Runnable endCallback) {
        view.clearAnimation();
        Animator existingAnimator = (Animator) view.getTag();
        if (existingAnimator != null) {
            existingAnimator.cancel();
        }

        // 准备尺寸
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams paramsInit = view.getLayoutParams();
        // Pins the current pixel height in place of WRAP_CONTENT so that per-frame height changes
        // take effect from the first frame.
        paramsInit.height = view.getHeight();
        view.setLayoutParams(paramsInit);

        // 收起过程：高度 + 透明度
        ValueAnimator heightAnimator = ValueAnimator.ofInt(view.getHeight(), 0);
        heightAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams p = view.getLayoutParams();
            p.height = value;
            view.setLayoutParams(p);
        });
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.addUpdateListener(animation -> {
            float alpha = (Float) animation.getAnimatedValue();
            view.setAlpha(alpha);
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(heightAnimator, alphaAnimator);
        set.setDuration(DURATION);
        // This interpolator stays between 0 and 1, so the height never goes below 0 the way an
        // overshoot would.
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setTag(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set before the height is reset, so the view leaves the layout rather
                // than being shown at zero height.
                view.setVisibility(View.GONE);
                ViewGroup.LayoutParams p = view.getLayoutParams();
                p.height = 0;
                view.setLayoutParams(p);
                view.setTranslationY(0); // 动画复位（确保下次调用时初始位置正确）
                view.setAlpha(1f); // 恢复不透明（确保下次调用时初始可见）
                view.setTag(null);
                if (endCallback != null) {
                    endCallback.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Same end state as a completed collapse, but endCallback is left to
                // onAnimationEnd.
                view.setVisibility(View.GONE);
                ViewGroup.LayoutParams p = view.getLayoutParams();
                p.height = 0;
                view.setLayoutParams(p);
                view.setTranslationY(0); // 取消动画时也复位
                view.setAlpha(1f); // 取消动画时也恢复不透明
                view.setTag(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        set.start();
    }
}
