// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.EMMessageListener.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessagePinInfo;

import java.util.List;

/**
 * Registered with {@code EMClient.getInstance().chatManager().addMessageListener(..)}. The stand-in
 * calls every method on the main thread.
 */
public interface EMMessageListener {
    /** New messages (not CMD) that arrived from the relay; they are already stored. */
    default void onMessageReceived(List<EMMessage> messages) {
    }

    /** CMD messages; they are not stored. */
    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    /** Messages recalled by their sender (or a group admin); they were removed from the store. */
    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }

    /** A message was pinned or unpinned; pinInfo is null after an unpin. */
    default void onMessagePinChanged(String messageId, String conversationId,
                                     EMMessagePinInfo.PinOperation pinOperation, EMMessagePinInfo pinInfo) {
    }
}
