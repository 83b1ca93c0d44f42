/*
 * Reacts to three kinds of input. Player events change the play icon, the title and whether the
 * controls show. Timer updates move both seek bars and the time labels. Group values from the
 * player's owner set the landscape, top-bar and completion flags. Every show or hide goes through
 * setControllerState, which derives the bottom bar, the thin line and the top bar from
 * mControllerShowing and mCompleteShowing and re-arms the delayed hide. Views are bound in
 * onReceiverBind and must not be touched after onReceiverUnBind.
 */
package com.sollario.jiuyihao.videoPlaer.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;

import java.util.Locale;

/**
 * The player controls: a top bar (back, title) and a bottom bar (play/pause, position, seek bar,
 * duration, full screen). A tap on the video shows or hides them; they hide by themselves after
 * a few seconds of playing. While they are hidden a thin progress line runs along the bottom.
 */
public class ControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener {
    /**
     * Delay before visible controls hide again; it restarts on every show, on a play/pause tap and
     * at the end of a seek drag.
     */
    private static final int AUTO_HIDE_MS = 5000;

    @BindView(R.id.cover_player_controller_top_container)
    View mTopContainer;
    @BindView(R.id.cover_player_controller_bottom_container)
    View mBottomContainer;
    @BindView(R.id.cover_player_controller_image_view_back_icon)
    ImageView mBackIcon;
    @BindView(R.id.cover_player_controller_text_view_video_title)
    TextView mTopTitle;
    @BindView(R.id.cover_player_controller_image_view_play_state)
    ImageView mStateIcon;
    @BindView(R.id.cover_player_controller_text_view_curr_time)
    TextView mCurrTime;
    @BindView(R.id.cover_player_controller_text_view_total_time)
    TextView mTotalTime;
    @BindView(R.id.cover_player_controller_image_view_switch_screen)
    ImageView mSwitchScreen;
    @BindView(R.id.cover_player_controller_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.cover_bottom_seek_bar)
    SeekBar mBottomSeekBar;

    /**
     * Main-looper handler, so the hide task touches views on the UI thread; mHideTask is the only
     * thing posted to it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    /**
     * These flags mirror group values; mTopEnable starts true, so the top bar can show until the
     * owner turns it off.
     */
    private boolean mTopEnable = true;
    private boolean mLandscape;
    private boolean mCompleteShowing;
    /**
     * True while the user drags mSeekBar; timer updates are ignored then so the thumb is not
     * pulled back under the finger.
     */
    private boolean mTracking;
    private boolean mControllerShowing;

