/*
 * Keeps the chat screen's older picker call style on top of the library picker. create binds the
 * library selector to a fragment, openGallery wraps the library's selection model, and once the
 * picker returns, obtainMultipleResult turns the library's picked items into this package's
 * LocalMedia. The conversion copies each item through a Parcel, so the subclass carries every
 * field the library writes.
 */
package com.sollario.jiuyihao.em.picture;

import android.content.Intent;
import android.os.Parcel;

import androidx.fragment.app.Fragment;

import com.sollario.jiuyihao.em.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's picture picker, in the older call style (openGallery(type)...forResult(code),
 * then obtainMultipleResult in onActivityResult). It runs the served PictureSelector
 * ({@link com.luck.picture.lib.basic.PictureSelector}).
 */
public final class PictureSelector {
    /**
     * The library selector bound to the fragment; each openGallery call starts from it.
     */
    private final com.luck.picture.lib.basic.PictureSelector selector;

    private PictureSelector(com.luck.picture.lib.basic.PictureSelector selector) {
        this.selector = selector;
    }

    /**
     * The result comes back to this fragment's onActivityResult.
     */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(com.luck.picture.lib.basic.PictureSelector.create(fragment));
    }

    /**
     * @param chooseMode a {@link com.sollario.jiuyihao.em.picture.config.PictureMimeType} type
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(selector.openGallery(chooseMode));
    }

    /**
     * The pictures picked, from the result Intent of forResult; an empty list when there are none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The list is returned empty rather than null, so callers can iterate it without a check.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = com.luck.picture.lib.basic.PictureSelector.obtainSelectorList(data);
        if (picked == null) {
            return result;
        }
        for (com.luck.picture.lib.entity.LocalMedia media : picked) {
            // Each item is written into a fresh Parcel and read back by LocalMedia's Parcel
            // constructor. The position is rewound to 0 because writing leaves it at the end. The
            // finally recycles the parcel even if reading throws.
            Parcel parcel = Parcel.obtain();
            try {
                media.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                result.add(new LocalMedia(parcel));
            } finally {
                parcel.recycle();
            }
        }
        return result;
    }
}
