// Stand-in for the Easemob (Hyphenate) chat SDK:
// com.hyphenate.notification.core.EMNotificationIntentReceiver.
package com.hyphenate.notification.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.notification.EMNotificationMessage;

/**
 * Receives the chat SDK's notification broadcasts. The stand-in sends none (there is no push
 * service); a broadcast with {@link #ACTION_ARRIVED} or {@link #ACTION_CLICK} and the extras
 * {@link #EXTRA_TITLE}, {@link #EXTRA_CONTENT}, {@link #EXTRA_NEED_NOTIFICATION} is handed to the
 * two methods below.
 */
public class EMNotificationIntentReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "com.hyphenate.notification.ARRIVED";
    public static final String ACTION_CLICK = "com.hyphenate.notification.CLICK";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_NEED_NOTIFICATION = "need_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        EMNotificationMessage message = new EMNotificationMessage(extras.getString(EXTRA_TITLE),
                extras.getString(EXTRA_CONTENT), extras.getBoolean(EXTRA_NEED_NOTIFICATION, true), extras);
        if (ACTION_CLICK.equals(intent.getAction())) {
            onNotificationClick(context, message);
        } else if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotifyMessageArrived(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, EMNotificationMessage message) {
    }

    public void onNotificationClick(Context context, EMNotificationMessage message) {
    }
}
