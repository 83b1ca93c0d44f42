// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.viewholder.EaseTextViewHolder.
package com.hyphenate.easeui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/** Holder of the kit's text rows. */
public class EaseTextViewHolder extends EaseChatRowViewHolder {
    public EaseTextViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
