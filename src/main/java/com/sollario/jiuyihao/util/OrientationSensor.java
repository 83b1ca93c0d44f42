/*
 * Subclasses OrientationEventListener, which calls onOrientationChanged with the device rotation
 * in degrees once the sensor is enabled. Narrow bands around 0, 90 and 270 map to a requested
 * orientation, and all other angles are ignored. The last reported orientation starts as portrait,
 * so the listener fires only on a change and an initial portrait reading is not reported.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held and tells the listener when it turns to landscape (either side)
 * or back to portrait, with the ActivityInfo.SCREEN_ORIENTATION_* value to request. Each change is
 * reported once.
 */
public class OrientationSensor extends OrientationEventListener {

    public interface OnOrientationListener {
        void onLandScape(int orientation);

        void onPortrait(int orientation);
    }

    private final OnOrientationListener listener;
    private int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationSensor(Context context, OnOrientationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // ORIENTATION_UNKNOWN arrives when the angle cannot be determined, for example when the
        // device lies flat. With no listener there is nothing to report.
        if (degrees == ORIENTATION_UNKNOWN || listener == null) {
            return;
        }
        int orientation;
        // Each band is about ±10 degrees wide. An angle in between, such as 45, returns early and
        // leaves lastOrientation as it is, so a half-turned device does not flip back and forth.
        if (degrees > 350 || degrees < 10) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees > 80 && degrees < 100) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 260 && degrees < 280) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        // Repeated readings in the same band are dropped, so holding the device steady reports
        // only once.
        if (orientation == lastOrientation) {
            return;
        }
        lastOrientation = orientation;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            listener.onPortrait(orientation);
        } else {
            listener.onLandScape(orientation);
        }
    }
}
