// Stand-in for PlayerBase (com.kk.taurus.playerbase): base of the receivers; holds the group, the
// state getter and where its own events go.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver, StateGetter {
    private final Context mContext;
    private IReceiverGroup mReceiverGroup;
    private OnReceiverEventListener mOnReceiverEventListener;
    private StateGetter mStateGetter;
    private String mKey;

    public BaseReceiver(Context context) {
        mContext = context;
    }

    protected final Context getContext() {
        return mContext;
    }

    @Override
    public final void bindGroup(IReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
    }

    protected final GroupValue getGroupValue() {
        return mReceiverGroup == null ? null : mReceiverGroup.getGroupValue();
    }

    @Override
    public final void bindStateGetter(StateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    @Override
    public final PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter == null ? null : mStateGetter.getPlayerStateGetter();
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    /** Sends an event to the other receivers and to the player's owner. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    final void setKey(String key) {
        mKey = key;
    }

    @Override
    public final String getKey() {
        return mKey;
    }
}
