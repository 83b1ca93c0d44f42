/*
 * The fields context, model and options are fixed per instance, and the public no-argument
 * instance leaves them null, so it acts only as a factory. Its into calls return early because a
 * null context is unusable. The usual chain is loadImage, then an optional listener, then into.
 * into builds the Glide request at that moment from the fields and the stored listener. The
 * remaining methods are standalone helpers: cache clearing and sizing, GIF loading, saving to the
 * gallery and downloading a drawable.
 */
package com.sollario.jiuyihao.image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The Glide implementation of AbstractImageLoader. Each loadImage call returns a new request
 * object carrying that load, so the shared loader can be used from many places at once; into()
 * starts it.
 */
public class ImageLoaderImpl extends AbstractImageLoader {
    /**
     * Posts saveImageToPic's result back to the main thread from its worker thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final Object model;
    private final ImageLoaderOptions options;
    /**
     * This is the only mutable field; it is read by build(), so listener() must run before into()
     * to take effect.
     */
    private RequestListener<Object> requestListener;

    public ImageLoaderImpl() {
        this(null, null, null);
    }

    private ImageLoaderImpl(Context context, Object model, ImageLoaderOptions options) {
        this.context = context;
        this.model = model;
        this.options = options;
    }

    @Override
    public AbstractImageLoader loadImage(Context context, String path) {
        // The model is the path string or, in the overloads below, the resource id. Glide accepts
        // both as load models.
        return new ImageLoaderImpl(context, path, null);
    }

    @Override
    public AbstractImageLoader loadImage(Context context, String path, ImageLoaderOptions options) {
        return new ImageLoaderImpl(context, path, options);
    }

    @Override
    public AbstractImageLoader loadImage(Context context, int resourceId) {
        return new ImageLoaderImpl(context, resourceId, null);
    }

    @Override
    public AbstractImageLoader loadImage(Context context, int resourceId, ImageLoaderOptions options) {
        return new ImageLoaderImpl(context, resourceId, options);
    }

    /**
     * Glide refuses loads for an activity that is already gone.
     */
    private static boolean usable(Context context) {
        // Returning false for null also covers the factory instance, whose context is null.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private RequestBuilder<Object> build() {
        RequestManager manager = Glide.with(context);
        RequestBuilder builder = options != null && options.isAsBitmap() ? manager.asBitmap() : manager.asDrawable();
        builder = builder.load(model);
        if (options != null) {
            if (options.getPlaceholder() != 0) {
                // A non-zero placeholder resource is used both while loading and as the error
                // image; 0 means no placeholder.
                builder = (RequestBuilder) ((RequestBuilder) builder.placeholder(options.getPlaceholder())).error(options.getPlaceholder());
            }
            // The thumbnail is a size multiplier and is applied only when strictly between 0 and
            // 1. For example, 0.25 first shows a quarter-size load.
            if (options.getThumbnail() > 0 && options.getThumbnail() < 1) {
                builder = builder.thumbnail(options.getThumbnail());
            }
            // A circle crop takes priority; the corner radius is ignored when isCircle is set.
            if (options.isCircle()) {
                builder = (RequestBuilder) builder.transform(new CircleCrop());
            } else if (options.getCorner() > 0) {
                builder = (RequestBuilder) builder.transform(new RoundedCorners(options.getCorner()));
            }
        }
        if (requestListener != null) {
            builder = builder.listener(requestListener);
        }
        return builder;
    }

    @Override
    public void into(ImageView imageView) {
        if (imageView == null || !usable(context)) {
            return;
        }
        // The Glide request is built and started only here, so option and listener changes up to
        // this point all apply.
        build().into(imageView);
    }

    @Override
    public <R> AbstractImageLoader listener(final ImageLoaderRequestListener<R> listener) {
        // Adapts the app's listener to Glide's. Passing null removes any listener set before.
        // listener() mutates and returns this same object rather than a copy.
        this.requestListener = listener == null ? null : new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                // The model is passed on as text, so an int resource id arrives as its decimal
                // digits.
                return listener.onLoadFailed(String.valueOf(model), isFirstResource);
            }

