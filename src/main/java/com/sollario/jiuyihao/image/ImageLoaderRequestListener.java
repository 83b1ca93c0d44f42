/*
 * Callbacks passed to listener() that receive the loaded resource or the path that failed to load.
 */
package com.sollario.jiuyihao.image;

/**
 *  加载图片时候的网络请求回调
 * @param <R>
 */
public interface ImageLoaderRequestListener<R>{

    boolean onResourceReady(R resource, boolean isFromMemoryCache);

    boolean onLoadFailed(String pathToLoadOriginal, boolean isFirstResource);
}
