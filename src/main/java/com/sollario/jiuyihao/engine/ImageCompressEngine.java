/*
 * Compresses the picker's chosen pictures. onStartCompress starts a new thread for each call, runs
 * compress on each Uri in order, and posts a (key, path or null) pair to the main thread for each
 * one. compress skips small files, reads the image bounds, picks a power-of-two sample size,
 * decodes, scales and rotates with one matrix, and writes a JPEG to cache/compress. Any exception
 * or out-of-memory error gives null for that picture only.
 */
package com.sollario.jiuyihao.engine;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picture compression for PictureSelector: each picture larger than 150 KB is scaled down so its
 * longer side is at most 1600 px, turned upright from its EXIF orientation and saved as an 80 %
 * JPEG in the app cache. Smaller pictures, and pictures that cannot be read, are reported with no
 * compressed path, so the original is used. Work runs off the main thread; results are reported
 * on it.
 */
public class ImageCompressEngine implements CompressFileEngine {
    /**
     * 150 × 1024 = 153,600 bytes.
     */
    private static final long IGNORE_BELOW_BYTES = 150 * 1024;
    private static final int MAX_SIDE = 1600;
    private static final int QUALITY = 80;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onStartCompress(final Context context, final ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        // The application context is used so the worker thread does not hold on to the activity.
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final Uri uri : source) {
                    // The key is the full Uri string for content Uris and the path otherwise, so
                    // the library can match each result to its input.
                    final String key = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) ? uri.toString() : uri.getPath();
                    String out;
                    try {
                        out = compress(app, uri);
                    } catch (Exception | OutOfMemoryError e) {
                        out = null;
                    }
                    final String compressed = out;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (call != null) {
                                call.onCallback(key, compressed);
                            }
                        }
                    });
                }
            }
        }, "image-compress").start();
    }

    private static String compress(Context context, Uri uri) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        long length = length(context, uri);
        // An unknown length (-1) does not skip compression. For example, a 100 KB file returns
        // null, while a 200 KB file is compressed.
        if (length >= 0 && length < IGNORE_BELOW_BYTES) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first pass reads only the header to get the size. An undecodable stream leaves the
        // width or height at zero or below, and the method returns null.
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample size doubles while the halved long side would still be at least 1600. For
        // example, at 6000 px: 6000/2 = 3000 gives 2; 6000/4 = 1500 stops the loop, so the decode
        // is about 3000 px. At 3000 px: 3000/2 = 1500, so the sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        // Never above 1, so smaller images are not enlarged. For example, with a 3000 px long
        // side, 1600/3000 ≈ 0.533.
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        // The EXIF rotation is read from a separate stream and applied after scaling in the same
        // matrix.
        int degrees = rotation(resolver, uri);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        // With no scaling and no rotation, the decoded bitmap is written out as it is.
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return its input unchanged. The source is recycled only when a new
            // bitmap came back, otherwise the result itself would be recycled.
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name combines the current milliseconds and the Uri's hash, so names differ across
        // pictures in one batch.
        File file = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + Math.abs(uri.toString().hashCode()) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // The bitmap is recycled in finally even if the write fails.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    private static long length(Context context, Uri uri) {
        // A file Uri, or one with no scheme, uses File.length. A missing file gives 0, which is
        // below the threshold, so the original is used.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath()).length();
        }
        try (android.content.res.AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            // -1, meaning unknown, covers a missing descriptor and any error. An
            // AssetFileDescriptor can also report -1 when its length is unknown.
            return fd == null ? -1 : fd.getLength();
        } catch (Exception e) {
            return -1;
        }
    }

    private static int rotation(ContentResolver resolver, Uri uri) {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            // ExifInterface gives 0, 90, 180 or 270. Unreadable data falls back to 0, so the
            // picture is left unrotated.
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }
}
