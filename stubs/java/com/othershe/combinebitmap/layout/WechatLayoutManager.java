// Stand-in for CombineBitmap (com.othershe.combinebitmap): WeChat-style group avatar. One picture
// fills the square; 2-4 go in a 2x2 grid, 5-9 in a 3x3 grid; a short first row is centred, and
// the rows are centred vertically; the gaps show the gap colour.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class WechatLayoutManager implements ILayoutManager {

    private static int columns(int count) {
        if (count <= 1) {
            return 1;
        }
        return count <= 4 ? 2 : 3;
    }

    @Override
    public int subSize(int size, int gap, int count) {
        int cols = columns(count);
        return Math.max(1, (size - gap * (cols + 1)) / cols);
    }

    @Override
    public Bitmap combineBitmap(int size, int subSize, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(gapColor);
        int count = Math.min(bitmaps.length, 9);
        if (count == 0) {
            return result;
        }
        int cols = columns(count);
        int rows = (count + cols - 1) / cols;
        int firstRow = count % cols == 0 ? cols : count % cols;
        int top = (size - rows * subSize - (rows - 1) * gap) / 2;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < count; i++) {
            int row;
            int col;
            int inRow;
            if (i < firstRow) {
                row = 0;
                col = i;
                inRow = firstRow;
            } else {
                row = 1 + (i - firstRow) / cols;
                col = (i - firstRow) % cols;
                inRow = cols;
            }
            int left = (size - inRow * subSize - (inRow - 1) * gap) / 2 + col * (subSize + gap);
            int y = top + row * (subSize + gap);
            Bitmap b = bitmaps[i];
            if (b != null) {
                canvas.drawBitmap(b, null, new Rect(left, y, left + subSize, y + subSize), paint);
            }
        }
        return result;
    }
}
