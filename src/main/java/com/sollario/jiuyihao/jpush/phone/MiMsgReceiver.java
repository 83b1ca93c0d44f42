package com.sollario.jiuyihao.jpush.phone;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.push.platform.mi.EMMiMsgReceiver;
import com.sollario.jiuyihao.jpush.PushHelper;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米厂商服务推送
 */
public class MiMsgReceiver extends EMMiMsgReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Content must parse as a JSON object, or the click is ignored.
        String content = message.getContent();
        try {
            // Empty or missing content is skipped before parsing.
            if (!TextUtils.isEmpty(content)) {
                new JSONObject(content);
                PushHelper.getInstance().handNotifyDataOnline(content, context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
