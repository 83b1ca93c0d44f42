/*
 * Gives the picker its media-type code by passing on the library's SelectMimeType value for
 * images.
 */
package com.sollario.jiuyihao.em.picture.config;

import com.luck.picture.lib.config.SelectMimeType;

/**
 * Media types for the chat screen's picker (the served picker's SelectMimeType values).
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return SelectMimeType.ofImage();
    }
}
