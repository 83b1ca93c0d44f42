/*
 * Keeps no state of its own: both methods go straight to the LiveDataBus singleton, so every
 * instance shares the same channels.
 */
package com.sollario.jiuyihao.em.chat.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.hyphenate.easeui.model.EaseEvent;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;

/**
 * Access to the app-wide change events for the screens: getMessageChange is the LiveDataBus,
 * setMessageChange posts an event under its own name as the key.
 */
public class MessageViewModel extends AndroidViewModel {

    public MessageViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveDataBus getMessageChange() {
        return LiveDataBus.get();
    }

    /**
     * Posts the event on the key event.event, e.g. "conversation_delete".
     */
    public void setMessageChange(EaseEvent change) {
        // postValue hands the event to the main thread, so this may be called from any thread, and
        // only observers already registered on that key receive it.
        LiveDataBus.get().with(change.event).postValue(change);
    }
}
