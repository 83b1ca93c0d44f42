// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.manager.EaseNotifier.
package com.hyphenate.easeui.manager;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

/**
 * Alerts the user to a new message: a short vibration and the default notification tone, at most
 * once in {@link #MIN_INTERVAL_MS}. Devices without a vibrator or tone are skipped quietly.
 */
public class EaseNotifier {
    private static final String TAG = "EaseNotifier";
    static final long MIN_INTERVAL_MS = 1000;
    private static final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};

    private final Context appContext;
    private long lastNotifyTime;
    private Ringtone ringtone;

    public EaseNotifier(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Vibrates and plays the notification tone for the message (null: alert anyway). */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        // The message is not used in this stub, so every message alerts; the kit's notifier skips
        // silent messages and a silent ringer, and asks its settings provider whether vibration
        // and tone are allowed.
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < MIN_INTERVAL_MS) {
            return;
        }
        lastNotifyTime = now;
        try {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATION_PATTERN, -1);
            }
        } catch (RuntimeException e) {
            EMLog.e(TAG, "vibrate failed: " + e);
        }
        try {
            if (ringtone == null) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = uri == null ? null : RingtoneManager.getRingtone(appContext, uri);
            }
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        } catch (RuntimeException e) {
            EMLog.e(TAG, "tone failed: " + e);
        }
    }
}
