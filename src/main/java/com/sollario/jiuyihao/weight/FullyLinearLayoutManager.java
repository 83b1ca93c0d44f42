/*
 * A LinearLayoutManager in the default vertical orientation that always reports auto-measure as
 * enabled, so a wrap_content list is measured to all its rows.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list placed inside a scroll view: the list measures all its rows
 * (auto-measure, wrap_content height) so the scroll view around it does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
