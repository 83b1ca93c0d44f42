// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.adapter.EaseMessageAdapter.
package com.hyphenate.easeui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list's adapter: each message gets the row of the first delegate that takes it (see
 * {@link EaseMessageTypeSetManager}); sent and received messages get different view types.
 */
public class EaseMessageAdapter extends RecyclerView.Adapter<EaseChatRowViewHolder> {
    private final List<EaseMessageAdapterDelegate<?, ?>> delegates;
    private final List<EMMessage> data = new ArrayList<>();
    private MessageListItemClickListener itemClickListener;

    public EaseMessageAdapter() {
        delegates = EaseMessageTypeSetManager.getInstance().createDelegates();
    }

    public void setListItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
        for (EaseMessageAdapterDelegate<?, ?> delegate : delegates) {
            delegate.setListItemClickListener(listener);
        }
    }

    public MessageListItemClickListener getListItemClickListener() {
        return itemClickListener;
    }

    public void setData(List<EMMessage> messages) {
        data.clear();
        if (messages != null) {
            data.addAll(messages);
        }
        notifyDataSetChanged();
    }

    public List<EMMessage> getData() {
        return data;
    }

    public EMMessage getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private int delegateIndex(EMMessage message, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            EaseMessageAdapterDelegate delegate = delegates.get(i);
            try {
                if (delegate.isForViewType(message, position)) {
                    return i;
                }
            } catch (RuntimeException ignored) {
                // a delegate that cannot judge this message does not take it
            }
        }
        return delegates.size() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = data.get(position);
        int index = delegateIndex(message, position);
        return index * 2 + (message.direct() == EMMessage.Direct.SEND ? 0 : 1);
    }

    @NonNull
    @Override
    public EaseChatRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EaseMessageAdapterDelegate<?, ?> delegate = delegates.get(viewType / 2);
        delegate.setListItemClickListener(itemClickListener);
        return delegate.onCreateViewHolder(parent, viewType % 2 == 0);
    }

    @Override
    public void onBindViewHolder(@NonNull EaseChatRowViewHolder holder, int position) {
        if (holder.getChatRow() != null) {
            holder.getChatRow().setAdapter(this);
        }
        holder.setData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
