/*
 * Overrides the Hyphenate vivo receiver's notification-click callback. When the clicked message
 * carries parameters, it reads the values under keys "t", "f", "m", "g" and "e" into locals named
 * type, from, userId, groupId and groupName.
 */
package com.sollario.jiuyihao.jpush;

import android.content.Context;

import com.hyphenate.push.platform.vivo.EMVivoMsgReceiver;
import com.vivo.push.model.UPSNotificationMessage;

import java.util.Map;

public class MyVivoMsgReceiver extends EMVivoMsgReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        Map<String, String> extras = msg.getParams();
        if(!extras.isEmpty()){
            String type = extras.get("t");
            String from = extras.get("f");
            String userId = extras.get("m");
            String groupId = extras.get("g");
            String groupName = extras.get("e");
        }
    }
}
