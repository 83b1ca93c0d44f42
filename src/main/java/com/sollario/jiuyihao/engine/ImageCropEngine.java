/*
 * Squares picked pictures for PictureSelector off the main thread and answers the picker the way a
 * crop screen would. onStartCrop chooses between two shapes of result. A single crop is written to
 * destinationUri, with its size in extras. Several paths in dataSource give one JPEG each under
 * the cache's crop folder, listed as a JSON string. Each crop goes through cropSquare, which reads
 * the bounds, decodes at a power-of-two sample, cuts the centred square turned by readOrientation,
 * scales it to MAX_SIDE and writes it; the result Intent is posted back to the main looper on
 * success and failure alike.
 */
package com.sollario.jiuyihao.engine;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop for PictureSelector without a crop screen: each picture is cut to the largest centred
 * square (as an avatar is shown) of at most 1080 px, saved as a JPEG, and the result is handed
 * back to the picker the way a crop screen would return it (onActivityResult with the output).
 */
public class ImageCropEngine implements CropFileEngine {
    /**
     * The longest side a written square may have; any larger square is scaled down to exactly 1080
     * by 1080.
     */
    private static final int MAX_SIDE = 1080;
    /**
     * One handler shared by all calls, used to move each result from the worker thread to the main
     * thread, where the fragment's onActivityResult is called.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void onStartCrop(final Fragment fragment, final Uri srcUri, final Uri destinationUri,
                            final ArrayList<String> dataSource, final int requestCode) {
        // The context is read here on the calling thread, while the fragment is still attached,
        // and only the application context is handed to the worker.
        final Context context = fragment.requireContext().getApplicationContext();
        // Decoding and writing run on a new thread for each call; calls share nothing but MAIN.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                int resultCode;
                try {
                    // A null or one-item dataSource is the single-picture case, which is cropped
                    // straight into the destination the picker gave.
                    if (dataSource == null || dataSource.size() <= 1) {
                        int[] size = cropSquare(context, srcUri, destinationUri);
                        data.putExtra("output", destinationUri);
                        data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                        data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                        // The ratio is 1 because every output is square.
                        data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
                    } else {
                        JSONArray results = new JSONArray();
                        // In a batch no picture has its own destination, so each is written to the
                        // cache's crop folder, which is made here when it is missing.
                        File dir = new File(context.getCacheDir(), "crop");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        for (int i = 0; i < dataSource.size(); i++) {
                            String path = dataSource.get(i);
                            // Strings that are content or file: uris are parsed as they are;
                            // anything else is taken as a plain file path.
                            Uri source = PictureMimeType.isContent(path) || path.startsWith("file:")
                                    ? Uri.parse(path) : Uri.fromFile(new File(path));
                            // The time and the index together keep names distinct within one
                            // batch, e.g. CROP_<time>_0.jpg and CROP_<time>_1.jpg.
                            File out = new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                            int[] size = cropSquare(context, source, Uri.fromFile(out));
                            JSONObject item = new JSONObject();
                            item.put("outPutPath", out.getAbsolutePath());
                            item.put("imageWidth", size[0]);
                            item.put("imageHeight", size[1]);
                            item.put("offsetX", 0);
                            item.put("offsetY", 0);
                            item.put("aspectRatio", 1.0);
                            results.put(item);
                        }
                        // For a batch, output carries the JSON array as text instead of a uri;
                        // each entry gives the path, the size, zero offsets and ratio 1.
                        data.putExtra("output", results.toString());
                    }
                    resultCode = Activity.RESULT_OK;
                } catch (Throwable e) {
                    // Throwable is caught, so an OutOfMemoryError also becomes an error result.
                    // Any failure ends the whole batch with RESULT_CROP_ERROR, and files already
                    // written stay in the cache.
                    data.putExtra(Crop.EXTRA_ERROR, e);
                    resultCode = Crop.RESULT_CROP_ERROR;
                }
                final int code = resultCode;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A fragment that was removed while the crop ran gets no result.
                        if (fragment.isAdded()) {
                            fragment.onActivityResult(requestCode, code, data);
                        }
                    }
                });
            }
        }, "image-crop").start();
    }

    /**
     * @return the width and height written
     */
    private static int[] cropSquare(Context context, Uri source, Uri destination) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // The first pass decodes only the size. A stream that is not an image leaves that size at
        // zero or below and fails here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        int side = Math.min(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        // The sample doubles only while the square side would still be at least MAX_SIDE after
        // halving. A 4000 px short side gives sample 2 (2000 px, because 1000 would be too small);
        // 2000 and 800 both give 1.
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        // The stream is opened again because the first one was consumed by the bounds pass.
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode: " + source);
        }
        // The decoded size is used, not the bounds divided by the sample, so the cut stays centred
        // whatever sample the decoder applies.
        int square = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The square comes from the middle of the longer side (a 2000 by 1500 bitmap starts at x
        // 250). The EXIF turn or flip is applied in the same step, and turning a square keeps it
        // square.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - square) / 2,
                (bitmap.getHeight() - square) / 2, square, square, readOrientation(resolver, source), true);
        // Only squares above MAX_SIDE are scaled; smaller ones are written at their own size.
        if (square > MAX_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, MAX_SIDE, MAX_SIDE, true);
            // Each bitmap that is no longer needed is recycled, except when the library returned
            // the very same object.
            if (scaled != cropped) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        if (cropped != bitmap) {
            bitmap.recycle();
        }
        // For a file destination the parent folders are made first, because the output file cannot
        // be created in a missing folder.
        if ("file".equals(destination.getScheme()) && destination.getPath() != null) {
            File parent = new File(destination.getPath()).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
        try (OutputStream out = resolver.openOutputStream(destination)) {
            if (out == null) {
                throw new IllegalStateException("cannot write: " + destination);
            }
            // Written as JPEG at quality 90, whatever the source format was.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The size is read before the bitmap is recycled.
        int[] size = new int[]{cropped.getWidth(), cropped.getHeight()};
        cropped.recycle();
        return size;
    }

    /**
     * Reads the EXIF orientation through a third stream and returns the matrix that turns the
     * stored pixels upright; an identity matrix means no change.
     */
    private static Matrix readOrientation(ContentResolver resolver, Uri source) {
        Matrix matrix = new Matrix();
        // The platform ExifInterface reads from a stream only from API 24, so older versions keep
        // the pixels as stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return matrix;
        }
        try (InputStream in = resolver.openInputStream(source)) {
            if (in == null) {
                return matrix;
            }
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setScale(1, -1);
                    break;
                // Transpose and transverse are each a quarter turn followed by a mirror.
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
            // no readable orientation: keep the pixels as stored
        }
        return matrix;
    }
}
