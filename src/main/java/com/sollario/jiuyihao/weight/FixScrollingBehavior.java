/*
 * Keeps a scrolling view's bottom padding in step with the AppBarLayout it depends on inside a
 * CoordinatorLayout. The standard behavior moves the view first, and then the padding is
 * recomputed from the bar's scroll range and current top.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Set from the first dependency seen and never replaced; the cast assumes that dependency is
     * an AppBarLayout.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean returnValue = false;
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        returnValue = super.onDependentViewChanged(parent, child, dependency);
        int calculateBottomPadding = calculateBottomPadding(appBarLayout);
        // The padding is changed only when it differs, so a bar that has not moved triggers no
        // extra layout pass.
        boolean isSmallPadding = calculateBottomPadding != child.getPaddingBottom();
        if (isSmallPadding) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), calculateBottomPadding);
            child.requestLayout();
        }
        // Reports a change if either the padding changed or the superclass moved the child.
        return isSmallPadding || returnValue;
    }

    // 计算底部Padding的公式 padding = top + totalScrollRange
    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        // With a scroll range of 200 px and a top of -50, the padding is 150; fully collapsed (top
        // -200) it reaches 0.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
