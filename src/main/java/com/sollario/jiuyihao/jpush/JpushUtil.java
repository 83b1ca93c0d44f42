/*
 * Binds and unbinds a push alias through the igexin PushManager. The serial number used when
 * binding is kept in PreferenceManager so that a later unbind can pass the same one.
 */
package com.sollario.jiuyihao.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.easeui.utils.PreferenceManager;
import com.igexin.sdk.PushManager;

public class JpushUtil {

    public static void setTags(String alias, Context context) {
        if(!TextUtils.isEmpty(alias)){
            // The current time in milliseconds becomes the serial, so 12345 ms gives "12345".
            String gtsn = String.valueOf(System.currentTimeMillis());
            PushManager.getInstance().bindAlias(context, alias, gtsn);
            PreferenceManager.getInstance().setGtSn(gtsn);
        }
    }

    public static void deleteTags(String alias, Context context) {
        if(!TextUtils.isEmpty(alias)){
            String gtsn = PreferenceManager.getInstance().getGtSn();
            // Unbinding is skipped when no serial is stored, for example after an earlier
            // deleteTags cleared it. After unbinding, the stored serial is reset to empty.
            if(!TextUtils.isEmpty(gtsn)){
                PushManager.getInstance().unBindAlias(context, alias, true, gtsn);
                PreferenceManager.getInstance().setGtSn("");
            }
        }
    }
}
