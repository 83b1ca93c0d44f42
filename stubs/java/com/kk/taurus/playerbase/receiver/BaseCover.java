// Stand-in for PlayerBase (com.kk.taurus.playerbase): a receiver with a view laid over the video.
// Its request* methods ask the player to pause, resume, seek, replay, ... (see InterEvent).
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.InterEvent;

public abstract class BaseCover extends BaseReceiver implements ICover, View.OnAttachStateChangeListener {
    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(this);
    }

    /** The cover's view, made once in the constructor. */
    public abstract View onCreateCoverView(Context context);

    @Override
    public final void onViewAttachedToWindow(View v) {
        onCoverAttachedToWindow();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        onCoverDetachedToWindow();
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    @Override
    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    @Override
    public final View getView() {
        return mCoverView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mCoverView.findViewById(id);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(0);
    }

    protected final int levelLow(int level) {
        return ICover.COVER_LEVEL_LOW + Math.max(0, Math.min(level, 31));
    }

    protected final int levelMedium(int level) {
        return ICover.COVER_LEVEL_MEDIUM + Math.max(0, Math.min(level, 31));
    }

    protected final int levelHigh(int level) {
        return ICover.COVER_LEVEL_HIGH + Math.max(0, Math.min(level, 31));
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    /** The bundle carries the position in ms under EventKey.INT_DATA. */
    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestStop(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_STOP, bundle);
    }

    protected final void requestReset(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESET, bundle);
    }

    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, bundle);
    }

    /** The bundle carries the DataSource under EventKey.SERIALIZABLE_DATA. */
    protected final void requestPlayDataSource(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE, bundle);
    }

    protected final void requestNotifyTimer() {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_NOTIFY_TIMER, null);
    }

    protected final void requestStopTimer() {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_STOP_TIMER, null);
    }
}
