/*
 * Clears Glide's memory cache when called on the main thread. It then deletes
 * cacheDir/image/<user> on a new background thread, so the call returns before deletion finishes.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Clears cached images so that they are loaded afresh: Glide's memory cache, and the user's own
 * image folder in the cache directory (cacheDir/image/&lt;user&gt;).
 */
public class ImageCacheUtil {

    public static void clearImageCache(Context context, String user) {
        final Context app = context.getApplicationContext();
        // Glide's clearMemory has to run on the main thread. Called from any other thread, the
        // memory cache is left untouched.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        if (user != null && !user.isEmpty()) {
            new Thread(() -> delete(new File(new File(app.getCacheDir(), "image"), user))).start();
        }
    }

    private static void delete(File file) {
        // Works depth-first, deleting children before their folder, because File.delete cannot
        // remove a non-empty directory. Failed deletions are ignored.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }
}
