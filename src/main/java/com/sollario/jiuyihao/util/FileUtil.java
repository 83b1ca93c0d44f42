/*
 * Resolves app-private folders and creates them when they are missing. Text caches go under
 * internal storage. Pictures go to app-specific external storage, or to internal storage when that
 * is unavailable.
 */
package com.sollario.jiuyihao.util;

import android.graphics.Bitmap;

import com.sollario.jiuyihao.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files the app keeps for itself.
 */
public class FileUtil {

    /**
     * The folder (ending in "/") where lists are cached as text files.
     */
    public static String getCacheTextPath() {
        File dir = new File(App.getInstance().getFilesDir(), "text");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Saves the bitmap as a JPEG in the app's pictures folder and returns its path, or null when
     * writing fails.
     */
    public static String saveBitmap(Bitmap bitmap) {
        // getExternalFilesDir returns null when shared storage is not available, which is why
        // internal storage is the fallback.
        File dir = App.getInstance().getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(App.getInstance().getFilesDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "jyh_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // The boolean from compress is not checked. The path is returned whenever opening,
            // writing and closing the stream raise no IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            XLog.e("FileUtil", "saveBitmap: " + e);
            return null;
        }
    }
}
