// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMChatManager.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages and conversations. Sending stores the message in its conversation at once (status
 * INPROGRESS) and relays it in the background ({@code POST /im/messages}, attachments first go to
 * {@code POST /im/files}); the status becomes SUCCESS or FAIL and the message's status callback is
 * called on the main thread. Incoming messages come from {@code GET /im/messages?since=} and are
 * handed to the {@link EMMessageListener}s on the main thread.
 */
public class EMChatManager {
    private static final String TAG = "EMChatManager";

    private final EMClient client;
    private final EMStore store;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client, EMStore store) {
        this.client = client;
        this.store = store;
    }

    EMStore store() {
        return store;
    }

    void clearListeners() {
        listeners.clear();
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    // ---------------------------------------------------------------- sending

    /**
     * Sends the message: from the current user, stored at once (CMD messages are not stored),
     * relayed in the background. Group messages need the sender to be a member (602) and not
     * muted (603).
     */
    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        String me = client.getCurrentUser();
        message.direct = EMMessage.Direct.SEND;
        message.unread = false;
        if (message.from == null || message.from.isEmpty()) {
            message.from = me;
        }
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        if (message.type != EMMessage.Type.CMD) {
            if (!store.insert(message)) {
                store.save();
            }
        }
        if (me == null) {
            fail(message, EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        if (message.to == null || message.to.isEmpty()) {
            fail(message, EMError.MESSAGE_INVALID, "message has no receiver");
            return;
        }
        client.runInBackground(() -> deliver(message));
    }

    /** Sends a failed message again. */
    public void resendMessage(EMMessage message) {
        sendMessage(message);
    }

    private void deliver(EMMessage m) {
        try {
            if (EMRelay.enabled()) {
                uploadAttachments(m);
                JSONObject stored = EMRelay.postObject("messages", EMCodec.messageToJson(m, false));
                long serverTime = stored.optLong("serverTime", 0);
                if (serverTime > 0) {
                    m.serverTime = serverTime;
                }
            }
            m.status = EMMessage.Status.SUCCESS;
            m.progress = 100;
            store.save();
            // Callbacks run on the main thread here; the Easemob SDK calls status and listener
            // callbacks on its own worker threads.
            client.postToMain(() -> {
                if (m.statusCallback != null) {
                    m.statusCallback.onSuccess();
                }
                if (client.getOptions().isIncludeSendMessageInMessageListener()) {
                    List<EMMessage> list = new ArrayList<>();
                    list.add(m);
                    for (EMMessageListener l : listeners) {
                        l.onMessageReceived(list);
                    }
                }
            });
            client.pollNow();
        } catch (HyphenateException e) {
            // The relay refuses a muted member's group message with 603; the SDK tells the
            // sender USER_MUTED.
            boolean muted = e.getErrorCode() == EMError.GROUP_PERMISSION_DENIED && m.chatType == EMMessage.ChatType.GroupChat;
            fail(m, muted ? EMError.USER_MUTED : e.getErrorCode(), e.getDescription());
        } catch (RuntimeException e) {
            EMLog.e(TAG, "send failed", e);
            fail(m, EMError.GENERAL_ERROR, String.valueOf(e));
        }
    }

    private void fail(EMMessage m, int code, String error) {
        m.status = EMMessage.Status.FAIL;
        store.save();
        client.postToMain(() -> {
            if (m.statusCallback != null) {
                m.statusCallback.onError(code, error);
            }
        });
    }

    private void uploadAttachments(EMMessage m) throws HyphenateException {
        if (!(m.body instanceof EMFileMessageBody)) {
            return;
        }
        EMFileMessageBody f = (EMFileMessageBody) m.body;
        if (f.remoteUrl.isEmpty() && f.localUri != null) {
            f.remoteUrl = EMRelay.upload(f.localUri, f.fileName);
            m.progress = 50;
            client.callProgress(m.statusCallback, 50, "uploaded");
        }
        if (f instanceof EMImageMessageBody) {
            EMImageMessageBody i = (EMImageMessageBody) f;
            if (i.thumbnailUrl.isEmpty()) {
                i.thumbnailUrl = i.remoteUrl;
            }
        } else if (f instanceof EMVideoMessageBody) {
            EMVideoMessageBody v = (EMVideoMessageBody) f;
            if (v.thumbnailUrl.isEmpty() && v.localThumbUri != null) {
                v.thumbnailUrl = EMRelay.upload(v.localThumbUri, "thumb_" + v.fileName + ".jpg");
            }
        }
    }

    // ---------------------------------------------------------------- store access

    public EMMessage getMessage(String messageId) {
        return store.message(messageId);
    }

    /** The conversation if it exists, else null. */
    public EMConversation getConversation(String id) {
        return store.conversation(id, null, false);
    }

    /** The conversation, created when missing. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return store.conversation(id, type, true);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return store.conversation(id, type, createIfNotExists);
    }

    /** Every conversation on the device, by id. The map is a copy. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (store) {
            return new LinkedHashMap<>(store.conversations);
        }
    }

    /** Every conversation, newest last message first. */
    public List<EMConversation> getAllConversationsBySort() {
        List<EMConversation> list;
        synchronized (store) {
            list = new ArrayList<>(store.conversations.values());
        }
        list.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
        return list;
    }

    private static long lastTime(EMConversation c) {
        EMMessage m = c.getLastMessage();
        return m == null ? 0 : m.msgTime;
    }

    /** The store is loaded at login; kept for callers that ask for it. */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return store.deleteConversation(id, deleteMessages);
    }

    /**
     * Deletes the conversation on the device and, when asked, its messages from the relay's
     * history of this user.
     */
    public void deleteConversationFromServer(String id, EMConversation.EMConversationType type,
                                             boolean isDeleteServerMessages, EMCallBack callback) {
        client.async(callback, () -> {
            if (isDeleteServerMessages) {
                EMConversation c = getConversation(id);
                List<String> ids = new ArrayList<>();
                if (c != null) {
                    for (EMMessage m : c.getAllMessages()) {
                        ids.add(m.msgId);
                    }
                }
                deleteOnRelay(id, type, ids);
            }
            store.deleteConversation(id, true);
        });
    }

    void deleteOnRelay(String conversationId, EMConversation.EMConversationType type, List<String> msgIds)
            throws HyphenateException {
        if (!EMRelay.enabled() || msgIds.isEmpty()) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("user", client.requireUser());
            body.put("conversationId", conversationId);
            body.put("chatType", type == EMConversation.EMConversationType.GroupChat ? "GroupChat" : "Chat");
            body.put("msgIds", new JSONArray(msgIds));
            EMRelay.post("delete", body);
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
        }
    }

    /** Stores a message (e.g. a local notice) in its conversation, without relaying it. */
    public void saveMessage(EMMessage message) {
        if (message != null) {
            if (message.status == EMMessage.Status.CREATE) {
                message.status = EMMessage.Status.SUCCESS;
            }
            store.insert(message);
        }
    }

    /** Saves changes made to a stored message (or replaces the stored one with the same id). */
    public boolean updateMessage(EMMessage message) {
        if (message == null) {
            return false;
        }
        synchronized (store) {
            EMMessage stored = store.byId.get(message.msgId);
            if (stored == null) {
                return false;
            }
            if (stored != message) {
                store.insert(message);
            } else {
                store.save();
            }
            return true;
        }
    }

    public void importMessages(List<EMMessage> messages) {
        if (messages != null) {
            for (EMMessage m : messages) {
                store.insert(m);
            }
        }
    }

    public boolean markAllConversationsAsRead() {
        for (EMConversation c : getAllConversations().values()) {
            c.markAllMessagesAsRead();
        }
        return true;
    }

    /** Unread received messages over all conversations. */
    public int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    /** Same as {@link #getUnreadMessageCount()}. */
    public int getUnreadMsgsCount() {
        return getUnreadMessageCount();
    }

    /** Marks a received message read and acknowledged (read acks are not relayed). */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        // Only the local flags change here; the Easemob SDK also sends a read receipt to the
        // sender.
        EMMessage m = store.message(messageId);
        if (m == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "message not found: " + messageId);
        }
        synchronized (store) {
            m.acked = true;
            m.unread = false;
            store.save();
        }
    }

    public void ackConversationRead(String conversationId) throws HyphenateException {
        EMConversation c = getConversation(conversationId);
        if (c != null) {
            c.markAllMessagesAsRead();
        }
    }

    /** Conversations the filter keeps, newest first (the filter runs on a background thread). */
    public void asyncFilterConversationsFromDB(EMCustomConversationFilter filter, boolean cleanConversationsCache,
                                               EMValueCallBack<List<EMConversation>> callback) {
        client.async(callback, () -> {
            List<EMConversation> kept = new ArrayList<>();
            for (EMConversation c : getAllConversationsBySort()) {
                if (filter == null || filter.filter(c)) {
                    kept.add(c);
                }
            }
            return kept;
        });
    }

    /** Polls the relay once, then answers with every conversation on the device. */
    public void asyncFetchConversationsFromServer(EMValueCallBack<Map<String, EMConversation>> callback) {
        client.async(callback, () -> {
            if (EMRelay.enabled() && client.getCurrentUser() != null) {
                pollOnce(client.session());
            }
            return getAllConversations();
        });
    }

    // ---------------------------------------------------------------- recall and pins

    /**
     * Recalls a sent message ({@code POST /im/recall}; the sender, or a group owner/admin) and
     * removes it from the device.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        String me = client.requireUser();
        if (EMRelay.enabled()) {
            try {
                JSONObject body = new JSONObject();
                body.put("user", me);
                body.put("msgId", message.msgId);
                EMRelay.post("recall", body);
            } catch (JSONException e) {
                throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
            }
        } else if (!me.equals(message.from)) {
            throw new HyphenateException(EMError.USER_PERMISSION_DENIED, "only the sender may recall");
        }
        store.remove(message.msgId);
    }

    public void asyncRecallMessage(EMMessage message, EMCallBack callback) {
        client.async(callback, () -> recallMessage(message));
    }

    public void asyncPinMessage(String messageId, EMCallBack callback) {
        client.async(callback, () -> pin(messageId, true));
    }

    public void asyncUnPinMessage(String messageId, EMCallBack callback) {
        client.async(callback, () -> pin(messageId, false));
    }

    private void pin(String messageId, boolean pin) throws HyphenateException {
        String me = client.requireUser();
        EMMessagePinInfo info = pin ? new EMMessagePinInfo(me, System.currentTimeMillis()) : null;
        if (EMRelay.enabled()) {
            try {
                JSONObject body = new JSONObject();
                body.put("user", me);
                body.put("msgId", messageId);
                body.put("pin", pin);
                JSONObject result = EMRelay.postObject("pin", body);
                JSONObject p = result.optJSONObject("pinned");
                info = p == null ? null : new EMMessagePinInfo(p.optString("operator"), p.optLong("time"));
            } catch (JSONException e) {
                throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
            }
        } else if (store.message(messageId) == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "message not found: " + messageId);
        }
        synchronized (store) {
            EMMessage m = store.byId.get(messageId);
            if (m != null) {
                m.pinInfo = info;
                store.save();
            }
        }
    }

    /**
     * Pinned messages of a group, newest pin first ({@code GET /im/pins}); messages not yet on the
     * device are stored. Without a relay, the pinned messages on the device.
     */
    public void asyncGetPinnedMessagesFromServer(String conversationId, EMValueCallBack<List<EMMessage>> callback) {
        client.async(callback, () -> {
            client.requireUser();
            if (!EMRelay.enabled()) {
                EMConversation c = getConversation(conversationId);
                return c == null ? new ArrayList<>() : c.pinnedMessages();
            }
            Map<String, String> q = new LinkedHashMap<>();
            q.put("groupId", conversationId);
            Object r = EMRelay.get("pins", q);
            return merge(r instanceof JSONArray ? (JSONArray) r : new JSONArray());
        });
    }

    /** Puts relay messages on the device (as read) and returns the stored instances in order. */
    private List<EMMessage> merge(JSONArray array) {
        List<EMMessage> out = new ArrayList<>();
        synchronized (store) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null || o.optBoolean("recalled")) {
                    continue;
                }
                EMMessage local = store.byId.get(o.optString("msgId"));
                JSONObject p = o.optJSONObject("pinned");
                if (local != null) {
                    local.pinInfo = p == null ? null : new EMMessagePinInfo(p.optString("operator"), p.optLong("time"));
                    out.add(local);
                } else {
                    EMMessage m = EMCodec.messageFromJson(o, false);
                    m.unread = false;
                    if (m.type != EMMessage.Type.CMD) {
                        store.insert(m);
                    }
                    out.add(m);
                }
            }
            store.save();
        }
        return out;
    }

    // ---------------------------------------------------------------- history

    /**
     * Older messages of a conversation from the relay ({@code GET /im/history}), before
     * startMsgId (or the newest), stored on the device as read; oldest first. The cursor is the
     * id to pass next time, empty when there are no more.
     */
    public EMCursorResult<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type,
                                                          int pageSize, String startMsgId) throws HyphenateException {
        String me = client.requireUser();
        EMCursorResult<EMMessage> result = new EMCursorResult<>();
        if (!EMRelay.enabled()) {
            EMConversation c = getConversation(conversationId);
            List<EMMessage> page = c == null ? new ArrayList<>() : c.loadMoreMsgFromDB(startMsgId, pageSize);
            result.setData(page);
            result.setCursor(page.size() < pageSize || page.isEmpty() ? "" : page.get(0).msgId);
            return result;
        }
        Map<String, String> q = new LinkedHashMap<>();
        q.put("user", me);
        q.put("conversationId", conversationId);
        q.put("chatType", type == EMConversation.EMConversationType.GroupChat ? "GroupChat" : "Chat");
        EMMessage start = startMsgId == null || startMsgId.isEmpty() ? null : store.message(startMsgId);
        q.put("before", start == null ? "" : String.valueOf(start.serverTime > 0 ? start.serverTime : start.msgTime));
        q.put("limit", String.valueOf(pageSize));
        Object r = EMRelay.get("history", q);
        List<EMMessage> page = merge(r instanceof JSONArray ? (JSONArray) r : new JSONArray());
        page.sort((a, b) -> Long.compare(a.msgTime, b.msgTime));
        result.setData(page);
        result.setCursor(page.size() < pageSize || page.isEmpty() ? "" : page.get(0).msgId);
        return result;
    }

    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize,
                                         String startMsgId, EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        client.async(callback, () -> fetchHistoryMessages(conversationId, type, pageSize, startMsgId));
    }

    // ---------------------------------------------------------------- attachments

    /** Fetches the attachment into the user's folder; reports through the message status callback. */
    public void downloadAttachment(EMMessage message) {
        if (message == null || !(message.body instanceof EMFileMessageBody)) {
            return;
        }
        EMFileMessageBody f = (EMFileMessageBody) message.body;
        f.downloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
        client.runInBackground(() -> {
            try {
                if (f.remoteUrl.isEmpty()) {
                    throw new HyphenateException(EMError.FILE_INVALID, "no remote file");
                }
                File target = new File(folder(message.type), safe(message.msgId + "_" + (f.fileName.isEmpty() ? "file" : f.fileName)));
                EMRelay.download(f.remoteUrl, target);
                synchronized (store) {
                    f.localUri = Uri.fromFile(target);
                    f.downloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
                    if (f instanceof EMImageMessageBody && ((EMImageMessageBody) f).thumbnailLocalUri == null) {
                        ((EMImageMessageBody) f).thumbnailLocalUri = f.localUri;
                        ((EMImageMessageBody) f).thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
                    }
                    store.save();
                }
                message.progress = 100;
                client.postToMain(() -> {
                    if (message.statusCallback != null) {
                        message.statusCallback.onSuccess();
                    }
                });
            } catch (HyphenateException e) {
                f.downloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED;
                client.postToMain(() -> {
                    if (message.statusCallback != null) {
                        message.statusCallback.onError(e.getErrorCode(), e.getDescription());
                    }
                });
            }
        });
    }

    /** Fetches the thumbnail of an image or video message; reports through the status callback. */
    public void downloadThumbnail(EMMessage message) {
        downloadThumbnail(message, true);
    }

    private void downloadThumbnail(EMMessage message, boolean report) {
        String url;
        if (message != null && message.body instanceof EMImageMessageBody) {
            EMImageMessageBody i = (EMImageMessageBody) message.body;
            url = i.thumbnailUrl.isEmpty() ? i.remoteUrl : i.thumbnailUrl;
            i.thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
        } else if (message != null && message.body instanceof EMVideoMessageBody) {
            EMVideoMessageBody v = (EMVideoMessageBody) message.body;
            url = v.thumbnailUrl;
            v.thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
        } else {
            return;
        }
        client.runInBackground(() -> {
            EMFileMessageBody.EMDownloadStatus status = EMFileMessageBody.EMDownloadStatus.FAILED;
            HyphenateException error = null;
            try {
                if (url.isEmpty()) {
                    throw new HyphenateException(EMError.FILE_INVALID, "no thumbnail");
                }
                File target = new File(folder(message.type), safe("thumb_" + message.msgId));
                EMRelay.download(url, target);
                synchronized (store) {
                    if (message.body instanceof EMImageMessageBody) {
                        ((EMImageMessageBody) message.body).thumbnailLocalUri = Uri.fromFile(target);
                    } else {
                        ((EMVideoMessageBody) message.body).localThumbUri = Uri.fromFile(target);
                    }
                    store.save();
                }
                status = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
            } catch (HyphenateException e) {
                error = e;
            }
            if (message.body instanceof EMImageMessageBody) {
                ((EMImageMessageBody) message.body).thumbnailDownloadStatus = status;
            } else {
                ((EMVideoMessageBody) message.body).thumbnailDownloadStatus = status;
            }
            if (!report) {
                return;
            }
            HyphenateException e = error;
            client.postToMain(() -> {
                if (message.statusCallback != null) {
                    if (e == null) {
                        message.statusCallback.onSuccess();
                    } else {
                        message.statusCallback.onError(e.getErrorCode(), e.getDescription());
                    }
                }
            });
        });
    }

    private static File folder(EMMessage.Type type) {
        PathUtil p = PathUtil.getInstance();
        File dir;
        switch (type) {
            case IMAGE:
                dir = p.getImagePath();
                break;
            case VIDEO:
                dir = p.getVideoPath();
                break;
            case VOICE:
                dir = p.getVoicePath();
                break;
            default:
                dir = p.getFilePath();
        }
        return dir;
    }

    private static String safe(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** The messages bundled in a combine message (they travel inside its body). */
    public void downloadAndParseCombineMessage(EMMessage message, EMValueCallBack<List<EMMessage>> callback) {
        if (message == null || !(message.body instanceof EMCombineMessageBody)) {
            client.callError(callback, EMError.MESSAGE_INVALID, "not a combine message");
            return;
        }
        // The Easemob SDK downloads the combine message's attachment and parses it; here the
        // messages kept in the body are copied back without any download.
        client.callSuccess(callback, new ArrayList<>(((EMCombineMessageBody) message.body).messages));
    }

    // ---------------------------------------------------------------- polling

    /** One {@code GET /im/messages?user=&since=} round; runs on the poll thread. */
    void pollOnce(int session) throws HyphenateException {
        String me;
        long since;
        synchronized (store) {
            me = store.user;
            since = store.since;
        }
        if (me == null || !client.isSession(session)) {
            return;
        }
        Map<String, String> q = new LinkedHashMap<>();
        q.put("user", me);
        q.put("since", String.valueOf(since));
        Object r = EMRelay.get("messages", q);
        JSONArray array = r instanceof JSONArray ? (JSONArray) r : new JSONArray();
        if (array.length() == 0) {
            return;
        }
        List<EMMessage> received = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        List<EMMessage> recalled = new ArrayList<>();
        List<EMMessage> pinChanged = new ArrayList<>();
        List<EMMessage> thumbs = new ArrayList<>();
        Set<String> unknownGroups = new HashSet<>();
        synchronized (store) {
            if (!client.isSession(session) || !me.equals(store.user)) {
                return;
            }
            long mark = store.since;
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                mark = Math.max(mark, Math.max(o.optLong("serverTime", 0), o.optLong("updateTime", 0)));
                String id = o.optString("msgId", "");
                boolean isRecalled = o.optBoolean("recalled", false);
                JSONObject p = o.optJSONObject("pinned");
                EMMessagePinInfo pin = p == null ? null : new EMMessagePinInfo(p.optString("operator"), p.optLong("time"));
                EMMessage local = store.byId.get(id);
                if (local == null) {
                    if (isRecalled) {
                        continue;
                    }
                    EMMessage m = EMCodec.messageFromJson(o, false);
                    if (m.type == EMMessage.Type.CMD) {
                        commands.add(m);
                        continue;
                    }
                    store.insert(m);
                    received.add(m);
                    if (m.chatType == EMMessage.ChatType.GroupChat && !store.groups.containsKey(m.to)) {
                        unknownGroups.add(m.to);
                    }
                    if (m.type == EMMessage.Type.IMAGE || m.type == EMMessage.Type.VIDEO) {
                        thumbs.add(m);
                    }
                } else if (isRecalled) {
                    store.remove(id);
                    recalled.add(local);
                } else {
                    if (local.serverTime == 0) {
                        local.serverTime = o.optLong("serverTime", 0);
                    }
                    if (!samePin(local.pinInfo, pin)) {
                        local.pinInfo = pin;
                        pinChanged.add(local);
                    }
                }
            }
            store.since = mark;
            store.save();
        }
        if (!unknownGroups.isEmpty()) {
            try {
                client.groupManager().refreshJoinedGroups(session, false);
            } catch (HyphenateException e) {
                EMLog.w(TAG, "group refresh failed: " + e.getDescription());
            }
        }
        if (client.getOptions().getAutodownloadThumbnail()) {
            for (EMMessage m : thumbs) {
                downloadThumbnail(m, false);
            }
        }
        client.postToMain(() -> {
            if (!client.isSession(session)) {
                return;
            }
            for (EMMessageListener l : listeners) {
                if (!received.isEmpty()) {
                    l.onMessageReceived(new ArrayList<>(received));
                }
                if (!commands.isEmpty()) {
                    l.onCmdMessageReceived(new ArrayList<>(commands));
                }
                if (!recalled.isEmpty()) {
                    l.onMessageRecalled(new ArrayList<>(recalled));
                }
                for (EMMessage m : pinChanged) {
                    l.onMessagePinChanged(m.msgId, m.conversationId(),
                            m.pinInfo == null ? EMMessagePinInfo.PinOperation.UNPIN : EMMessagePinInfo.PinOperation.PIN,
                            m.pinInfo);
                }
            }
        });
    }

    private static boolean samePin(EMMessagePinInfo a, EMMessagePinInfo b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.operatorId().equals(b.operatorId()) && a.pinTime() == b.pinTime();
    }
}
