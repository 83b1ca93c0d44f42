/*
 * Drives an activity's requested screen orientation from the accelerometer, with a manual toggle
 * that can override it for a while. The listener started by enable turns each reading into an
 * angle from 0 to 359 degrees, or -1, and posts it to a main-looper Handler. That handler maps
 * angle bands to portrait, landscape, reverse landscape or sensor orientation and records the
 * choice in the shared isPortrait flag. toggleScreen stops that listener, flips the orientation by
 * hand and starts a second listener, which restarts the first one once the device is held the
 * toggled way. disable stops both listeners.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class OrientationHelper {
    /**
     * Last orientation this helper requested, shared by toggleScreen, the handler and the second
     * listener. It starts true, so the first reading in a landscape band triggers a landscape
     * request.
     */
    private boolean isPortrait = true;
    private Activity mActivity;
    /**
     * Two handles to the same sensor service and default accelerometer. sm and sensor serve the
     * auto-rotate listener; sm1 and sensor1 serve the listener that waits after a manual toggle.
     */
    private SensorManager sm,sm1;
    private Sensor sensor,sensor1;
    private OrientationSensorListener listener;
    private OrientationSensorListener1 listener1;

    /**
     * The what code that links the auto-rotate listener's messages to the check in mHandler.
     */
    private final int MSG_SENSOR = 888;

    public OrientationHelper(Activity activity) {
        mActivity = activity;
        sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // mHandler is set by a field initializer, so it already holds its Handler when this
        // constructor body runs, even though it is declared further down.
        listener = new OrientationSensorListener(mHandler);
        sm1 = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensor1 = sm1.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener1 = new OrientationSensorListener1();

    }

    /**
     * The auto-rotate listener is stopped first; otherwise its next reading, with the device still
     * held the old way, would request the old orientation straight back. listener1 hands control
     * back once the device is turned to match.
     */
    public void toggleScreen() {
        sm.unregisterListener(listener);

        sm1.registerListener(listener1, sensor1, SensorManager.SENSOR_DELAY_UI);

        if (isPortrait) {
            isPortrait = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isPortrait = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void enable() {
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void disable() {
        sm.unregisterListener(listener);

        sm1.unregisterListener(listener1);
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    /**
     * Auto-rotate listener: it turns each accelerometer reading into a screen angle and leaves the
     * orientation decision to the handler it was given.
     */
    public class OrientationSensorListener implements SensorEventListener {
        public static final int ORIENTATION_UNKNOWN = -1;
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;
        private Handler rotateHandler;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            int orientation = ORIENTATION_UNKNOWN;
            // Worked case: lying flat, values (0, 0, 9.8) give a magnitude of 0 against Z² ≈ 96,
            // so -1 is posted and the handler matches no band.
            if (magnitude * 4 >= Z * Z) {
                // radians to degrees
                float angle = (float) Math.atan2(-Y, X) * 57.29578F;
                // Upright (0, 9.8, 0) gives atan2(9.8, 0) = 90°, so 0, which lies outside every
                // band, so a slight tilt is needed. (9.8, 0, 0) gives 180°, so -90, normalised to
                // 270. (-9.8, 0, 0) gives 90, and (0, -9.8, 0) gives 180.
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // With no handler the angle is computed and then dropped.
            if (rotateHandler != null) {
                Message msg = rotateHandler.obtainMessage(MSG_SENSOR, orientation, 0);
                msg.sendToTarget();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Post-toggle listener: it never changes the orientation itself. It waits until the reading
     * falls in the band mHandler maps to the orientation just requested, so handing back control
     * cannot undo the toggle.
     */
    public class OrientationSensorListener1 implements SensorEventListener {
        public static final int ORIENTATION_UNKNOWN = -1;
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;

        @Override
        public void onSensorChanged(SensorEvent event) {

            float[] values = event.values;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            int orientation = ORIENTATION_UNKNOWN;
            if (magnitude * 4 >= Z * Z) {
                // radians to degrees
                float angle = (float) Math.atan2(-Y, X) * 57.29578F;
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }


            // 225 to 315 is the band mHandler maps to plain landscape. Angles of exactly 225, 315,
            // 0 or 45, the 45 to 225 range and -1 change nothing here, so the wait goes on.
            if (orientation > 225 && orientation < 315) {
                if (!isPortrait){
                    sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                    sm1.unregisterListener(listener1);
                }
            }else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                // 315 to 45, wrapping through 0, is the portrait band; the same handover happens
                // when the toggle chose portrait.
                if (isPortrait){
                    sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);

                    sm1.unregisterListener(listener1);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Each band acts only when it would change isPortrait, so repeated readings in one band
     * request nothing new.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SENSOR) {
                int orientation = msg.arg1;
                if (orientation > 45 && orientation < 135) {
                    // 判定横屏逻辑
                    if (isPortrait) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        isPortrait = false;
                    }
                } else if (orientation > 135 && orientation < 225) {
                    // 判定竖屏反向逻辑
                    if (!isPortrait) {
                        // Upside down counts as portrait, but the request is SENSOR, which hands
                        // the choice to the system's own rotation.
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        isPortrait = true;
                    }
                } else if (orientation > 225 && orientation < 315) {
                    // 判定非横屏反向逻辑
                    if (isPortrait) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        isPortrait = false;
                    }
                } else if ((orientation > 315 && orientation < 360)
                        || (orientation > 0 && orientation < 45)) {
                    // 判定非横屏逻辑
                    if (!isPortrait) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        isPortrait = true;
                    }
                }

            }
        }
    };

}
