// Stand-in for PlayerBase (com.kk.taurus.playerbase): gives receivers the player's state getter.
package com.kk.taurus.playerbase.receiver;

public interface StateGetter {
    PlayerStateGetter getPlayerStateGetter();
}
