/*
 * Callbacks a caller implements: onCompete, onToggleScreen, onBack and restart.
 */
package com.sollario.jiuyihao.videoPlaer.play;

public interface OnHandleListener {


    void onCompete();

    void onToggleScreen();

    void onBack();

    void restart();
}
