// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.notification.EMNotificationMessage.
package com.hyphenate.notification;

import android.os.Bundle;

/** A notification handed to {@link com.hyphenate.notification.core.EMNotificationIntentReceiver}. */
public class EMNotificationMessage {
    private final String title;
    private final String content;
    private final boolean needNotification;
    private final Bundle extras;

    public EMNotificationMessage(String title, String content, boolean needNotification, Bundle extras) {
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
        this.needNotification = needNotification;
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** False when the app should not show it (a silent message). */
    public boolean isNeedNotification() {
        return needNotification;
    }

    public Bundle getExtras() {
        return extras;
    }
}
