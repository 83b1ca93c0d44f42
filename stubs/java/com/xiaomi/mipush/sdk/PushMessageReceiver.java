// Stand-in for the Xiaomi MiPush SDK: com.xiaomi.mipush.sdk.PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of MiPush receivers. No MiPush service exists here; a broadcast carrying a
 * {@link MiPushMessage} (extra {@link #EXTRA_MESSAGE}, {@link #EXTRA_KIND} "clicked", "arrived" or
 * "passthrough") is handed to the matching callback.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "mipush_message";
    public static final String EXTRA_KIND = "mipush_kind";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !(intent.getSerializableExtra(EXTRA_MESSAGE) instanceof MiPushMessage)) {
            return;
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        String kind = intent.getStringExtra(EXTRA_KIND);
        if ("clicked".equals(kind)) {
            onNotificationMessageClicked(context, message);
        } else if ("arrived".equals(kind)) {
            onNotificationMessageArrived(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    /**
     * onCommandResult and onReceiveRegisterResult are never called by this stub's onReceive,
     * whereas MiPush calls them with the results of commands such as register.
     */
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
