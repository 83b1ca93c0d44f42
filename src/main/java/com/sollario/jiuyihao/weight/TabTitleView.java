/*
 * Selection and deselection go only through applySelected, which sets colour, size, background and
 * typeface from the fields in one pass; the parent's versions are not called. The setters only
 * store values, except setGetmNormalTextSize, which also applies the size at once so the tab looks
 * right before its first selection change.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title with a separate look for the selected tab: text colour, text size (sp), background
 * drawable (0 for none) and, when setBlood(true), bold text on the selected tab.
 */
public class TabTitleView extends SimplePagerTitleView {
    /**
     * Drawable resource ids; 0 removes the background.
     */
    protected int mSelectedBg;
    protected int mNormalBg;
    /**
     * Sizes in sp. A value of 0 or less leaves the current text size alone, so if only the normal
     * size is set, a selected tab keeps whatever size it last had.
     */
    protected int mSelectedTextSize;
    protected int mNormalTextSize;
    /**
     * Affects only the selected tab; a deselected tab is always drawn NORMAL.
     */
    protected boolean blood;

    public TabTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        applySelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        applySelected(false);
    }

    protected void applySelected(boolean selected) {
        setTextColor(selected ? mSelectedColor : mNormalColor);
        int size = selected ? mSelectedTextSize : mNormalTextSize;
        if (size > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        int background = selected ? mSelectedBg : mNormalBg;
        if (background != 0) {
            setBackgroundResource(background);
        } else {
            // Clearing the background means that a 0 normal background does not leave the selected
            // drawable behind.
            setBackground(null);
        }
        // defaultFromStyle uses the default font family in the chosen style for both states.
        setTypeface(Typeface.defaultFromStyle(selected && blood ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void setmSelectedBg(int selectedBg) {
        this.mSelectedBg = selectedBg;
    }

    public void setmNormalBg(int normalBg) {
        this.mNormalBg = normalBg;
    }

    public void setmSelectedTextSize(int selectedTextSize) {
        this.mSelectedTextSize = selectedTextSize;
    }

    public void setGetmNormalTextSize(int normalTextSize) {
        this.mNormalTextSize = normalTextSize;
        // A value of 0 or less is stored but leaves the text size as it is.
        if (normalTextSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize);
        }
    }

    /**
     * Bold text on the selected tab.
     */
    public void setBlood(boolean blood) {
        this.blood = blood;
    }
}
