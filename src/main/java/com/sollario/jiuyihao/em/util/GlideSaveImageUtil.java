/*
 * Copies a picture into the shared Pictures/jiuyihao album. saveImageToGallery checks the url,
 * then on one background thread asks Glide for a local file of the picture. copyToGallery then
 * writes that file into the gallery: through MediaStore on Android 10 and later, or before that as
 * a plain file followed by a media scan. The callback is called exactly once, with a path or a
 * message, so callers must switch threads before touching views.
 */
package com.sollario.jiuyihao.em.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves a picture shown in the chat preview into the phone's gallery (Pictures/jiuyihao): the
 * picture is fetched through Glide's cache on a background thread and copied there. The callback
 * runs on that background thread.
 */
public class GlideSaveImageUtil {
    /**
     * The folder name under Pictures, used by both the MediaStore path and the plain-file path.
     */
    private static final String ALBUM = "jiuyihao";
    /**
     * A single daemon thread, so saves queue up and run one at a time, and a pending save never
     * keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "save-image");
        thread.setDaemon(true);
        return thread;
    });

    private GlideSaveImageUtil() {
    }

    public static void saveImageToGallery(Context context, String url, SaveCallback callback) {
        if (TextUtils.isEmpty(url)) {
            // An empty url fails at once, on the caller's thread rather than the worker thread.
            callback.onFailed("图片地址为空，保存失败");
            return;
        }
        // The application context is used so the queued task does not hold on to an activity.
        Context app = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            try {
                // submit().get() blocks the worker until Glide has a file, from its cache or a
                // download. Any failure here or in the copy ends in the same onFailed message.
                File source = Glide.with(app).asFile().load(url).submit().get();
                String path = copyToGallery(app, source);
                callback.onSuccess(path);
            } catch (Exception e) {
                callback.onFailed("图片保存失败");
            }
        });
    }

    private static String copyToGallery(Context context, File source) throws IOException {
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        // From Android 10 the entry is created through MediaStore with a RELATIVE_PATH. No storage
        // path is needed, and the returned path is relative (Pictures/jiuyihao/name).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ALBUM);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IOException("no gallery entry");
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException("gallery entry not writable");
                }
                copy(in, out);
            }
            return Environment.DIRECTORY_PICTURES + "/" + ALBUM + "/" + name;
        }
        // Before Android 10 the file is written directly into the public Pictures directory, which
        // needs write access to external storage. The returned path is absolute.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, name);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        // The scan makes the new file show up in gallery apps.
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return target.getAbsolutePath();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1. The callers' try blocks close both streams.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The result of saveImageToGallery.
     */
    public interface SaveCallback {
        /**
         * @param path where the picture was saved
         */
        void onSuccess(String path);

        void onFailed(String msg);
    }
}
