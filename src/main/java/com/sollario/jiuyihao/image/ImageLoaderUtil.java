/*
 * Gives callers one shared entry point for image loading: a lazily created singleton holds an
 * ImageLoaderImpl and forwards calls to it. Most load helpers build ImageLoaderOptions with
 * asBitmap, a placeholder and thumbnail(0.1f), then end the chain with into, either straight into
 * the ImageView or through a target that resizes the view. loadCenterCrop is the exception: it is
 * static and builds a Glide request directly with the App instance as context.
 */
package com.sollario.jiuyihao.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.utils.DensityUtil;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;

public class ImageLoaderUtil {

    private static ImageLoaderUtil mInstance;

    private AbstractImageLoader imageLoader = new ImageLoaderImpl();

    /**
     * Checks null again inside the class lock so a thread that waited on the lock does not build a
     * second instance.
     */
    public static ImageLoaderUtil getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoaderUtil();
                    return mInstance;
                }
            }
        }
        return mInstance;
    }

    public void loadImage(Context context, String path, ImageView imageView) {
        // Uses R.mipmap.icon_default as the placeholder.
        loadImage(context, path, imageView, R.mipmap.icon_default);
    }
    /**
     * Same options as the String default, for a resource id.
     */
    public void loadImage(Context context, int path, ImageView imageView){


        imageLoader.loadImage(context, path, new ImageLoaderOptions.Builder().asBitmap().placeholder(R.mipmap.icon_default).thumbnail(0.1f).build()).into(imageView);

    }
    /**
     * Takes the bitmap itself instead of letting the loader set it, so the view can be sized
     * first: width becomes wid and height keeps the bitmap's aspect ratio.
     */
    public void loadImageScaleWidth(Context context, int path, final ImageView imageView, final int wid){


        imageLoader.loadImage(context, path, new ImageLoaderOptions.Builder().asBitmap().placeholder(R.mipmap.icon_default).thumbnail(0.1f).build()).into(imageView, new AbstractImageLoaderTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                int width = resource.getWidth(); // 原始图片宽度
                int height = resource.getHeight(); // 原始图片高度
                // Integer math, truncated: wid 300 with a 600x400 bitmap gives 300*400/600 = 200;
                // a zero-width bitmap would throw ArithmeticException.
                int final_height = wid * height / width;
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = final_height;
                params.width = wid;
                // The target receives the bitmap, so it has to be set on the view here.
                imageView.setImageBitmap(resource);
            }
        });

    }



    /**
     * Same sizing as the resource-id overload, for a path.
     */
    public void loadImageScaleWidth(Context context, String path, final ImageView imageView, final int wid){


        imageLoader.loadImage(context, path, new ImageLoaderOptions.Builder().asBitmap().placeholder(R.mipmap.icon_default).thumbnail(0.1f).build()).into(imageView, new AbstractImageLoaderTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource) {
                int width = resource.getWidth(); // 原始图片宽度
                int height = resource.getHeight(); // 原始图片高度
                int final_height = wid * height / width;
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = final_height;
                params.width = wid;
                imageView.setImageBitmap(resource);
            }
        });

    }

    public void loadImageCircle(Context context, String path, ImageView imageView, int placeHolder) {


        imageLoader.loadImage(context, path, new ImageLoaderOptions.Builder().asBitmap().circle().placeholder(placeHolder).thumbnail(0.1f).build()).into(imageView);
    }

    public void loadImageConers(Context context, String path, int conersPixels, ImageView imageView, int placeHolder) {

        // conersPixels is passed through DensityUtil.dip2px, so it is read as dp and converted to
        // pixels.
        imageLoader.loadImage(context, path, new ImageLoaderOptions.Builder().asBitmap().coner(DensityUtil.dip2px(context,conersPixels)).placeholder(placeHolder).thumbnail(0.1f).build()).into(imageView);

    }

    public void loadImageConers(Context context, int path, int conersPixels, ImageView imageView, int placeHolder) {

        imageLoader.loadImage(context, path, new ImageLoaderOptions.Builder().asBitmap().coner(DensityUtil.dip2px(context,conersPixels)).placeholder(placeHolder).thumbnail(0.1f).build()).into(imageView);

    }
    /**
     * radius is in dp and converted by SizeUtils.dp2px; the four flags pick which corners
     * CornerTransform rounds. CenterCrop comes first in the transform list, so corners are cut on
     * the cropped image.
     */
    public static void loadCenterCrop(String url, ImageView imageView, float radius, boolean leftTopRaduis
            , boolean rightTopRaduis, boolean rightBottomRaduis, boolean leftBottomRadius, int placeholder) {
        CornerTransform transform = new CornerTransform(App.getInstance(),
                SizeUtils.dp2px(radius));
        transform.setNeedCorner(leftTopRaduis, rightTopRaduis, rightBottomRaduis, leftBottomRadius);
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), transform);
        ((RequestBuilder) ((RequestBuilder) Glide.with(App.getInstance()).load(url).skipMemoryCache(false)).apply(options).placeholder(placeholder)).into(imageView);
    }



    public void loadImage(Context context, String path, ImageView imageView, int placeHolder) {

        imageLoader.loadImage(context, path, new ImageLoaderOptions.Builder().asBitmap().placeholder(placeHolder).thumbnail(0.1f).build()).into(imageView);
    }

    /**
     * Cache, save, GIF and download calls pass straight through to the loader.
     */
    public void clearImageDiskCache(Context context) {
        imageLoader.clearImageDiskCache(context);
    }

    public String getCacheSize(Context context) {
        return imageLoader.getCacheSize(context);
    }


    public void saveImageToPic(Context context, String path, DisCacheLisener callBack) {

        imageLoader.saveImageToPic(context, path, callBack);
    }

    public void loadImageGif(Context context, Object path, ImageView imageView) {
        imageLoader.LoadImageGif(context, path, imageView);
    }

    public void downloadImageAsDrawable(Context context, String url, OnImageDownloadCallback callback) {
        imageLoader.downloadImageAsDrawable(context, url, callback);
    }


}
