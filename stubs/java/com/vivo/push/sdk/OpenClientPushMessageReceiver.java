// Stand-in for the vivo push SDK: com.vivo.push.sdk.OpenClientPushMessageReceiver.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Base of vivo push receivers. No vivo push service exists here; a broadcast carrying a
 * {@link UPSNotificationMessage} (extra {@link #EXTRA_MESSAGE}) is handed to
 * {@link #onNotificationMessageClicked}, one carrying {@link #EXTRA_REG_ID} to
 * {@link #onReceiveRegId}.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "vivo_message";
    public static final String EXTRA_REG_ID = "vivo_reg_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getSerializableExtra(EXTRA_MESSAGE) instanceof UPSNotificationMessage) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (intent.hasExtra(EXTRA_REG_ID)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
