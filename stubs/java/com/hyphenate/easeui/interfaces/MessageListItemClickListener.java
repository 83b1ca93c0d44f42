// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.interfaces.MessageListItemClickListener.
package com.hyphenate.easeui.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

/**
 * Clicks on the rows of the message list, handed by the rows to the chat layout (and on to the
 * chat fragment's hooks). A bubble click the listener does not consume (returns false) goes on to
 * the row's view holder ({@code EaseChatRowViewHolder.onBubbleClick}).
 */
public interface MessageListItemClickListener {
    /** True when the click was handled. */
    default boolean onBubbleClick(EMMessage message) {
        return false;
    }

    /** True when the long click was handled (then no message menu is shown). */
    default boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    /** The failed-message icon was clicked; true when handled (else the message is sent again). */
    default boolean onResendClick(EMMessage message) {
        return false;
    }

    default void onUserAvatarClick(String username) {
    }

    default void onUserAvatarLongClick(String username) {
    }

    default void onMessageCreate(EMMessage message) {
    }

    default void onMessageSuccess(EMMessage message) {
    }

    default void onMessageError(EMMessage message, int code, String error) {
    }

    default void onMessageInProgress(EMMessage message, int progress) {
    }
}
