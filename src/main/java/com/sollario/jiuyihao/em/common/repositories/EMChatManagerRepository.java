/*
 * Wraps the SDK chat and chat-room managers for the view models. Server fetches return a loading
 * LiveData that the SDK callback later fills. Delete and mark-read run on the calling thread and
 * return a LiveData already holding the answer. toInfoList turns SDK conversations into list items
 * and orders them.
 */
package com.sollario.jiuyihao.em.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.common.net.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Conversations: fetching, deleting and reading them, and chat rooms.
 */
public class EMChatManagerRepository extends BaseEMRepository {

    /**
     * The conversations after a fetch from the server, as list items: pinned ones first (latest
     * pin first), then the others by their last message, newest first.
     */
    public LiveData<Resource<List<EaseConversationInfo>>> fetchConversationsFromServer() {
        MutableLiveData<Resource<List<EaseConversationInfo>>> data = createLoading(null);
        getChatManager().asyncFetchConversationsFromServer(new EMValueCallBack<Map<String, EMConversation>>() {
            @Override
            public void onSuccess(Map<String, EMConversation> value) {
                // The map's keys are dropped; only the conversations are ordered into the list.
                setValue(data, Resource.success(toInfoList(value.values())));
            }

            @Override
            public void onError(int code, String error) {
                setValue(data, Resource.error(code, error, null));
            }
        });
        return data;
    }

    /**
     * List items of the conversations in display order (see fetchConversationsFromServer).
     */
    public static List<EaseConversationInfo> toInfoList(Collection<EMConversation> conversations) {
        List<EaseConversationInfo> top = new ArrayList<>();
        List<EaseConversationInfo> normal = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            String extField = conversation.getExtField();
            EMMessage last = conversation.getLastMessage();
            // A conversation is pinned when its ext field reads as a timestamp, which is then its
            // pin time. Any other ext field leaves it unpinned and sorted by its last message.
            if (EaseCommonUtils.isTimestamp(extField)) {
                info.setTop(true);
                info.setTimestamp(Long.parseLong(extField));
                top.add(info);
            } else {
                info.setTop(false);
                // A conversation without messages gets 0 and so sorts after all others that have
                // one.
                info.setTimestamp(last == null ? 0 : last.getMsgTime());
                normal.add(info);
            }
        }
        // Both lists sort descending (b before a). Example: pins at 5 and 9 and unpinned last
        // messages at 7 and 3 give 9, 5, 7, 3, because pinned items lead whatever their times.
        top.sort((a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        normal.sort((a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
        List<EaseConversationInfo> list = new ArrayList<>(top);
        list.addAll(normal);
        return list;
    }

    /**
     * Deletes the conversation and its messages on the device; success(true), or
     * EM_DELETE_CONVERSATION_ERROR when there was none.
     */
    public LiveData<Resource<Boolean>> deleteConversationById(String conversationId) {
        MutableLiveData<Resource<Boolean>> data = new MutableLiveData<>();
        // Runs synchronously on the calling thread, and true also deletes the stored messages. A
        // false result is reported as there being no such conversation.
        boolean deleted = getChatManager().deleteConversation(conversationId, true);
        setValue(data, deleted ? Resource.success(true)
                : Resource.error(ErrorCode.EM_DELETE_CONVERSATION_ERROR, "no such conversation", null));
        return data;
    }

    /**
     * Marks every message of the conversation as read; success(true).
     */
    public LiveData<Resource<Boolean>> makeConversationRead(String conversationId) {
        MutableLiveData<Resource<Boolean>> data = new MutableLiveData<>();
        EMConversation conversation = getChatManager().getConversation(conversationId);
        // An unknown conversation is skipped and still reported as success.
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        setValue(data, Resource.success(true));
        return data;
    }

    /**
     * The chat room from the server.
     */
    public LiveData<Resource<EMChatRoom>> getChatRoom(String roomId) {
        MutableLiveData<Resource<EMChatRoom>> data = createLoading(null);
        // valueCallBack replaces the loading value with the room or with the error.
        getChatRoomManager().asyncFetchChatRoomFromServer(roomId, valueCallBack(data));
        return data;
    }
}
