/*
 * Handles Hyphenate notification callbacks for arrival and click. On arrival, only a message that
 * does not need a system notification has its extras bundle read. The click override has an empty
 * body.
 */
package com.sollario.jiuyihao.jpush;

import android.content.Context;
import android.os.Bundle;

import com.hyphenate.notification.EMNotificationMessage;
import com.hyphenate.notification.core.EMNotificationIntentReceiver;

public class EasemobReceiver extends EMNotificationIntentReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, EMNotificationMessage message) {
        if (!message.isNeedNotification()) {
            Bundle extras = message.getExtras();

        }
    }

    @Override
    public void onNotificationClick(final Context context, EMNotificationMessage message) {
    }
}
