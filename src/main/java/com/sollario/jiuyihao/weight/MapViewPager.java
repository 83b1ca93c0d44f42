/*
 * ViewPager calls canScroll on the views under the finger while deciding whether to intercept a
 * drag, and a true answer makes it leave the drag to that child. This override answers true for
 * map views and for surface or texture views, and otherwise falls back to ViewPager's own
 * horizontal-scroll check.
 */
package com.sollario.jiuyihao.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages may hold a map: a drag that starts on a map view (or any view that can
 * itself scroll sideways) moves that view, not the pager.
 */
public class MapViewPager extends ViewPager {

    public MapViewPager(Context context) {
        super(context);
    }

    public MapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Map views are matched by class-name prefix, so any class from that package counts and
        // none has to be imported; SurfaceView and TextureView subclasses always count as
        // scrollable.
        String name = v.getClass().getName();
        if (name.startsWith("com.amap.api.maps") || v instanceof android.view.SurfaceView
                || v instanceof android.view.TextureView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
