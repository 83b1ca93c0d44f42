/*
 * Mirrors into itself the values of the LiveData last passed to setSource, through one shared
 * observer. That observer is attached to the source in onActive, and it is removed in onInactive
 * or when the source changes. lastData skips the current value a source replays each time the
 * observer is attached again, so active observers do not get the same object twice.
 */
package com.sollario.jiuyihao.em.common.livedatas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData that follows one source at a time: setSource switches to a new source (typically
 * the LiveData of a new request) and stops following the previous one. The source is observed
 * only while this LiveData has active observers. Call setSource on the main thread.
 */
public class SingleSourceLiveData<T> extends MutableLiveData<T> {
    private LiveData<T> lastSource;
    /**
     * The last value passed on. It is compared by identity and never matches null, so a null value
     * is always passed on.
     */
    private T lastData;
    private final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(T t) {
            // Re-observing a source hands back its current value; that one was already passed on.
            if (t != null && t == lastData) {
                return;
            }
            lastData = t;
            setValue(t);
        }
    };

    public void setSource(LiveData<T> source) {
        if (lastSource == source) {
            return;
        }
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
        lastSource = source;
        if (source != null && hasActiveObservers()) {
            source.observeForever(observer);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (lastSource != null) {
            lastSource.removeObserver(observer);
        }
    }
}
