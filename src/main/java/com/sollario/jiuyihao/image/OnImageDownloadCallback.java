/*
 * Receives the result of downloadImageAsDrawable: a Drawable on success, the exception otherwise.
 */
package com.sollario.jiuyihao.image;

import android.graphics.drawable.Drawable;

public interface OnImageDownloadCallback {
    void onSuccess(Drawable drawable);

    void onFailure(Exception e);
}
