/*
 * onEnter and onLeave get a fraction from 0 to 1 while a swipe is under way, and this class scales
 * the title linearly between MIN_SCALE and 1 alongside the parent's colour blending. onSelected
 * and onDeselected pin the colour and scale to their end values when a page settles.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that blends its colour like ColorTransitionPagerTitleView and also grows from
 * MIN_SCALE to full size as its page is selected.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example: enterPercent 0.5 gives 0.8 + 0.2 × 0.5 = 0.9; 0 keeps 0.8, and 1 reaches full
        // size.
        float scale = MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter: leavePercent 0.25 gives 1 − 0.2 × 0.25 = 0.95, and 1 lands on
        // MIN_SCALE.
        float scale = 1.0f + (MIN_SCALE - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Colour and scale are set outright, so a settled tab never keeps an in-between value from
        // the last swipe fraction.
        setTextColor(mSelectedColor);
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // A deselected tab rests at MIN_SCALE, the same value onLeave reaches at 1.
        setTextColor(mNormalColor);
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }
}
