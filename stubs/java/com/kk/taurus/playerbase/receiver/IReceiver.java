// Stand-in for PlayerBase (com.kk.taurus.playerbase): something in a receiver group that hears
// player, error and receiver events (covers are receivers with a view).
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {

    void bindGroup(IReceiverGroup receiverGroup);

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);

    Bundle onPrivateEvent(int eventCode, Bundle bundle);

    void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    void bindStateGetter(StateGetter stateGetter);

    void onReceiverBind();

    void onReceiverUnBind();

    String getKey();
}
