/*
 * Only onSuccess must be implemented. The other hooks do nothing by default, so overriding them is
 * optional and calling super from an override has no effect.
 */
package com.sollario.jiuyihao.em.common.interfaceOrImplement;

import androidx.annotation.Nullable;

/**
 * What a screen does with a Resource (see parseResource in the base screens): onSuccess with the
 * data, onError with the code and message, onLoading while running, and hideLoading before
 * onSuccess. hideErrorMsg true keeps the base screen from showing the error itself.
 */
public abstract class OnResourceParseCallback<T> {
    /**
     * This field is public and mutable, and it stays false unless the second constructor sets it.
     */
    public boolean hideErrorMsg;

    public OnResourceParseCallback() {
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(@Nullable T data);

    public void onError(int code, String message) {
    }

    public void onLoading(@Nullable T data) {
    }

    public void hideLoading() {
    }
}
