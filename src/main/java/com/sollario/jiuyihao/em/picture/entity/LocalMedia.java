/*
 * Subclass of the library's media item, so results carry this package's type. PictureSelector
 * converts each picked item through the Parcel constructor.
 */
package com.sollario.jiuyihao.em.picture.entity;

import android.os.Parcel;

/**
 * A picked media item as the chat screen reads it (path, mime type, original flag); the served
 * picker's {@link com.luck.picture.lib.entity.LocalMedia}.
 */
public class LocalMedia extends com.luck.picture.lib.entity.LocalMedia {

    public LocalMedia() {
        super();
    }

    public LocalMedia(Parcel in) {
        super(in);
    }
}
