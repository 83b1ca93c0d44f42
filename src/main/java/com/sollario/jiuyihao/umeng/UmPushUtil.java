/*
 * Gives one shared instance through getInstance, created on the first call and reused afterwards;
 * its push methods each take a Context.
 */
package com.sollario.jiuyihao.umeng;

import android.content.Context;

/**
 * 友盟消息推送工具
 */
public class UmPushUtil {

    private static final String TAG = "UmPushUtil";

    static UmPushUtil instance;

    public static UmPushUtil getInstance() {
        if (instance == null) {
            instance = new UmPushUtil();
        }
        return instance;
    }

    public void init(Context mContext) {

    }


    public void enable(Context mAct) {

    }


    public void setAlias(Context context) {

    }

    public void deleteAlias(Context context) {
      
    }

    public void onAppStart(Context context) {
    }
}
