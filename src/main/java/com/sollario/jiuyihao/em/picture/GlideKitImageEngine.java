/*
 * Implements the picker's image engine by forwarding every call unchanged to one engine made by
 * GlideEngine.createGlideEngine. This means all picker image loading, resizing and pausing is
 * decided by that engine. The delegate is built once, when an instance is created.
 */
package com.sollario.jiuyihao.em.picture;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.sollario.jiuyihao.engine.GlideEngine;

/**
 * Glide image loading for the chat screen's picker; it loads as {@link GlideEngine} does.
 */
public class GlideKitImageEngine implements ImageEngine {
    /**
     * Set when the instance is created; all six methods forward to it.
     */
    private final ImageEngine delegate = GlideEngine.createGlideEngine();

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        delegate.loadImage(context, url, imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight are forwarded untouched; any resizing is left to the delegate.
        delegate.loadImage(context, imageView, url, maxWidth, maxHeight);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        delegate.loadAlbumCover(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        delegate.loadGridImage(context, url, imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        delegate.pauseRequests(context);
    }

    @Override
    public void resumeRequests(Context context) {
        delegate.resumeRequests(context);
    }
}