            @SuppressWarnings("unchecked")
            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                // The second argument is true only when the resource came from the memory cache.
                // The boolean returned tells Glide whether the listener handled the result itself
                // instead of updating the target.
                return listener.onResourceReady((R) resource, dataSource == DataSource.MEMORY_CACHE);
            }
        };
        return this;
    }

    @Override
    public <T> void into(View view, final AbstractImageLoaderTarget<T> imageLoaderTarget) {
        if (view == null || imageLoaderTarget == null || !usable(context)) {
            return;
        }
        // Each CustomViewTarget callback is forwarded one-to-one to the app's target, so it sees
        // the start, success, failure and clearing of the load bound to the view.
        build().into(new CustomViewTarget<View, Object>(view) {
            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                imageLoaderTarget.onLoadStarted();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                imageLoaderTarget.onLoadFailed(errorDrawable);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
                // The cast to T is unchecked: the resource is a Bitmap with asBitmap options and a
                // Drawable otherwise.
                imageLoaderTarget.onResourceReady((T) resource);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                imageLoaderTarget.onLoadCleared(placeholder);
            }
        });
    }

    /**
     * Empties the memory cache now and the disk cache on a worker thread.
     */
    @Override
    public void clearImageDiskCache(final Context context) {
        // The application context is used so the worker thread never keeps an activity alive.
        final Context app = context.getApplicationContext();
        // Memory is cleared on the caller's thread, which Glide requires to be the main thread.
        // Disk clearing below must not run on the main thread.
        Glide.get(app).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }, "glide-clear-disk").start();
    }

    /**
     * Size of Glide's disk cache, e.g. "0.0KB", "1.25MB".
     */
    @Override
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        // A null cache directory counts as 0 bytes and is shown as "0.0KB".
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles can return null for an unreadable directory, which then adds nothing to the
        // total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // Each unit switch happens below 1024 of the next. For example, 1,310,720 bytes is 1280
        // KB, so it becomes 1.25 MB and prints "1.25MB". Locale.US keeps a dot as the decimal
        // separator.
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }

    @Override
    public void LoadImageGif(Context context, Object model, ImageView imageView) {
        // An unusable context or a missing view skips the load silently, with no callback.
        if (imageView == null || !usable(context)) {
            return;
        }
        Glide.with(context).asGif().load(model).into(imageView);
    }

    @Override
    public void clear(Context context, ImageView imageView) {
        if (imageView == null || !usable(context)) {
            return;
        }
        Glide.with(context).clear(imageView);
    }

    /**
     * Fetches the image (from cache or network) and stores it in the phone's gallery (Pictures).
     * The callback is called on the main thread.
     */
    @Override
    public void saveImageToPic(final Context activity, final String url, final DisCacheLisener callBack) {
        if (callBack != null) {
            // startCacche runs on the caller's thread before the worker starts; the finishing
            // callbacks arrive later on the main thread.
            callBack.startCacche();
        }
        final Context app = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    // submit().get() blocks this worker thread until Glide has the bitmap, from
                    // its caches or by fetching it.
                    Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                    ok = insertIntoGallery(app, bitmap);
                } catch (Exception e) {
                    // Any failure, whether in fetching, decoding or writing, is reported only as
                    // onFailed, without the exception.
                    ok = false;
                }
                final boolean saved = ok;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The null check is repeated here because this runnable is also posted
                        // when there is no callback.
                        if (callBack == null) {
                            return;
                        }
                        if (saved) {
                            callBack.isCacheFinish();
                        } else {
                            callBack.onFailed();
                        }
                    }
                });
            }
        }, "image-save").start();
    }

    private static boolean insertIntoGallery(Context context, Bitmap bitmap) throws Exception {
        // The current time in milliseconds makes the file name unique enough that repeated saves
        // do not collide.
        String name = "jyh_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android Q, so older versions store the image in
            // MediaStore's default images location.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri means the gallery row could not be created, and that counts as a failed save.
        if (uri == null) {
            return false;
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            return false;
        }
        try {
            // The image is encoded as JPEG at quality 95. The finally block closes the stream even
            // if compress throws.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } finally {
            out.close();
        }
    }

    @Override
    public void downloadImageAsDrawable(Context context, String path, final OnImageDownloadCallback callback) {
        // Unlike the into methods, an unusable context is reported to the callback as a failure
        // instead of being ignored.
        if (!usable(context)) {
            if (callback != null) {
                callback.onFailure(new IllegalStateException("context is gone"));
            }
            return;
        }
        // The CustomTarget has no view, so the decoded drawable is delivered only to the callback.
        Glide.with(context).asDrawable().load(path).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) {
                    callback.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    // Glide's error drawable is dropped; the callback gets an exception naming the
                    // failed path.
                    callback.onFailure(new Exception("image download failed: " + path));
                }
            }

            // Nothing is kept from the delivered drawable, so there is nothing to release when
            // Glide clears the target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
