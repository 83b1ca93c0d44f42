// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.push.platform.mi.EMMiMsgReceiver
// (the SDK's Xiaomi push receiver). No Xiaomi push is delivered here.
package com.hyphenate.push.platform.mi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/** The chat SDK's Xiaomi receiver; apps override the callbacks they need. */
public class EMMiMsgReceiver extends PushMessageReceiver {
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
