/*
 * A lazily created singleton wraps one RelationAssist and one ReceiverGroup that outlive
 * individual screens. A screen calls attachActivity and setReceiverConfigState to pick covers,
 * attachContainer to move the video view into place, then play. Covers reach the screen through
 * receiver events routed by mOnReceiverEventListener, and the screen reaches the covers through
 * updateGroupValue. The RelationAssist is built on first need and rebuilt after destroy; it gets
 * the application context, while the cover context and the activity are held weakly.
 */
package com.sollario.jiuyihao.videoPlaer.play;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.sollario.jiuyihao.videoPlaer.cover.CompleteCover;
import com.sollario.jiuyihao.videoPlaer.cover.ControllerCover;
import com.sollario.jiuyihao.videoPlaer.cover.ErrorCover;
import com.sollario.jiuyihao.videoPlaer.cover.GestureCover;
import com.sollario.jiuyihao.videoPlaer.cover.LoadingCover;

import java.lang.ref.WeakReference;

/**
 * The app's one video player, shared by the video lists, the author pages and the video detail
 * screen: it moves from container to container (list item, detail page, full screen) and keeps
 * playing across the move. The covers over the video depend on where it is shown
 * (setReceiverConfigState); their requests to leave, toggle full screen, or report completion and
 * replay reach the screen through its {@link OnHandleListener}.
 */
public class ListPlayer {
    /** Receiver event: the back icon of the controller was tapped. */
    public static final int EVENT_CODE_REQUEST_BACK = -100;
    /** Receiver event: the full-screen icon of the controller was tapped. */
    public static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;
    /** Receiver event from CompleteCover: the video finished while in landscape. */
    public static final int EVENT_CODE_PLAY_COMPLETE = -115;
    /** Receiver event from CompleteCover: a new start after completion (replay, new source). */
    public static final int EVENT_CODE_RESTART = -116;

    /** Cover set for a video inside a list row. */
    public static final int CONFIG_LIST = 2;
    /** Cover set for the video detail screen. */
    public static final int CONFIG_DETAIL = 3;
    /** Cover set for full screen. */
    public static final int CONFIG_FULL_SCREEN = 4;

    /**
     * Keys of the covers in the receiver group; setReceiverConfigState uses them to tell which
     * covers already exist.
     */
    public static final String KEY_LOADING_COVER = "loading_cover";
    public static final String KEY_CONTROLLER_COVER = "controller_cover";
    public static final String KEY_GESTURE_COVER = "gesture_cover";
    public static final String KEY_COMPLETE_COVER = "complete_cover";
    public static final String KEY_ERROR_COVER = "error_cover";

    /**
     * volatile for the double-checked lock in get().
     */
    private static volatile ListPlayer instance;

    private RelationAssist mRelationAssist;
    /**
     * Created once and kept across destroy, which only empties it; its GroupValue carries the keys
     * shared with the covers.
     */
    private final ReceiverGroup mReceiverGroup = new ReceiverGroup(new GroupValue());
    private WeakReference<Context> mCoverContext = new WeakReference<>(null);
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private int mPlayPageIndex;
    private OnHandleListener mOnHandleListener;

    private ListPlayer() {
    }

    public static ListPlayer get() {
        // Double-checked locking: the synchronized block is entered only while no instance exists
        // yet.
        if (instance == null) {
            synchronized (ListPlayer.class) {
                if (instance == null) {
                    instance = new ListPlayer();
                }
            }
        }
        return instance;
    }

    private RelationAssist assist(Context context) {
        if (mRelationAssist == null) {
            // Uses the application context so the player does not keep a screen alive; with no
            // context, the library's attached application context is used.
            Context app = context == null ? null : context.getApplicationContext();
            if (app == null) {
                app = com.kk.taurus.playerbase.config.AppContextAttach.getApplicationContext();
            }
            mRelationAssist = new RelationAssist(app);
            // Wired once at creation: the default assist event handler, the shared covers and the
            // listener that forwards cover requests.
            mRelationAssist.setEventAssistHandler(new OnAssistPlayEventHandler());
            mRelationAssist.setReceiverGroup(mReceiverGroup);
            mRelationAssist.setOnReceiverEventListener(mOnReceiverEventListener);
        }
        return mRelationAssist;
    }

