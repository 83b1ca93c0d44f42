// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.EMConnectionListener.
package com.hyphenate;

/**
 * Connection state of the chat client. The stand-in calls it on the main thread: onConnected after
 * login (and when the relay answers again), onDisconnected(NETWORK_ERROR) when the relay stops
 * answering.
 */
public interface EMConnectionListener {
    default void onConnected() {
    }

    default void onDisconnected(int errorCode) {
    }

    default void onTokenExpired() {
    }

    default void onTokenWillExpire() {
    }

    default void onLogout(int errorCode) {
    }
}
