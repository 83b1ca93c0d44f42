/*
 * Wraps Umeng analytics behind a shared instance created on the first getInstance call. init
 * returns early when Switch.UMENT_SWITCH is false or cl is empty. Otherwise it disables SDK
 * logging, initializes for phone devices and turns on automatic page collection. preInit, events
 * and profile sign-in or sign-off go straight to MobclickAgent without the switch check, and the
 * four pause and resume hooks do nothing.
 */
package com.sollario.jiuyihao.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.sollario.jiuyihao.switchs.Switch;

import java.util.Map;

public class UAUmentUtil {

    private static UAUmentUtil util;

    public static UAUmentUtil getInstance() {
        if (util == null) {
            synchronized (UAUmentUtil.class) {
                util = new UAUmentUtil();
            }
        }
        return util;
    }

    public void init(Context context, String cl, String chan) {
        if (!Switch.UMENT_SWITCH) return;
        if (TextUtils.isEmpty(cl)) return;
        UMConfigure.setLogEnabled(false);
        // The null last argument passes no push secret.
        UMConfigure.init(context, cl, chan, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void preInit(Context context, String chan) {
        // Passes a fixed key string together with the given channel.
        UMConfigure.preInit(context, "UMENG_APPKEY_PLACEHOLDER", chan);
    }

    public void onKillProcess(Context context) {
        if (!Switch.UMENT_SWITCH) return;
        MobclickAgent.onKillProcess(context);
    }

    public void onUmengEvent(Context context, String event, String value) {
        MobclickAgent.onEvent(context, event, value);
    }

    public void onUmengEvent(Context context, String event, Map<String, String> params) {
        MobclickAgent.onEvent(context, event, params);
    }

    public void onActivityPause(Context context){
    }

    public void onFragmentPause(String name){
    }

    public void onActivityResume(Context context){
    }

    public void onFragmentResume(String name){
    }

    public void onProfileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    public void onProfileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    public void umengSignOff() {
        MobclickAgent.onProfileSignOff();
    }
}