    /**
     * Posted by scheduleHide; hides the controls through the same path as a tap.
     */
    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            setControllerState(false);
        }
    };

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    private final IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only these keys reach onValueUpdate; any value other than Boolean.TRUE, null
            // included, counts as false.
            return new String[]{"controller_top_enable", "isLandscape", "complete_show"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if ("controller_top_enable".equals(key)) {
                mTopEnable = Boolean.TRUE.equals(value);
                // The top bar shows when the owner enables it or in landscape, so a change to
                // either flag recomputes it.
                updateTopVisibility();
            } else if ("isLandscape".equals(key)) {
                mLandscape = Boolean.TRUE.equals(value);
                mSwitchScreen.setImageResource(mLandscape ? R.drawable.ic_player_exit_full_screen : R.drawable.ic_player_full_screen);
                updateTopVisibility();
            } else if ("complete_show".equals(key)) {
                mCompleteShowing = Boolean.TRUE.equals(value);
                if (mCompleteShowing) {
                    // Completion hides the controls; while it stays true, setControllerState
                    // cannot show them and taps are ignored.
                    setControllerState(false);
                }
            }
        }
    };

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Binding comes first because the seek listener, the disabled line and setControllerState
        // below all use bound views.
        unbinder = ButterKnife.bind(this, getView());
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);
        // The bottom line only displays progress; disabling it keeps touches from moving it.
        mBottomSeekBar.setEnabled(false);
        setControllerState(false);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Cancels a pending hide so it cannot run after ButterKnife has cleared the views.
        mHandler.removeCallbacks(mHideTask);
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Only user drags relabel the position; progress set by code gets its label in
                // onTimerUpdate.
                mCurrTime.setText(formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mTracking = true;
            // No auto-hide while the finger is on the bar.
            mHandler.removeCallbacks(mHideTask);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mTracking = false;
            Bundle bundle = BundlePool.obtain();
            // Progress is in the same milliseconds as the max taken from the duration, so it seeks
            // straight to that time.
            bundle.putInt(EventKey.INT_DATA, seekBar.getProgress());
            requestSeek(bundle);
            scheduleHide();
        }
    };

    @OnClick({R.id.cover_player_controller_image_view_back_icon,
            R.id.cover_player_controller_image_view_play_state,
            R.id.cover_player_controller_image_view_switch_screen})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            notifyReceiverEvent(ListPlayer.EVENT_CODE_REQUEST_BACK, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            PlayerStateGetter getter = getPlayerStateGetter();
            // Without a state getter the player counts as not playing, so the tap resumes.
            boolean playing = getter != null && getter.getState() == IPlayer.STATE_STARTED;
            if (playing) {
                requestPause(null);
            } else {
                requestResume(null);
            }
            // After a resume this posts a new delay; after a pause nothing is posted and the
            // controls stay.
            scheduleHide();
        } else if (id == R.id.cover_player_controller_image_view_switch_screen) {
            notifyReceiverEvent(ListPlayer.EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
        }
    }

    private void updateTopVisibility() {
        // Example: portrait with the top disabled hides it even while the controls show; in
        // landscape it shows whenever the controls do.
        boolean show = mControllerShowing && (mTopEnable || mLandscape);
        mTopContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setControllerState(boolean show) {
        // Completion overrides a request to show. The thin line is the inverse of the bars but
        // also stays hidden during completion, so hiding while completion shows leaves bars and
        // line both gone.
        mControllerShowing = show && !mCompleteShowing;
        mBottomContainer.setVisibility(mControllerShowing ? View.VISIBLE : View.GONE);
        mBottomSeekBar.setVisibility(mControllerShowing || mCompleteShowing ? View.GONE : View.VISIBLE);
        updateTopVisibility();
        // Any older hide is dropped first, so at most one delay is pending.
        mHandler.removeCallbacks(mHideTask);
        if (mControllerShowing) {
            scheduleHide();
        }
    }

    private void scheduleHide() {
        mHandler.removeCallbacks(mHideTask);
        PlayerStateGetter getter = getPlayerStateGetter();
        // Posts nothing unless the player is in the started state, which is why paused controls
        // stay on screen.
        if (getter != null && getter.getState() == IPlayer.STATE_STARTED) {
            mHandler.postDelayed(mHideTask, AUTO_HIDE_MS);
        }
    }

    private void updateStateIcon(int state) {
        mStateIcon.setImageResource(state == IPlayer.STATE_STARTED
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                DataSource dataSource = bundle == null ? null : (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                mTopTitle.setText(dataSource == null || dataSource.getTitle() == null ? "" : dataSource.getTitle());
                // Zero position and duration reset both bars and show 00:00 for the new video.
                onTimerUpdate(0, 0, 0);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                // A missing bundle is treated as idle, which shows the play icon.
                int state = bundle == null ? IPlayer.STATE_IDLE : bundle.getInt(EventKey.INT_DATA);
                updateStateIcon(state);
                if (state == IPlayer.STATE_PAUSED) {
                    // Paused: the controls stay until the user hides them or playback starts
                    // again.
                    mHandler.removeCallbacks(mHideTask);
                } else if (state == IPlayer.STATE_STARTED && mControllerShowing) {
                    scheduleHide();
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                // First frame rendered: the controls appear and, if playing, hide again after
                // AUTO_HIDE_MS.
                setControllerState(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESET:
                setControllerState(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error hides the controls.
        setControllerState(false);
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        if (mTracking) {
            // Skipped during a drag so the bar keeps the user's position until onStopTrackingTouch
            // seeks.
            return;
        }
        // A negative duration becomes 0 for the seek bar max.
        mSeekBar.setMax(Math.max(duration, 0));
        mSeekBar.setProgress(curr);
        mBottomSeekBar.setMax(Math.max(duration, 0));
        mBottomSeekBar.setProgress(curr);
        // Buffer percent to milliseconds: 40% of 200000 ms gives 80000; with no duration nothing
        // shows as buffered.
        int secondary = duration > 0 ? (int) (bufferPercentage * 1f / 100 * duration) : 0;
        mSeekBar.setSecondaryProgress(secondary);
        mBottomSeekBar.setSecondaryProgress(secondary);
        mCurrTime.setText(formatTime(curr));
        mTotalTime.setText(formatTime(duration));
    }

    private static String formatTime(int ms) {
        // Negative input counts as 0. Examples: 65000 ms gives "01:05"; 3725000 ms is 3725 s, 1 h
        // 2 min 5 s, giving "1:02:05".
        int totalSeconds = Math.max(0, ms) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        // Taps do nothing while completion shows.
        if (mCompleteShowing) {
            return;
        }
        setControllerState(!mControllerShowing);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onEndGesture() {
    }

    @Override
    public int getCoverLevel() {
        // Low cover level in the library, beneath the medium-level loading cover and the
        // high-level error cover.
        return levelLow(1);
    }
}
