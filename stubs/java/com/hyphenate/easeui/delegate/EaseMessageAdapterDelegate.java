// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate.
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Decides which messages get one kind of row, and makes that row and its view holder. Register a
 * subclass (with a public no-argument constructor) with
 * {@code EaseMessageTypeSetManager.getInstance().addMessageType(MyDelegate.class)}; every message
 * list makes its own instance.
 *
 * @param <T>  the item type (EMMessage)
 * @param <VH> the view holder type
 */
public abstract class EaseMessageAdapterDelegate<T, VH extends EaseChatRowViewHolder> {
    private MessageListItemClickListener itemClickListener;

    public EaseMessageAdapterDelegate() {
    }

    public EaseMessageAdapterDelegate(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Whether this delegate shows the item (a message, by its type and ext attributes). */
    public abstract boolean isForViewType(T item, int position);

    /** The row for a sent (isSender) or received message. */
    protected abstract EaseChatRow getChatRow(ViewGroup parent, boolean isSender);

    /** The view holder for a row made by {@link #getChatRow}. */
    protected abstract VH createViewHolder(View view, MessageListItemClickListener itemClickListener);

    public VH onCreateViewHolder(ViewGroup parent, boolean isSender) {
        EaseChatRow row = getChatRow(parent, isSender);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createViewHolder(row, itemClickListener);
    }

    public void setListItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MessageListItemClickListener getListItemClickListener() {
        return itemClickListener;
    }
}
