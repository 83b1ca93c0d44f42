/*
 * Returns the read permissions that the library's PermissionConfig requires for picking images on
 * the running Android version. A caller can check or request them before opening the picker.
 */
package com.sollario.jiuyihao.em.picture.tools;

import android.content.Context;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;

/**
 * The storage permissions the picture picker needs on this Android version (READ_MEDIA_IMAGES from
 * Android 13, external storage before).
 */
public final class PermissionCheckUtil {

    private PermissionCheckUtil() {
    }

    public static String[] getMediaStoragePermissions(Context context) {
        return PermissionConfig.getReadPermissionArray(context, SelectMimeType.ofImage());
    }
}