    private final OnReceiverEventListener mOnReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            // Read once so the null check and the call use the same listener; events that arrive
            // with no listener set are dropped.
            OnHandleListener listener = mOnHandleListener;
            if (listener == null) {
                return;
            }
            switch (eventCode) {
                case EVENT_CODE_REQUEST_BACK:
                    listener.onBack();
                    break;
                case EVENT_CODE_REQUEST_TOGGLE_SCREEN:
                    listener.onToggleScreen();
                    break;
                case EVENT_CODE_PLAY_COMPLETE:
                    listener.onCompete();
                    break;
                case EVENT_CODE_RESTART:
                    listener.restart();
                    break;
                // Other receiver events are ignored.
                default:
                    break;
            }
        }
    };

    /**
     * The screen now showing the player (used for screen brightness by the gesture cover).
     */
    public void attachActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
        // Also creates the player now if none exists.
        assist(activity);
    }

    public Activity getActivity() {
        return mActivity.get();
    }

    /**
     * Chooses the covers for where the video is shown: CONFIG_LIST (controller, loading, complete,
     * error), CONFIG_DETAIL and CONFIG_FULL_SCREEN (the same plus gestures for seek, volume and
     * brightness). The covers are made anew when the screen changes.
     */
    public void setReceiverConfigState(Context context, int configState) {
        assist(context);
        // Identity check: any different context drops every cover and is recorded, because covers
        // are built with the context they inflate their views from.
        boolean newContext = mCoverContext.get() != context;
        if (newContext) {
            mReceiverGroup.clearReceivers();
            mCoverContext = new WeakReference<>(context);
        }
        // Only missing covers are added, so a config change on the same context keeps their state;
        // for example, list to detail keeps the four and adds the gesture cover.
        if (mReceiverGroup.getReceiver(KEY_LOADING_COVER) == null) {
            mReceiverGroup.addReceiver(KEY_LOADING_COVER, new LoadingCover(context));
        }
        if (mReceiverGroup.getReceiver(KEY_CONTROLLER_COVER) == null) {
            mReceiverGroup.addReceiver(KEY_CONTROLLER_COVER, new ControllerCover(context));
        }
        if (mReceiverGroup.getReceiver(KEY_COMPLETE_COVER) == null) {
            mReceiverGroup.addReceiver(KEY_COMPLETE_COVER, new CompleteCover(context));
        }
        if (mReceiverGroup.getReceiver(KEY_ERROR_COVER) == null) {
            mReceiverGroup.addReceiver(KEY_ERROR_COVER, new ErrorCover(context));
        }
        // Lists drop the gesture cover; detail and full screen add it if absent.
        if (configState == CONFIG_LIST) {
            mReceiverGroup.removeReceiver(KEY_GESTURE_COVER);
        } else if (mReceiverGroup.getReceiver(KEY_GESTURE_COVER) == null) {
            mReceiverGroup.addReceiver(KEY_GESTURE_COVER, new GestureCover(context));
        }
    }

    public void attachContainer(ViewGroup container) {
        attachContainer(container, true);
    }

    /**
     * Moves the player view into the container (out of the one it was in).
     */
    public void attachContainer(ViewGroup container, boolean updateRender) {
        // The assist is created from the container's context if none exists yet; a null container
        // passes no context.
        assist(container == null ? null : container.getContext()).attachContainer(container);
    }

    public void play(DataSource dataSource) {
        // Uses the existing player, or creates one from the library's application context.
        RelationAssist assist = assist(null);
        assist.setDataSource(dataSource);
        assist.play();
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.mOnHandleListener = onHandleListener;
    }

    /**
     * Shares a value with the covers (e.g. "share_video", "isLandscape", "controller_top_enable").
     */
    public void updateGroupValue(String key, Object value) {
        GroupValue groupValue = mReceiverGroup.getGroupValue();
        if (value instanceof Boolean) {
            // Picks a typed putter from the value's runtime class; null and other types go to
            // putObject.
            groupValue.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            groupValue.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            groupValue.putString(key, (String) value);
        } else {
            groupValue.putObject(key, value);
        }
    }

    /**
     * The page (tab) whose list owns the player.
     */
    public void setPlayPageIndex(int playPageIndex) {
        this.mPlayPageIndex = playPageIndex;
    }

    public int getPlayPageIndex() {
        return mPlayPageIndex;
    }

    public boolean isInPlaybackState() {
        // False before the player exists or after destroy.
        return mRelationAssist != null && mRelationAssist.isInPlaybackState();
    }

    public int getState() {
        // 0 when there is no player.
        return mRelationAssist == null ? 0 : mRelationAssist.getState();
    }

    /**
     * Pause, resume and stop do nothing when there is no player.
     */
    public void pause() {
        if (mRelationAssist != null) {
            mRelationAssist.pause();
        }
    }

    public void resume() {
        if (mRelationAssist != null) {
            mRelationAssist.resume();
        }
    }

    public void stop() {
        if (mRelationAssist != null) {
            mRelationAssist.stop();
        }
    }

    /**
     * Releases the player and its covers; the next use starts afresh.
     */
    public void destroy() {
        if (mRelationAssist != null) {
            mRelationAssist.destroy();
            // Nulled so the next call builds a fresh player.
            mRelationAssist = null;
        }
        mReceiverGroup.clearReceivers();
        mReceiverGroup.getGroupValue().clearValues();
        // Forgetting the cover context makes the next setReceiverConfigState rebuild all covers,
        // even for the same context.
        mCoverContext = new WeakReference<>(null);
        // The activity reference and the page index are kept.
        mOnHandleListener = null;
    }
}
