// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.push.platform.vivo.EMVivoMsgReceiver
// (the SDK's vivo push receiver). No vivo push is delivered here.
package com.hyphenate.push.platform.vivo;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/** The chat SDK's vivo receiver; apps override the callbacks they need. */
public class EMVivoMsgReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String regId) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
