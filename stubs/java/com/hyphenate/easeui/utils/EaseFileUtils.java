// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.utils.EaseFileUtils.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hyphenate.util.EMFileHelper;

/** Checks on attachment Uris (file:// paths, plain paths and content:// Uris). */
public class EaseFileUtils {

    private EaseFileUtils() {
    }

    /** Whether the file behind the Uri exists (and, for content Uris, can be opened). */
    public static boolean isFileExistByUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        return EMFileHelper.getInstance().isFileExist(uri);
    }

    /**
     * Keeps read access to a picked content Uri across restarts, where the provider grants it;
     * other Uris (files) need nothing and are left alone.
     */
    public static void takePersistableUriPermission(Context context, Uri uri) {
        if (context == null || uri == null || !"content".equals(uri.getScheme())) {
            return;
        }
        try {
            context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (RuntimeException ignored) {
            // the provider does not offer persistable grants for this Uri
        }
    }
}
