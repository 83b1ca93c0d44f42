// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.constants.EaseConstant.
package com.hyphenate.easeui.constants;

/**
 * Chat types, argument keys and message attribute names shared by the kit and the app (the app's
 * {@code constants.Constant} extends this interface).
 */
public interface EaseConstant {
    int CHATTYPE_SINGLE = 1;
    int CHATTYPE_GROUP = 2;
    int CHATTYPE_CHATROOM = 3;

    /** Fragment argument / intent extra keys of the chat screen. */
    String EXTRA_CONVERSATION_ID = "conversationId";
    String EXTRA_CHAT_TYPE = "chatType";
    String HISTORY_MSG_ID = "history_msg_id";
    String EXTRA_IS_ROAM = "isRoaming";

    /** Ext attribute of a big-emoji message: the emojicon's identity code. */
    String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    /** Ext attribute of local notices shown as a centered system row. */
    String MESSAGE_TYPE_NOTIFICATION = "em_notification_type";
    /** Ext attribute of the local notice left in place of a recalled message. */
    String MESSAGE_TYPE_RECALL = "message_recall";
    /** Ext attribute listing the users mentioned with "@" (a JSON array, or "ALL"). */
    String MESSAGE_ATTR_AT_MSG = "em_at_list";
    String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    /** CMD actions of the typing monitor. */
    String ACTION_TYPING_BEGIN = "TypingBegin";
    String ACTION_TYPING_END = "TypingEnd";
}
