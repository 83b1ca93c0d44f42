/*
 * Turns the enter and leave fractions of a page swipe into an on or off selected state through
 * applySelected, with no gradual blend.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;

/**
 * Tab title that flips to the selected look once a swipe is half way to its page, and back to the
 * normal look once half way away from it.
 */
public class ColorFlipPagerTitleView extends TabTitleView {
    private static final float CHANGE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At 0.3 out the tab stays selected; at 0.5 it switches off just as the entering tab
        // switches on.
        applySelected(leavePercent < CHANGE_PERCENT);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        applySelected(enterPercent >= CHANGE_PERCENT);
    }
}
