/*
 * Reads the build's channel from the analytics config and returns it only when it equals
 * "jyhc001"; any other channel, or null, gives an empty string.
 */
package com.sollario.jiuyihao.util;

import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.sollario.jiuyihao.App;

/**
 * 应用工具类
 * 提供与应用相关的实用方法
 */
public class AppUtil {

    /**
     * 获取应用渠道名称
     * @return 渠道名称，如果不是指定渠道则返回空字符串
     */
    public static String getChannelName() {
        String channel = AnalyticsConfig.getChannel(App.getInstance());
        // 如果是指定的渠道，返回该渠道名，否则返回空字符串
        return TextUtils.equals("jyhc001", channel) ? channel : "";
    }
}
