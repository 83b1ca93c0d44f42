/*
 * Reports whether GPS or network location is switched on, and opens the system location settings
 * from a Fragment. That Fragment's onActivityResult later receives request code 101.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public class LocationServiceUtil {
    /**
     * 判断定位服务（GPS或网络）是否开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider alone counts as enabled, so the result is false only when both are off.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 跳转定位服务设置
     */
    public static void gotoLocServiceSettings(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivityForResult(intent, 101);
    }
}
