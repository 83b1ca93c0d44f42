/*
 * Declares a chained loading contract: a loadImage overload picks the source by path or resource
 * id, with optional ImageLoaderOptions, and returns a loader so a listener can be added before an
 * into call draws the result into an ImageView or hands it to an AbstractImageLoaderTarget. The
 * other methods cover the disk cache, GIFs, saving to the gallery and downloading as a Drawable.
 */
package com.sollario.jiuyihao.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/***
 *  图片加载接口
 */
public abstract class AbstractImageLoader {
   public abstract AbstractImageLoader loadImage(Context context, String path);

   public abstract AbstractImageLoader loadImage(Context context, String path, ImageLoaderOptions options);

   public abstract AbstractImageLoader loadImage(Context context, int resourceId);

   public abstract AbstractImageLoader loadImage(Context context, int resourceId, ImageLoaderOptions options);

   public abstract void into(ImageView imageView);

   public abstract <R> AbstractImageLoader listener(ImageLoaderRequestListener<R> requestListener);

   public abstract <T> void into(View view, AbstractImageLoaderTarget<T> imageLoaderTarget);

   public abstract void clearImageDiskCache(Context context);

   public abstract String getCacheSize(Context context);

   public abstract void LoadImageGif(Context context, Object model, ImageView imageView);

   public abstract void clear(Context context, ImageView imageView);

   /**
    * 保存图片到本地图库
    */
   public abstract void saveImageToPic(Context activity, String url, DisCacheLisener callBack);

   public abstract void downloadImageAsDrawable(Context context, String path, OnImageDownloadCallback callback);
}
