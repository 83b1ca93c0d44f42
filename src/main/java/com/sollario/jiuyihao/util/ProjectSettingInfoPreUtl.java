/*
 * Stores the device IMEI and MAC strings in the "device" preference file through PreferenceUtil,
 * with a lazily created shared instance.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;

public class ProjectSettingInfoPreUtl {

    public static final String DEVICE_INFO_IMEI = "device_info_imei";
    public static final String DEVICE_INFO_MAC = "device_info_mac";


    private static ProjectSettingInfoPreUtl instance;
    private static final String DEVICE_KEY = "device";
    private final PreferenceUtil preferenceUtil;

    public ProjectSettingInfoPreUtl(Context context) {
        preferenceUtil = new PreferenceUtil(context, DEVICE_KEY);
    }

    public static ProjectSettingInfoPreUtl getInstance(Context context) {
        // The first caller's context builds the instance; later contexts are ignored.
        if (instance == null) {
            instance = new ProjectSettingInfoPreUtl(context);
        }
        return instance;
    }
    public void setSpDeviceIMEI(String IMEI) {
        preferenceUtil.put(DEVICE_INFO_IMEI, IMEI);
    }
    public String getSpDeviceIMEI() {
        // Returns "" when nothing is stored; the cast relies on the stored value being a String.
        return (String) preferenceUtil.get(DEVICE_INFO_IMEI, "");
    }

    public void setSpDeviceMAC(String MAC) {
        preferenceUtil.put(DEVICE_INFO_MAC, MAC);
    }
    public String getSpDeviceMAC() {
        return (String) preferenceUtil.get(DEVICE_INFO_MAC, "");
    }

}
