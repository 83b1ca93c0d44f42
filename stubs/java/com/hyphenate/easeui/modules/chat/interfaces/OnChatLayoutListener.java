// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

/** What the chat layout reports to its screen (EaseChatFragment). */
public interface OnChatLayoutListener {
    /** True when handled (else the row's view holder opens the message). */
    default boolean onBubbleClick(EMMessage message) {
        return false;
    }

    /** True when handled (else the message menu is shown). */
    default boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    default void onUserAvatarClick(String username) {
    }

    default void onUserAvatarLongClick(String username) {
    }

    default void onChatExtendMenuItemClick(View view, int itemId) {
    }

    /** The text of the input field changed (TextWatcher.onTextChanged). */
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    default void onChatSuccess(EMMessage message) {
    }

    /** An error not tied to one message (recall, delete...). */
    default void onChatError(int code, String errorMsg) {
    }

    /** A message failed to send. */
    default void onChatError(int code, String errorMsg, EMMessage message) {
    }

    /** The peer of a single chat started ("TypingBegin") or stopped ("TypingEnd") typing. */
    default void onOtherTyping(String action) {
    }

    /** A phone number in a text message was tapped. */
    default void onPhoneClick(String phone) {
    }

    default void translateMessageFail(EMMessage message, int code, String error) {
    }
}
