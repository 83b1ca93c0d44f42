/*
 * Registers a receiver for the system's close-system-dialogs broadcast while the fragment is
 * resumed, and removes it on pause. The broadcast's reason extra tells which key closed the
 * dialogs. Only Home and recent-apps reach onHomeKeyPressed, which subclasses can override.
 */
package com.sollario.jiuyihao.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sollario.jiuyihao.videoPlaer.play.ListPlayer;

/**
 * BaseFragment for pages that play video in their list: when the user leaves the app with the
 * Home or recent-apps key while the page is shown, the shared player is paused (onHomeKeyPressed).
 */
public abstract class CompatHomeKeyFragment extends BaseFragment {
    /**
     * The extra name and two of its values carried by ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    /**
     * Guards against registering twice, and against unregistering a receiver that isn't
     * registered, which throws IllegalArgumentException.
     */
    private boolean receiverRegistered;

    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                return;
            }
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                onHomeKeyPressed();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so a page in the background never reacts.
        if (!receiverRegistered && getContext() != null) {
            getContext().registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            receiverRegistered = true;
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume, so each registration gets one matching unregister.
        if (receiverRegistered && getContext() != null) {
            getContext().unregisterReceiver(homeKeyReceiver);
            receiverRegistered = false;
        }
        super.onPause();
    }

    /**
     * The Home or recent-apps key was pressed while this page is shown: pauses the player.
     */
    protected void onHomeKeyPressed() {
        // Several pages of a pager can be resumed at once. The visible hint keeps hidden pages
        // from pausing the shared player, and the playback check skips a player that isn't
        // playing.
        if (getUserVisibleHint() && ListPlayer.get().isInPlaybackState()) {
            ListPlayer.get().pause();
        }
    }
}
