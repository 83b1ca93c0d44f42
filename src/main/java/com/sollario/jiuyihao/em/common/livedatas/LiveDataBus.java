/*
 * Keeps one BusMutableLiveData per key in a singleton map. BusMutableLiveData wraps every observer
 * in a VersionObserver that remembers the set-count at the moment it was added. setValue raises
 * that count, so a wrapper forwards a value only when the value was set later. The wrappers map
 * ties each original observer to its wrapper, which lets removeObserver find the wrapper when it
 * is given the original.
 */
package com.sollario.jiuyihao.em.common.livedatas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event channels, one per key ("message_change", "group_change", ...). with(key) gives
 * the channel; postValue / setValue send an event, observe receives it.
 * <p>
 * Channels are not sticky: an observer gets only the events sent after it started observing, not
 * the last one sent before (so a screen opened later does not act on an old event). While its
 * owner is inactive, an observer still gets the latest event once it becomes active again.
 */
public class LiveDataBus {
    /**
     * Channels are created on demand and never removed, so a key keeps its channel and last value
     * for the life of the process.
     */
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    private static class Holder {
        /**
         * Holder idiom: the instance is created on the first get() call.
         */
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return Holder.INSTANCE;
    }

    /**
     * The channel of the key, typed for its events. Every call with the same key gives the same
     * channel, whatever the type.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusMutableLiveData<>();
            bus.put(key, liveData);
        }
        // The Class argument only fixes the generic type and is never checked. Every user of a key
        // must therefore agree on the event type, or the cast fails where the observer uses the
        // value.
        return (BusMutableLiveData<T>) (BusMutableLiveData<?>) liveData;
    }

    public BusMutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * A MutableLiveData that delivers to each observer only the values set after it was added.
     */
    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts the values set; only touched on the main thread, as setValue and observe are.
         */
        private int version;
        private final Map<Observer<? super T>, VersionObserver> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            // The count is raised before super.setValue because LiveData dispatches to observers
            // inside that call and the wrappers compare against the new count. postValue also ends
            // up here, on the main thread.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // The wrapper is registered instead of the observer, so LiveData's replay of the
            // current value on activation reaches a VersionObserver that drops it.
            super.observe(owner, wrap(observer));
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            // This branch also drops the map entry, so the original observer is not held after its
            // owner is gone.
            if (observer instanceof BusMutableLiveData.VersionObserver) {
                // LiveData itself removes the wrapper when the owner is destroyed.
                VersionObserver wrapper = (VersionObserver) observer;
                wrappers.remove(wrapper.original);
                super.removeObserver(wrapper);
                return;
            }
            // Given the original observer, this removes its wrapper, and an observer that was
            // never wrapped goes to LiveData as it is.
            VersionObserver wrapper = wrappers.remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private VersionObserver wrap(Observer<? super T> observer) {
            // An existing wrapper is reused, so one observer maps to one LiveData observer and
            // keeps the start count of its first registration.
            VersionObserver wrapper = wrappers.get(observer);
            if (wrapper == null) {
                wrapper = new VersionObserver(observer, version);
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }

        private class VersionObserver implements Observer<T> {
            private final Observer<? super T> original;
            private final int startVersion;

            VersionObserver(Observer<? super T> original, int startVersion) {
                this.original = original;
                this.startVersion = startVersion;
            }

            @Override
            public void onChanged(T t) {
                // For example, after three values have been set, a new observer gets startVersion
                // 3. The replay of the third value is dropped because 3 > 3 fails, while the next
                // setValue makes version 4 and is delivered, as is every later one.
                if (version > startVersion) {
                    original.onChanged(t);
                }
            }
        }
    }
}
