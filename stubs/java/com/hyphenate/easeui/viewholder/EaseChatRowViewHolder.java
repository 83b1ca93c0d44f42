// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.viewholder.EaseChatRowViewHolder.
package com.hyphenate.easeui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.util.EMLog;

/**
 * View holder of one message row (its item view is an {@link EaseChatRow}). The adapter calls
 * {@link #setData(EMMessage, int)}; the row then asks the holder for what the chat listener did
 * not consume: {@link #onBubbleClick(EMMessage)} (subclasses open the message) and
 * {@link #onResendClick(EMMessage)}. After binding, sent messages go to
 * {@link #handleSendMessage(EMMessage)} and received ones to {@link #handleReceiveMessage(EMMessage)}.
 */
public class EaseChatRowViewHolder extends RecyclerView.ViewHolder implements EaseChatRow.EaseChatRowActionCallback {
    private static final String TAG = "EaseChatRowViewHolder";
    private final Context context;
    private final EaseChatRow chatRow;
    private final MessageListItemClickListener itemClickListener;
    private EMMessage message;

    public EaseChatRowViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView);
        this.context = itemView.getContext();
        this.itemClickListener = itemClickListener;
        this.chatRow = itemView instanceof EaseChatRow ? (EaseChatRow) itemView : null;
    }

    public void setData(EMMessage item, int position) {
        this.message = item;
        if (chatRow != null) {
            chatRow.setUpView(item, position, itemClickListener, this);
        }
        if (item == null) {
            return;
        }
        if (item.direct() == EMMessage.Direct.SEND) {
            handleSendMessage(item);
        } else {
            handleReceiveMessage(item);
        }
    }

    /** Shows the sending state. */
    protected void handleSendMessage(EMMessage message) {
        if (chatRow != null) {
            chatRow.updateView(message);
        }
    }

    /**
     * Acknowledges a shown single-chat message as read when the kit does not send channel acks
     * (with channel acks the whole conversation is acknowledged when it is opened).
     */
    protected void handleReceiveMessage(EMMessage message) {
        if (message.getChatType() != EMMessage.ChatType.Chat || message.isAcked()
                || EaseIM.getInstance().getConfigsManager().enableSendChannelAck()) {
            return;
        }
        try {
            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
        } catch (Exception e) {
            EMLog.e(TAG, "ack failed: " + e);
        }
    }

    /** The bubble was clicked and the chat listener did not handle it; subclasses open the message. */
    @Override
    public void onBubbleClick(EMMessage message) {
    }

    /** The failed icon was clicked and the chat listener did not handle it: sends the message again. */
    @Override
    public void onResendClick(EMMessage message) {
        EMClient.getInstance().chatManager().resendMessage(message);
        if (chatRow != null) {
            chatRow.updateView(message);
        }
    }

    public Context getContext() {
        return context;
    }

    public EaseChatRow getChatRow() {
        return chatRow;
    }

    public EMMessage getMessage() {
        return message;
    }

    public MessageListItemClickListener getItemClickListener() {
        return itemClickListener;
    }
}
