// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.manager.EaseSystemMsgManager.
package com.hyphenate.easeui.manager;

import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;

/**
 * The system-notice conversation (invitations, join requests...) is the local conversation with
 * id {@link #SYSTEM_MESSAGE_CONVERSATION_ID}.
 */
public class EaseSystemMsgManager {
    public static final String SYSTEM_MESSAGE_CONVERSATION_ID = "em_system";
    private static EaseSystemMsgManager instance;

    private EaseSystemMsgManager() {
    }

    public static synchronized EaseSystemMsgManager getInstance() {
        if (instance == null) {
            instance = new EaseSystemMsgManager();
        }
        return instance;
    }

    public boolean isSystemConversation(EMConversation conversation) {
        return conversation != null
                && TextUtils.equals(conversation.conversationId(), SYSTEM_MESSAGE_CONVERSATION_ID);
    }
}
