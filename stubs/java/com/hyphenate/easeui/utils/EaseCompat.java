// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.utils.EaseCompat.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Version helpers. */
public class EaseCompat {

    private EaseCompat() {
    }

    /**
     * A Uri another app (the camera) may write to: through the app's FileProvider
     * ({@code <package>.fileProvider}) when the manifest declares it for the file's folder, else
     * a plain file Uri.
     */
    public static Uri getUriForFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }
}
