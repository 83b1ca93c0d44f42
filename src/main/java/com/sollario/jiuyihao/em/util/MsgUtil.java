/*
 * Puts the @-mentioned usernames of a group text message into its ext before sending.
 * addMsgAttrsBeforeSend reads the text body, asks MentionManager which users the conversation's
 * tracked mentions still cover in that text, and stores them as a JSON array.
 */
package com.sollario.jiuyihao.em.util;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.sollario.jiuyihao.em.group.MentionBlock.MentionManager;

import org.json.JSONArray;

import java.util.List;

/**
 * Attributes the app adds to a message just before it is sent.
 */
public class MsgUtil {
    /**
     * Attribute listing the usernames @-mentioned in a group text message (a JSON array).
     */
    public static final String ATTR_AT_LIST = "em_at_list";

    private MsgUtil() {
    }

    /**
     * For a text message to a group, the members @-mentioned in its text (as MentionManager
     * tracks them for the group's input) go into "em_at_list". Other messages, and texts without
     * mentions, are left as they are. The chat type may not be set yet when this runs, so the
     * group is told by the conversation being tracked.
     */
    public static void addMsgAttrsBeforeSend(EMMessage message, String conversationId) {
        // Null messages and non-text bodies are left untouched.
        if (message == null || !(message.getBody() instanceof EMTextMessageBody)) {
            return;
        }
        String text = ((EMTextMessageBody) message.getBody()).getMessage();
        List<String> users = MentionManager.getInstance().getMentionUsers(conversationId, text);
        // An empty list sets nothing, so the message carries no "em_at_list" attribute.
        if (!users.isEmpty()) {
            message.setAttribute(ATTR_AT_LIST, new JSONArray(users));
        }
    }
}
