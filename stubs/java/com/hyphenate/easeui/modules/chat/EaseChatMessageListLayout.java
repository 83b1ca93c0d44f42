// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation's messages, oldest first, in a RecyclerView (rows chosen by the registered
 * delegates, see EaseMessageTypeSetManager). Loading marks the conversation read (and, in single
 * chats with channel acks on, acknowledges it to the peer).
 */
public class EaseChatMessageListLayout extends RelativeLayout {
    private static final String TAG = "EaseChatMessageList";
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final EaseMessageAdapter adapter;
    private String conversationId;
    private int chatType = EaseConstant.CHATTYPE_SINGLE;
    private EMConversation conversation;

    public EaseChatMessageListLayout(Context context) {
        this(context, null);
    }

    public EaseChatMessageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setId(R.id.ease_message_refresh);
        recyclerView = new RecyclerView(context);
        recyclerView.setId(R.id.ease_message_list);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EaseMessageAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // every stored message is shown, so a pull only reloads
        refreshLayout.setOnRefreshListener(() -> {
            refreshMessages();
            refreshLayout.setRefreshing(false);
        });
    }

    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        this.conversation = null;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        adapter.setListItemClickListener(listener);
    }

    public String getConversationId() {
        return conversationId;
    }

    public EMConversation getCurrentConversation() {
        if (conversation == null && !TextUtils.isEmpty(conversationId)) {
            conversation = EMClient.getInstance().chatManager().getConversation(conversationId,
                    EaseCommonUtils.getConversationType(chatType), true);
        }
        return conversation;
    }

    public boolean isGroupChat() {
        return chatType == EaseConstant.CHATTYPE_GROUP;
    }

    public boolean isChatRoomChat() {
        return chatType == EaseConstant.CHATTYPE_CHATROOM;
    }

    public EaseMessageAdapter getMessageAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** First load: shows the messages, scrolls to the given message (or the newest), marks read. */
    public void loadDefaultData(String targetMsgId) {
        markRead();
        List<EMMessage> messages = loadMessages();
        adapter.setData(messages);
        if (!TextUtils.isEmpty(targetMsgId)) {
            for (int i = 0; i < messages.size(); i++) {
                if (TextUtils.equals(messages.get(i).getMsgId(), targetMsgId)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
        scrollToBottom();
    }

    private List<EMMessage> loadMessages() {
        EMConversation c = getCurrentConversation();
        // This loads the whole list that getAllMessages returns in one go and never pages. The kit
        // instead loads older messages from the local store a page at a time as the list is pulled
        // down.
        return c == null ? new ArrayList<>() : new ArrayList<>(c.getAllMessages());
    }

    private void markRead() {
        EMConversation c = getCurrentConversation();
        if (c == null) {
            return;
        }
        c.markAllMessagesAsRead();
        if (chatType == EaseConstant.CHATTYPE_SINGLE && EaseIM.getInstance().getConfigsManager().enableSendChannelAck()) {
            try {
                EMClient.getInstance().chatManager().ackConversationRead(conversationId);
            } catch (Exception e) {
                EMLog.e(TAG, "channel ack failed: " + e);
            }
        }
    }

    /** Shows the stored messages again, keeping the scroll position. */
    public void refreshMessages() {
        adapter.setData(loadMessages());
    }

    /** Shows the stored messages again and scrolls to the newest. */
    public void refreshToLatest() {
        adapter.setData(loadMessages());
        scrollToBottom();
    }

    /** New messages arrived for this conversation: marks them read and shows them. */
    public void onNewMessages() {
        markRead();
        refreshToLatest();
    }

    /** Scrolls to the message when it is in the list; true when found. */
    public boolean moveToTarget(EMMessage message) {
        if (message == null) {
            return false;
        }
        List<EMMessage> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getMsgId(), message.getMsgId())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return true;
            }
        }
        return false;
    }

    public void scrollToBottom() {
        int count = adapter.getItemCount();
        if (count > 0) {
            recyclerView.scrollToPosition(count - 1);
        }
    }
}
