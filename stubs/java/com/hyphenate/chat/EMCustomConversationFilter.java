// Stand-in for the Easemob (Hyphenate) chat SDK: the filter taken by
// EMChatManager.asyncFilterConversationsFromDB.
package com.hyphenate.chat;

/** Returns true to keep a conversation. */
public interface EMCustomConversationFilter {
    boolean filter(EMConversation conversation);
}
