// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.viewholder.EaseImageViewHolder.
package com.hyphenate.easeui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/** Holder of the kit's image rows; a received image is shown again when its state changes. */
public class EaseImageViewHolder extends EaseChatRowViewHolder {
    public EaseImageViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        super.handleReceiveMessage(message);
        if (getChatRow() != null) {
            getChatRow().updateView(message);
        }
    }
}
