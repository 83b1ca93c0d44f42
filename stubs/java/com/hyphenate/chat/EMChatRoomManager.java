// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMChatRoomManager.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

/**
 * Chat rooms. The relay has none: nothing is cached and fetching reports
 * {@link EMError#CHATROOM_INVALID_ID}.
 */
public class EMChatRoomManager {
    EMChatRoomManager() {
    }

    /** The cached room, always null here. */
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId) throws HyphenateException {
        // Always throws CHATROOM_INVALID_ID here, unlike the SDK, which fetches the room from its
        // server.
        throw new HyphenateException(EMError.CHATROOM_INVALID_ID, "chat room not found: " + roomId);
    }

    public void asyncFetchChatRoomFromServer(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMClient.getInstance().callError(callback, EMError.CHATROOM_INVALID_ID, "chat room not found: " + roomId);
    }
}
