// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMConversation.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

/**
 * One conversation (a peer or a group) in the device store, with its messages ordered by
 * {@link EMMessage#getMsgTime()}. {@link #getAllMessages()} returns every stored message of the
 * conversation; {@link #loadMoreMsgFromDB} pages through the same list.
 */
public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    public enum EMSearchDirection {
        UP, DOWN
    }

    private final EMStore store;
    final String id;
    final EMConversationType type;
    String extField = "";
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(EMStore store, String id, EMConversationType type) {
        this.store = store;
        this.id = id;
        this.type = type;
    }

    /** Inserts keeping msgTime order (equal times keep arrival order). Caller holds the store lock. */
    void addSorted(EMMessage m) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).msgTime > m.msgTime) {
            i--;
        }
        messages.add(i, m);
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    /**
     * Returns a copy of every stored message in this conversation. In the SDK, getAllMessages
     * gives only the messages already loaded into memory, and loadMoreMsgFromDB adds older ones to
     * that list. Here paging never changes what this method returns.
     */
    public List<EMMessage> getAllMessages() {
        synchronized (store) {
            return new ArrayList<>(messages);
        }
    }

    public int getAllMsgCount() {
        synchronized (store) {
            return messages.size();
        }
    }

    public EMMessage getLastMessage() {
        synchronized (store) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public EMMessage getLatestMessageFromOthers() {
        synchronized (store) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).direct == EMMessage.Direct.RECEIVE) {
                    return messages.get(i);
                }
            }
            return null;
        }
    }

    public EMMessage getMessage(String messageId, boolean markAsRead) {
        synchronized (store) {
            for (EMMessage m : messages) {
                if (m.msgId.equals(messageId)) {
                    if (markAsRead && m.unread) {
                        m.unread = false;
                        store.save();
                    }
                    return m;
                }
            }
            return null;
        }
    }

    public int getUnreadMsgCount() {
        synchronized (store) {
            int n = 0;
            for (EMMessage m : messages) {
                if (m.unread && m.direct == EMMessage.Direct.RECEIVE) {
                    n++;
                }
            }
            return n;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (store) {
            boolean changed = false;
            for (EMMessage m : messages) {
                if (m.unread) {
                    m.unread = false;
                    changed = true;
                }
            }
            if (changed) {
                store.save();
            }
        }
    }

    public void markMessageAsRead(String messageId) {
        getMessage(messageId, true);
    }

    /**
     * Up to pageSize messages older than startMsgId (the newest ones when it is null or empty),
     * oldest first.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize, EMSearchDirection.UP);
    }

    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize, EMSearchDirection direction) {
        synchronized (store) {
            int start = -1;
            if (startMsgId != null && !startMsgId.isEmpty()) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).msgId.equals(startMsgId)) {
                        start = i;
                        break;
                    }
                }
                if (start < 0) {
                    return new ArrayList<>();
                }
            }
            int size = Math.max(pageSize, 0);
            if (direction == EMSearchDirection.DOWN) {
                int from = start + 1;
                int to = Math.min(messages.size(), from + size);
                return new ArrayList<>(messages.subList(from, to));
            }
            int to = start < 0 ? messages.size() : start;
            int from = Math.max(0, to - size);
            return new ArrayList<>(messages.subList(from, to));
        }
    }

    /**
     * Messages of one type (and sender, when from is set) before (UP) or after (DOWN) the given
     * time, at most maxCount, oldest first. timeStamp &lt;= 0 means "from the newest" (UP) or
     * "from the oldest" (DOWN).
     */
    public List<EMMessage> searchMsgFromDB(EMMessage.Type type, long timeStamp, int maxCount, String from,
                                           EMSearchDirection direction) {
        synchronized (store) {
            List<EMMessage> hits = new ArrayList<>();
            for (EMMessage m : messages) {
                if (m.type == type && (from == null || from.isEmpty() || from.equals(m.from))) {
                    hits.add(m);
                }
            }
            return window(hits, timeStamp, maxCount, direction);
        }
    }

    /** Text messages containing keywords (same window rules as the other search). */
    public List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from,
                                           EMSearchDirection direction) {
        synchronized (store) {
            List<EMMessage> hits = new ArrayList<>();
            for (EMMessage m : messages) {
                if (m.body instanceof EMTextMessageBody
                        && (keywords == null || ((EMTextMessageBody) m.body).getMessage().contains(keywords))
                        && (from == null || from.isEmpty() || from.equals(m.from))) {
                    hits.add(m);
                }
            }
            return window(hits, timeStamp, maxCount, direction);
        }
    }

    private static List<EMMessage> window(List<EMMessage> hits, long timeStamp, int maxCount, EMSearchDirection direction) {
        List<EMMessage> out = new ArrayList<>();
        int max = Math.max(maxCount, 0);
        if (direction == EMSearchDirection.DOWN) {
            for (EMMessage m : hits) {
                if ((timeStamp <= 0 || m.msgTime > timeStamp) && out.size() < max) {
                    out.add(m);
                }
            }
            return out;
        }
        for (int i = hits.size() - 1; i >= 0 && out.size() < max; i--) {
            EMMessage m = hits.get(i);
            if (timeStamp <= 0 || m.msgTime < timeStamp) {
                out.add(0, m);
            }
        }
        return out;
    }

    public void insertMessage(EMMessage message) {
        if (message != null && id.equals(message.conversationId())) {
            store.insert(message);
        }
    }

    public boolean appendMessage(EMMessage message) {
        if (message != null && id.equals(message.conversationId())) {
            return store.insert(message);
        }
        return false;
    }

    public boolean updateMessage(EMMessage message) {
        return EMClient.getInstance().chatManager().updateMessage(message);
    }

    public void removeMessage(String messageId) {
        synchronized (store) {
            EMMessage m = getMessage(messageId, false);
            if (m != null) {
                store.remove(messageId);
            }
        }
    }

    public void clearAllMessages() {
        synchronized (store) {
            for (EMMessage m : messages) {
                store.byId.remove(m.msgId);
            }
            messages.clear();
            store.save();
        }
    }

    /** Pinned messages of this conversation held on the device, newest pin first. */
    public List<EMMessage> pinnedMessages() {
        synchronized (store) {
            List<EMMessage> list = new ArrayList<>();
            for (EMMessage m : messages) {
                if (m.pinInfo != null) {
                    list.add(m);
                }
            }
            list.sort((a, b) -> Long.compare(b.pinInfo.pinTime(), a.pinInfo.pinTime()));
            return list;
        }
    }

    /** Free text kept with the conversation (the app keeps a pin-to-top time here). */
    public String getExtField() {
        synchronized (store) {
            return extField;
        }
    }

    public void setExtField(String ext) {
        synchronized (store) {
            extField = ext == null ? "" : ext;
            store.save();
        }
    }

    /**
     * Removes the messages from the relay's history of this user ({@code POST /im/delete}) and from
     * the device. Without a relay only the device copy goes.
     */
    public void removeMessagesFromServer(List<String> msgIdList, EMCallBack callBack) {
        EMClient client = EMClient.getInstance();
        if (client.getCurrentUser() == null) {
            client.callError(callBack, EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        List<String> ids = msgIdList == null ? new ArrayList<>() : new ArrayList<>(msgIdList);
        client.runInBackground(() -> {
            try {
                client.chatManager().deleteOnRelay(id, type, ids);
                for (String msgId : ids) {
                    removeMessage(msgId);
                }
                client.callSuccess(callBack);
            } catch (com.hyphenate.exceptions.HyphenateException e) {
                client.callError(callBack, e.getErrorCode(), e.getDescription());
            }
        });
    }
}
