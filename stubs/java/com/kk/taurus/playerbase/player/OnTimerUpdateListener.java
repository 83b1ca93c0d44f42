// Stand-in for PlayerBase (com.kk.taurus.playerbase): receivers that want the play position.
package com.kk.taurus.playerbase.player;

public interface OnTimerUpdateListener {
    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
