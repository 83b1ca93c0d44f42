/*
 * Carries the settings of one image load as an immutable value. A Builder collects them through
 * chained calls, and build() copies them into final fields, so changing the Builder afterwards
 * leaves options already built untouched. Every setting starts off (false or 0) until its Builder
 * call is made. asBitmap and circle can only be switched on, never back off. The getters are the
 * only way to read the settings.
 */
package com.sollario.jiuyihao.image;

/**
 * Settings of one image load: decode as bitmap, placeholder, thumbnail ratio and shape (circle or
 * rounded corners in px). Built with {@link Builder}.
 */
public class ImageLoaderOptions {
    private final boolean asBitmap;
    private final int placeholder;
    private final float thumbnail;
    private final boolean circle;
    private final int corner;

    private ImageLoaderOptions(Builder builder) {
        this.asBitmap = builder.asBitmap;
        this.placeholder = builder.placeholder;
        this.thumbnail = builder.thumbnail;
        this.circle = builder.circle;
        this.corner = builder.corner;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    /**
     * 0 when there is none.
     */
    public int getPlaceholder() {
        return placeholder;
    }

    /**
     * 0 when no thumbnail is loaded first.
     */
    public float getThumbnail() {
        return thumbnail;
    }

    public boolean isCircle() {
        return circle;
    }

    /**
     * Corner radius in px, 0 for square corners.
     */
    public int getCorner() {
        return corner;
    }

    /**
     * One Builder can be reused: each build() takes a snapshot, so two builds with a change
     * between them give two different options.
     */
    public static class Builder {
        private boolean asBitmap;
        private int placeholder;
        private float thumbnail;
        private boolean circle;
        private int corner;

        public Builder asBitmap() {
            this.asBitmap = true;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * Stored as given; the default 0 means no thumbnail, as getThumbnail documents.
         */
        public Builder thumbnail(float thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder circle() {
            this.circle = true;
            return this;
        }

        /**
         * @param corner radius in px
         */
        public Builder coner(int corner) {
            this.corner = corner;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
