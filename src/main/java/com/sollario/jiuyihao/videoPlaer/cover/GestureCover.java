/*
 * Each touch gesture starts in onDown, which captures the playback position, music-stream volume
 * and window brightness as baselines. The first onScroll locks the gesture into seek, volume or
 * brightness mode. Later scrolls set values relative to those baselines from the total movement
 * since the finger went down. Volume and brightness are applied live, while seek only stores a
 * target that onEndGesture sends as one seek request before clearing the mode and hiding the
 * boxes.
 */
package com.sollario.jiuyihao.videoPlaer.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;

import java.util.Locale;

/**
 * Gestures on the video (detail and full screen): a sideways drag seeks (the target time shows in
 * the middle and is applied when the finger lifts), an up/down drag on the right half changes the
 * volume and on the left half the screen brightness.
 */
public class GestureCover extends BaseCover implements OnTouchGestureListener {
    /**
     * Gesture modes: MODE_NONE until the first scroll decides, reset on each down and at gesture
     * end.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_SEEK = 1;
    private static final int MODE_VOLUME = 2;
    private static final int MODE_BRIGHTNESS = 3;
    /** A drag across the whole width seeks this far. */
    private static final int SEEK_RANGE_MS = 120_000;

    @BindView(R.id.cover_player_gesture_operation_volume_box)
    View mVolumeBox;
    @BindView(R.id.cover_player_gesture_operation_brightness_box)
    View mBrightnessBox;
    @BindView(R.id.cover_player_gesture_operation_volume_icon)
    ImageView mVolumeIcon;
    @BindView(R.id.cover_player_gesture_operation_volume_text)
    TextView mVolumeText;
    @BindView(R.id.cover_player_gesture_operation_brightness_text)
    TextView mBrightnessText;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_box)
    View mFastForwardBox;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_step_time)
    TextView mFastForwardStepTime;
    @BindView(R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time)
    TextView mFastForwardProgressTime;

    private Unbinder unbinder;
    private AudioManager mAudioManager;
    private int mMaxVolume;
    private int mStartVolume;
    private float mStartBrightness;
    private int mStartPosition;
    /**
     * -1 means no seek target yet, so onEndGesture sends nothing.
     */
    private int mSeekTarget = -1;
    private int mMode = MODE_NONE;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // A max of 0, as when there is no audio service, turns volume gestures off in onVolume.
        mMaxVolume = mAudioManager == null ? 0 : mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        hideBoxes();
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void hideBoxes() {
        mVolumeBox.setVisibility(View.GONE);
        mBrightnessBox.setVisibility(View.GONE);
        mFastForwardBox.setVisibility(View.GONE);
    }

    /**
     * Brightness needs a window: the cover's own context if it is an Activity, otherwise the
     * activity registered with ListPlayer, which may be null.
     */
    private Activity activity() {
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        }
        return ListPlayer.get().getActivity();
    }

    @Override
    public void onDown(MotionEvent event) {
        mMode = MODE_NONE;
        mSeekTarget = -1;
        PlayerStateGetter getter = getPlayerStateGetter();
        mStartPosition = getter == null ? 0 : getter.getCurrentPosition();
        mStartVolume = mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Activity activity = activity();
        float brightness = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
        // A negative window brightness means it follows the system setting; 0.5 is then used as
        // the starting point.
        mStartBrightness = brightness < 0 ? 0.5f : brightness;
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return;
        }
        int width = getView().getWidth();
        int height = getView().getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float dx = e2.getX() - e1.getX();
        // Inverted so an upward drag is positive.
        float dy = e1.getY() - e2.getY();
        // The first scroll fixes the mode: a mostly sideways move seeks; a mostly vertical one
        // controls volume on the right half of the view and brightness on the left.
        if (mMode == MODE_NONE) {
            if (Math.abs(dx) > Math.abs(dy)) {
                mMode = MODE_SEEK;
            } else {
                mMode = e1.getX() > width / 2f ? MODE_VOLUME : MODE_BRIGHTNESS;
            }
        }
        switch (mMode) {
            case MODE_SEEK:
                // Movement is a fraction of the view size, measured from the start of the gesture,
                // not per scroll step.
                onSeek(dx / width);
                break;
            case MODE_VOLUME:
                onVolume(dy / height);
                break;
            case MODE_BRIGHTNESS:
                onBrightness(dy / height);
                break;
            default:
                break;
        }
    }

    private void onSeek(float percent) {
        PlayerStateGetter getter = getPlayerStateGetter();
        int duration = getter == null ? 0 : getter.getDuration();
        // Example: in a 1000 px wide view, 250 px to the right gives 0.25 × 120000 = 30000 ms,
        // shown as "+30s", and the target is start + 30000, kept at 0 or above and within the
        // duration when it is known.
        int step = (int) (percent * SEEK_RANGE_MS);
        int target = Math.max(0, mStartPosition + step);
        if (duration > 0) {
            target = Math.min(duration, target);
        }
        mSeekTarget = target;
        mFastForwardBox.setVisibility(View.VISIBLE);
        // Seconds truncate toward zero: a step of -15500 ms shows "-15s".
        mFastForwardStepTime.setText(String.format(Locale.US, "%s%ds", step >= 0 ? "+" : "-", Math.abs(step) / 1000));
        mFastForwardProgressTime.setText(formatTime(target) + (duration > 0 ? "/" + formatTime(duration) : ""));
    }

    private void onVolume(float percent) {
        if (mAudioManager == null || mMaxVolume <= 0) {
            return;
        }
        // Example: with max 15 and start 5, half the height up gives 5 + round(7.5) = 13, shown as
        // 1300 / 15 = 86%.
        int volume = Math.max(0, Math.min(mMaxVolume, mStartVolume + Math.round(percent * mMaxVolume)));
        // Flag 0 means no system volume panel, so the box below is the only indicator.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        mVolumeBox.setVisibility(View.VISIBLE);
        mVolumeIcon.setImageResource(volume == 0 ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        mVolumeText.setText(String.format(Locale.US, "%d%%", volume * 100 / mMaxVolume));
    }

    private void onBrightness(float percent) {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        // Example: start 0.5 and a drag up of 30% of the height gives 0.8, shown as "80%". The
        // 0.01 floor keeps the window from going fully dark, and only this window's brightness
        // changes.
        float brightness = Math.max(0.01f, Math.min(1f, mStartBrightness + percent));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
        mBrightnessBox.setVisibility(View.VISIBLE);
        mBrightnessText.setText(String.format(Locale.US, "%d%%", (int) (brightness * 100)));
    }

    @Override
    public void onEndGesture() {
        // Only a seek gesture that produced a target seeks; volume and brightness were already
        // applied while dragging.
        if (mMode == MODE_SEEK && mSeekTarget >= 0) {
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_DATA, mSeekTarget);
            requestSeek(bundle);
        }
        mMode = MODE_NONE;
        mSeekTarget = -1;
        hideBoxes();
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    private static String formatTime(int ms) {
        int totalSeconds = Math.max(0, ms) / 1000;
        // Minutes are not wrapped into hours: 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        // Low cover level 0 in the library.
        return levelLow(0);
    }
}
