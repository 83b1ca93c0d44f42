/*
 * Opens the chat screen at a given history message by adding the "history_msg_id" extra, which
 * ChatActivity forwards to its fragment.
 */
package com.sollario.jiuyihao.em.chat.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Inherits all behaviour; onDestroy keeps the current group id set.
 */
public class ChatHistoryActivity extends ChatActivity {

    public static void actionStart(Context context, String conversationId, int chatType, String historyMsgId) {
        Intent starter = new Intent(context, ChatHistoryActivity.class);
        starter.putExtra("conversationId", conversationId);
        starter.putExtra("chatType", chatType);
        starter.putExtra("history_msg_id", historyMsgId);
        context.startActivity(starter);
    }

}
