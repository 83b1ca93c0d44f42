/*
 * Draws the source bitmap through a clamped shader onto a same-sized pooled bitmap, clipped by a
 * rounded-rectangle path. The radius and the four corner flags are the transform's whole identity.
 * equals, hashCode and the disk cache key are all built from them, so Glide reuses cached results
 * only for the same radius and corner set. setNeedCorner must be called before the transform is
 * passed to a request, because the key is read from the current flags.
 */
package com.sollario.jiuyihao.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of the image (radius in px); the other
 * corners stay square. All four are rounded until setNeedCorner says otherwise.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * The same ID string prefixes the disk cache key and seeds hashCode.
     */
    private static final String ID = "com.sollario.jiuyihao.image.CornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean rightBottom = true;
    private boolean leftBottom = true;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Which corners are rounded, in the order left-top, right-top, right-bottom, left-bottom.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
        this.leftBottom = leftBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the input's pixel size rather than outWidth × outHeight; ARGB_8888 with
        // alpha is needed so the cut-off corners stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Scale the radius from the view size to the bitmap size.
        float scale = outWidth > 0 ? (float) width / outWidth : 1f;
        // Example: radius 10 on a 200-px-wide view showing a 400-px-wide bitmap gives scale 2 and
        // r = 20. A non-positive outWidth leaves the radius unscaled.
        float r = radius * scale;
        // The array holds eight values, an x and y radius per corner, in Path's order: top-left,
        // top-right, bottom-right, bottom-left. A corner that is not chosen gets 0 and stays
        // square.
        float[] radii = new float[]{
                leftTop ? r : 0, leftTop ? r : 0,
                rightTop ? r : 0, rightTop ? r : 0,
                rightBottom ? r : 0, rightBottom ? r : 0,
                leftBottom ? r : 0, leftBottom ? r : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // The canvas is detached from the result before the bitmap is handed back.
        canvas.setBitmap(null);
        return result;
    }

    private int flags() {
        // Packs the corners into four bits; for example, only the two top corners gives 1 | 2 = 3.
        // Two transforms with the same radius and flags therefore compare and hash as equal.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (rightBottom ? 4 : 0) | (leftBottom ? 8 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold exactly the 4-byte float radius followed by the 4-byte flag int.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(flags()).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        return other.radius == radius && other.flags() == flags();
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + flags();
    }
}
