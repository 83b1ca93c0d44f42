/*
 * Wraps one selection model from the picker library and forwards each setting to it. Each setter
 * returns this wrapper so calls chain. forResult ends the chain and launches the picker.
 */
package com.sollario.jiuyihao.em.picture;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Settings of one picker launch, in the older method names, passed on to the served picker's
 * {@link com.luck.picture.lib.basic.PictureSelectionModel}.
 */
public class PictureSelectionModel {
    private final com.luck.picture.lib.basic.PictureSelectionModel model;

    /**
     * Package-private, so only code in this package can wrap a model. The model must not be null,
     * since every method calls it.
     */
    PictureSelectionModel(com.luck.picture.lib.basic.PictureSelectionModel model) {
        this.model = model;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        model.setImageEngine(engine);
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        model.setRequestedOrientation(requestedOrientation);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        model.setMaxSelectNum(maxSelectNum);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        model.setImageSpanCount(imageSpanCount);
        return this;
    }

    /**
     * Whether the grid starts with a camera cell.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        // Maps onto the library's isDisplayCamera, which has a different name.
        model.isDisplayCamera(isCamera);
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        model.isGif(isGif);
        return this;
    }

    /**
     * Opens the picker; the result arrives in onActivityResult with this request code.
     */
    public void forResult(int requestCode) {
        // Returns nothing, so it must come last in a chain.
        model.forResult(requestCode);
    }
}
