/*
 * Base callback for into(View, target): only onResourceReady must be implemented, while the start,
 * failure and clear hooks default to doing nothing.
 */
package com.sollario.jiuyihao.image;

import android.graphics.drawable.Drawable;

/**
 *  ；加载图片时候的占位图片的处理回调
 * @param <R>
 */
public abstract class AbstractImageLoaderTarget<R> {

    public void onLoadStarted(){

    }

    public void onLoadFailed(Drawable errorDrawable){

    }

    public abstract void onResourceReady(R resource);


    public void onLoadCleared( Drawable placeholder) {

    }
}
