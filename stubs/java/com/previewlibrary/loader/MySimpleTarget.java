// Stand-in for ZoomPreviewPicture (com.previewlibrary): tells the preview page how loading ended.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public interface MySimpleTarget {

    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
