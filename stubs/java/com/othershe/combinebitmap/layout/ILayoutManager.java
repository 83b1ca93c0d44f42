// Stand-in for CombineBitmap (com.othershe.combinebitmap): how the small pictures are arranged.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;

public interface ILayoutManager {

    /** Size of one picture for count pictures in a square of size px with gap px between them. */
    int subSize(int size, int gap, int count);

    Bitmap combineBitmap(int size, int subSize, int gap, int gapColor, Bitmap[] bitmaps);
}
