/*
 * Adds no behaviour: both constructors pass their arguments straight to the kit's image row, and
 * ChatRowDelegates.ImageDelegate builds this type for image messages.
 */
package com.sollario.jiuyihao.em.chat.views;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * The image row of the app's chats: the kit's image row, paired with the app's own image view
 * holder (which opens the big-picture preview with saving).
 */
public class EaseChatRowImage extends com.hyphenate.easeui.widget.chatrow.EaseChatRowImage {

    public EaseChatRowImage(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowImage(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }
}
