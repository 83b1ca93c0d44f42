// Stand-in for PlayerBase (com.kk.taurus.playerbase): a player that can be moved from container to
// container (list item, detail page, full screen) and keeps its receiver group. There is no
// decoder: it shows a black surface, goes through the play states (initialized, prepared,
// started, paused, stopped, ...) and sends the same player events a real one would, but it never
// reaches the end of a video by itself.
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.StateGetter;
import com.kk.taurus.playerbase.widget.SuperContainer;

public class RelationAssist implements AssistPlay {
    private final SuperContainer mSuperContainer;
    private IReceiverGroup mReceiverGroup;
    private DataSource mDataSource;
    private int mState = IPlayer.STATE_IDLE;
    private int mPosition;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;
    private OnAssistPlayEventHandler mEventAssistHandler = new OnAssistPlayEventHandler();

    private final PlayerStateGetter mPlayerStateGetter = new PlayerStateGetter() {
        @Override
        public int getState() {
            return mState;
        }

        @Override
        public int getCurrentPosition() {
            return mPosition;
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getBufferPercentage() {
            return 0;
        }

        @Override
        public boolean isBuffering() {
            return false;
        }
    };

    private final StateGetter mStateGetter = () -> mPlayerStateGetter;

    public RelationAssist(Context context) {
        mSuperContainer = new SuperContainer(context);
    }

    public SuperContainer getSuperContainer() {
        return mSuperContainer;
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler handler) {
        mEventAssistHandler = handler;
    }

    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    @Override
    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    @Override
    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    @Override
    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
        mSuperContainer.setReceiverGroup(receiverGroup, mStateGetter, this::onReceiverEvent);
    }

    @Override
    public IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    private void onReceiverEvent(IReceiver sender, int eventCode, Bundle bundle) {
        if (eventCode == InterEvent.CODE_REQUEST_NOTIFY_TIMER) {
            // This sends a single timer update with the current position and zero duration and
            // buffer; PlayerBase instead keeps a timer sending updates while playing.
            // CODE_REQUEST_STOP_TIMER, which would stop that timer, only reaches the handler's
            // default case here.
            mSuperContainer.dispatchTimer(mPosition, 0, 0);
        } else if (mEventAssistHandler != null) {
            mEventAssistHandler.onAssistHandle(this, eventCode, bundle);
        }
        mSuperContainer.dispatchReceiverEvent(sender, eventCode, bundle);
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    @Override
    public void attachContainer(ViewGroup userContainer) {
        if (mSuperContainer.getParent() == userContainer) {
            return;
        }
        if (mSuperContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSuperContainer.getParent()).removeView(mSuperContainer);
        }
        if (userContainer != null) {
            userContainer.addView(mSuperContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void sendPlayerEvent(int eventCode, Bundle bundle) {
        mSuperContainer.dispatchPlayerEvent(eventCode, bundle);
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void setState(int state) {
        mState = state;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, state);
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mPosition = dataSource == null ? 0 : Math.max(0, dataSource.getStartPos());
        setState(IPlayer.STATE_INITIALIZED);
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    @Override
    public void play() {
        play(false);
    }

    @Override
    public void play(boolean updateRender) {
        // The updateRender flag is ignored in this stub; in PlayerBase, true makes the assist
        // release and rebuild its render view before starting.
        if (mDataSource == null) {
            return;
        }
        if (mState == IPlayer.STATE_STARTED) {
            return;
        }
        if (mState == IPlayer.STATE_PAUSED) {
            resume();
            return;
        }
        if (mState != IPlayer.STATE_INITIALIZED) {
            setDataSource(mDataSource);
        }
        setState(IPlayer.STATE_PREPARED);
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, BundlePool.obtain());
        setState(IPlayer.STATE_STARTED);
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, BundlePool.obtain());
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, BundlePool.obtain());
        mSuperContainer.dispatchTimer(mPosition, 0, 0);
    }

    @Override
    public boolean isInPlaybackState() {
        return mState != IPlayer.STATE_ERROR
                && mState != IPlayer.STATE_IDLE
                && mState != IPlayer.STATE_INITIALIZED
                && mState != IPlayer.STATE_STOPPED
                && mState != IPlayer.STATE_END;
    }

    @Override
    public boolean isPlaying() {
        return mState == IPlayer.STATE_STARTED;
    }

    @Override
    public int getCurrentPosition() {
        return mPosition;
    }

    @Override
    public int getDuration() {
        // Always 0 in this stub, and so is the duration the state getter hands to covers;
        // PlayerBase returns the loaded media's duration instead.
        return 0;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void rePlay(int msc) {
        if (mDataSource == null) {
            return;
        }
        mDataSource.setStartPos(msc);
        setDataSource(mDataSource);
        play();
    }

    @Override
    public void pause() {
        if (mState == IPlayer.STATE_STARTED) {
            setState(IPlayer.STATE_PAUSED);
            sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, BundlePool.obtain());
        }
    }

    @Override
    public void resume() {
        if (mState == IPlayer.STATE_PAUSED) {
            setState(IPlayer.STATE_STARTED);
            sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, BundlePool.obtain());
        }
    }

    @Override
    public void seekTo(int msc) {
        if (!isInPlaybackState()) {
            return;
        }
        mPosition = Math.max(0, msc);
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, mPosition);
        // Seek-to and seek-complete go out together at once here; with a real decoder, PlayerBase
        // sends seek-complete only when the player has finished seeking.
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, BundlePool.obtain());
        mSuperContainer.dispatchTimer(mPosition, 0, 0);
    }

    @Override
    public void stop() {
        if (mState == IPlayer.STATE_PREPARED || mState == IPlayer.STATE_STARTED
                || mState == IPlayer.STATE_PAUSED || mState == IPlayer.STATE_PLAYBACK_COMPLETE) {
            setState(IPlayer.STATE_STOPPED);
            sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, BundlePool.obtain());
        }
    }

    @Override
    public void reset() {
        mPosition = 0;
        setState(IPlayer.STATE_IDLE);
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, BundlePool.obtain());
    }

    @Override
    public void destroy() {
        mPosition = 0;
        setState(IPlayer.STATE_END);
        sendPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, BundlePool.obtain());
        attachContainer(null);
    }
}
