// Stand-in for ZoomPreviewPicture (com.previewlibrary): one picture handed to the preview.
package com.previewlibrary.enitity;

import android.graphics.Rect;

/**
 * Not Parcelable here, unlike the library's.
 */
public interface IThumbViewInfo {

    /** The picture's address. */
    String getUrl();

    /** Where the thumbnail sat on screen (may be empty). */
    Rect getBounds();

    /** A video address, or null for a still picture. */
    String getVideoUrl();
}
