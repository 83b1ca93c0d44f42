// Stand-in for CombineBitmap (com.othershe.combinebitmap): loads up to nine pictures through Glide,
// draws them into one square bitmap with the layout manager and puts it into the ImageView (the
// placeholder shows meanwhile and stands in for a picture that fails to load). Results are kept
// per group id and addresses.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.othershe.combinebitmap.helper.Utils;
import com.othershe.combinebitmap.layout.ILayoutManager;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CombineBitmap {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(40);
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    private CombineBitmap() {
    }

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private ILayoutManager layoutManager = new WechatLayoutManager();
        private int sizeDp = 40;
        private int gapDp;
        private int gapColor = Color.WHITE;
        private int placeholder;
        private String groupId;
        private String[] urls = new String[0];
        private ImageView imageView;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setLayoutManager(ILayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /** Size of the whole picture in dp. */
        public Builder setSize(int size) {
            this.sizeDp = size;
            return this;
        }

        /** Gap between the pictures in dp. */
        public Builder setGap(int gap) {
            this.gapDp = gap;
            return this;
        }

        public Builder setGapColor(int gapColor) {
            this.gapColor = gapColor;
            return this;
        }

        public Builder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /** The group the picture stands for; part of the cache key. */
        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setUrls(String... urls) {
            this.urls = urls == null ? new String[0] : urls;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public void build() {
            final String key = groupId + "|" + Arrays.toString(urls);
            final ImageView target = imageView;
            if (target != null) {
                synchronized (PENDING) {
                    PENDING.put(target, key);
                }
                Bitmap cached = CACHE.get(key);
                if (cached != null) {
                    target.setImageBitmap(cached);
                    return;
                }
                if (placeholder != 0) {
                    target.setImageResource(placeholder);
                }
            }
            final int size = Utils.dp2px(context, sizeDp);
            final int gap = Utils.dp2px(context, gapDp);
            final int count = Math.min(urls.length, 9);
            final String[] sources = Arrays.copyOf(urls, count);
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                int subSize = layoutManager.subSize(size, gap, count);
                Bitmap[] bitmaps = new Bitmap[count];
                for (int i = 0; i < count; i++) {
                    bitmaps[i] = load(sources[i], subSize);
                }
                final Bitmap result = layoutManager.combineBitmap(size, subSize, gap, gapColor, bitmaps);
                CACHE.put(key, result);
                if (target != null) {
                    main.post(() -> {
                        String latest;
                        synchronized (PENDING) {
                            latest = PENDING.get(target);
                        }
                        if (key.equals(latest)) {
                            target.setImageBitmap(result);
                        }
                    });
                }
            });
        }

        private Bitmap load(String url, int subSize) {
            try {
                return Glide.with(context).asBitmap().load(url).submit(subSize, subSize).get();
            } catch (Exception e) {
                return placeholder == 0 ? null : BitmapFactory.decodeResource(context.getResources(), placeholder);
            }
        }
    }
}
