/*
 * Bridges chat screens to the chat and push repositories. Each action method fetches a LiveData
 * from a repository and makes it the source of one SingleSourceLiveData. The matching getter
 * returns that observable, so a screen observes the getter once and then calls the action as often
 * as it needs, with each result arriving on the same observable as a Resource.
 */
package com.sollario.jiuyihao.em.chat.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.hyphenate.chat.EMChatRoom;
import com.sollario.jiuyihao.em.common.livedatas.SingleSourceLiveData;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMChatManagerRepository;
import com.sollario.jiuyihao.em.common.repositories.EMPushManagerRepository;

import java.util.List;

/**
 * One chat's settings for the chat screens: its chat room, deleting the conversation and the
 * do-not-disturb setting of a single chat.
 */
public class ChatViewModel extends AndroidViewModel {
    /**
     * Both repositories are created per view model, and all of its actions share them.
     */
    private final EMChatManagerRepository mChatRepository;
    private final EMPushManagerRepository mPushRepository;
    /**
     * There is one observable per action, and the getters expose each as read-only LiveData.
     */
    private final SingleSourceLiveData<Resource<EMChatRoom>> chatRoomObservable;
    private final SingleSourceLiveData<Resource<Boolean>> deleteObservable;
    private final SingleSourceLiveData<Resource<List<String>>> getNoPushUsersObservable;
    private final SingleSourceLiveData<Resource<Boolean>> setNoPushUsersObservable;

    public ChatViewModel(@NonNull Application application) {
        super(application);
        mChatRepository = new EMChatManagerRepository();
        mPushRepository = new EMPushManagerRepository();
        chatRoomObservable = new SingleSourceLiveData<>();
        deleteObservable = new SingleSourceLiveData<>();
        getNoPushUsersObservable = new SingleSourceLiveData<>();
        setNoPushUsersObservable = new SingleSourceLiveData<>();
    }

    public LiveData<Resource<EMChatRoom>> getChatRoomObservable() {
        return chatRoomObservable;
    }

    public void getChatRoom(String roomId) {
        // Results arrive on getChatRoomObservable.
        chatRoomObservable.setSource(mChatRepository.getChatRoom(roomId));
    }

    /**
     * Results of deleteConversationById.
     */
    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    public void deleteConversationById(String conversationId) {
        // The outcome arrives on getDeleteObservable.
        deleteObservable.setSource(mChatRepository.deleteConversationById(conversationId));
    }

    /**
     * Results of getNoPushUsers: the users whose messages are not pushed.
     */
    public LiveData<Resource<List<String>>> getNoPushUsersObservable() {
        return getNoPushUsersObservable;
    }

    public void getNoPushUsers() {
        // Takes no argument and asks for the whole list, which is delivered on
        // getNoPushUsersObservable.
        getNoPushUsersObservable.setSource(mPushRepository.getNoPushUsers());
    }

    /**
     * Results of setUserNotDisturb: success(true) once the setting is stored.
     */
    public LiveData<Resource<Boolean>> setNoPushUsersObservable() {
        return setNoPushUsersObservable;
    }

    /**
     * Turns do-not-disturb for the user's messages on (noPush true) or off.
     */
    public void setUserNotDisturb(String userId, boolean noPush) {
        // The outcome arrives only on setNoPushUsersObservable, and getNoPushUsersObservable is
        // not refreshed here, so call getNoPushUsers for the new list.
        setNoPushUsersObservable.setSource(mPushRepository.updatePushServiceForUser(userId, noPush));
    }
}
