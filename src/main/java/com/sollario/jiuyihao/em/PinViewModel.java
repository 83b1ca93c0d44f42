/*
 * Gives the UI three observables for pinning a chat message, unpinning one and listing a
 * conversation's pinned messages. Each action method passes the LiveData returned by its
 * repository call to setSource of the matching final observable, so a screen can observe a getter
 * once and receive the result of every later call through that same object.
 */
package com.sollario.jiuyihao.em;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.hyphenate.chat.EMMessage;
import com.sollario.jiuyihao.em.common.livedatas.SingleSourceLiveData;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMClientRepository;

import java.util.List;

public class PinViewModel extends AndroidViewModel {
    /**
     * Created per ViewModel in the constructor; all three actions go through it.
     */
    private final EMClientRepository mRepository;

    private final SingleSourceLiveData<Resource<Boolean>> pinMessageObs;
    private final SingleSourceLiveData<Resource<Boolean>> unPinMessageObs;
    private final SingleSourceLiveData<Resource<List<EMMessage>>> messageListObs;

    public SingleSourceLiveData<Resource<Boolean>> getPinMessageObs() {
        return pinMessageObs;
    }

    public SingleSourceLiveData<Resource<Boolean>> getUnPinMessageObs() {
        return unPinMessageObs;
    }

    public SingleSourceLiveData<Resource<List<EMMessage>>> getMessageListObs() {
        return messageListObs;
    }

    public PinViewModel(Application application) {
        super(application);
        mRepository = new EMClientRepository();
        pinMessageObs = new SingleSourceLiveData<>();
        unPinMessageObs = new SingleSourceLiveData<>();
        messageListObs = new SingleSourceLiveData<>();
    }

    public void pinMessage(String id) {
        pinMessageObs.setSource(mRepository.pinMassage(id));
    }

    public void unPinMessage(String id) {
        unPinMessageObs.setSource(mRepository.unPinMessag(id));
    }

    public void getMessageList(String conversationId) {
        // The conversation id goes unchanged to the server request, and the result arrives as a
        // Resource holding a list of EMMessage.
        messageListObs.setSource(mRepository.asyncGetPinnedMessagesFromServer(conversationId));
    }
}
