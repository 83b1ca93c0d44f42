// Stand-in for MNMLKitScanner (com.maning.mlkitscanner): no QR encoder here. createQRCodeImage
// draws a placeholder of the requested size (white square, black frame, the logo in the middle).
package com.maning.mlkitscanner.scan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * content is ignored here, so nothing is encoded; the library draws the text as a scannable QR
 * code.
 */
public class ZXingUtils {

    public static Bitmap createQRCodeImage(String content, int size, Bitmap logo) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint frame = new Paint();
        frame.setColor(Color.BLACK);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(Math.max(2, size / 25f));
        float inset = size / 10f;
        canvas.drawRect(inset, inset, size - inset, size - inset, frame);
        if (logo != null) {
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
