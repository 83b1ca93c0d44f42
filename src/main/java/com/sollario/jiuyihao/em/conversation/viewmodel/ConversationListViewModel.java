/*
 * Connects the conversation list screen to EMChatManagerRepository for three actions: fetching the
 * list from the server, deleting a conversation and marking one read. Each action has its own
 * SingleSourceLiveData, filled with setSource from the LiveData the repository returns for that
 * call. Each getter always returns the same field, so the screen can observe all three once and
 * react to each result on its own. The actions share no other state and need no particular call
 * order.
 */
package com.sollario.jiuyihao.em.conversation.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.sollario.jiuyihao.em.common.livedatas.SingleSourceLiveData;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMChatManagerRepository;

import java.util.List;

/**
 * The conversation list: fetching it from the server, deleting a conversation and marking one
 * read.
 */
public class ConversationListViewModel extends AndroidViewModel {
    private final EMChatManagerRepository mRepository;
    private final SingleSourceLiveData<Resource<List<EaseConversationInfo>>> conversationInfoObservable;
    /**
     * Delete and read results are kept in separate fields, so a read result never reaches the
     * observer of a deletion.
     */
    private final SingleSourceLiveData<Resource<Boolean>> deleteObservable;
    private final SingleSourceLiveData<Resource<Boolean>> readObservable;

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
        mRepository = new EMChatManagerRepository();
        conversationInfoObservable = new SingleSourceLiveData<>();
        deleteObservable = new SingleSourceLiveData<>();
        readObservable = new SingleSourceLiveData<>();
    }

    /**
     * Results of fetchConversationsFromServer: the list items in display order.
     */
    public LiveData<Resource<List<EaseConversationInfo>>> getConversationInfoObservable() {
        return conversationInfoObservable;
    }

    public void fetchConversationsFromServer() {
        conversationInfoObservable.setSource(mRepository.fetchConversationsFromServer());
    }

    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    /**
     * The id is passed straight to the repository; success or error arrives on
     * getDeleteObservable.
     */
    public void deleteConversationById(String conversationId) {
        deleteObservable.setSource(mRepository.deleteConversationById(conversationId));
    }

    public LiveData<Resource<Boolean>> getReadObservable() {
        return readObservable;
    }

    public void makeConversationRead(String conversationId) {
        readObservable.setSource(mRepository.makeConversationRead(conversationId));
    }
}
