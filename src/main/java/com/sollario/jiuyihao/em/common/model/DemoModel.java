/*
 * Gives the chat screens read access to settings held in PreferenceManager and to the local user
 * table, plus storage for per-conversation drafts. The constructor must run first: it keeps the
 * application context used for the database lookup in isContact. It also initialises
 * PreferenceManager, which every other method reads through getInstance.
 */
package com.sollario.jiuyihao.em.common.model;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.room.DemoDbHelper;
import com.hyphenate.easeui.utils.PreferenceManager;

import java.util.List;

/**
 * The chat settings and local chat data the screens read through DemoHelper.getModel(): settings
 * from PreferenceManager, contacts from the local user table, drafts per conversation.
 */
public class DemoModel {
    private final Context context;

    public DemoModel(Context context) {
        // The application context outlives any Activity passed in, so the model does not keep a
        // screen alive.
        this.context = context.getApplicationContext();
        PreferenceManager.init(this.context);
    }

    /**
     * Whether history is fetched from the server when a chat opens.
     */
    public boolean isMsgRoaming() {
        return PreferenceManager.getInstance().isMsgRoaming();
    }

    /**
     * The language messages are translated into.
     */
    public String getTargetLanguage() {
        return PreferenceManager.getInstance().getTargetLanguage();
    }

    /**
     * Whether "typing" notices are sent and shown.
     */
    public boolean isShowMsgTyping() {
        return PreferenceManager.getInstance().isShowMsgTyping();
    }

    /**
     * Whether the user is an ordinary contact (stored locally with contact 0); false for unknown
     * and blocked users.
     */
    public boolean isContact(String username) {
        if (TextUtils.isEmpty(username)) {
            return false;
        }
        List<EaseUser> users = DemoDbHelper.getInstance(context).getUserDao().loadUserByUserId(username);
        // Only the first row found for the id counts. A null or empty result, or a contact value
        // other than 0, gives false.
        return users != null && !users.isEmpty() && users.get(0).getContact() == 0;
    }

    /**
     * Keeps the unsent text of a conversation; an empty text removes it.
     */
    public void saveUnSendMsg(String conversationId, String content) {
        PreferenceManager.getInstance().saveUnSendMsg(conversationId, content);
    }

    /**
     * The unsent text of a conversation, "" when there is none.
     */
    public String getUnSendMsg(String conversationId) {
        return PreferenceManager.getInstance().getUnSendMsg(conversationId);
    }
}
