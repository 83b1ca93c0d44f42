// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMMessage.
package com.hyphenate.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMFileHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A chat message: sender, receiver, chat type, body and ext attributes. Messages are kept by the
 * stand-in's device store ({@link EMChatManager}) and relayed through {@code <jyh.server>/im/}.
 * Parcelable: a parcelled message comes back as the stored instance when the store holds it.
 */
public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM, COMBINE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicInteger SEQ = new AtomicInteger();

    String msgId;
    String from;
    String to;
    Type type;
    ChatType chatType = ChatType.Chat;
    Direct direct = Direct.SEND;
    volatile Status status = Status.CREATE;
    EMMessageBody body;
    final Map<String, Object> attributes = new LinkedHashMap<>();
    long msgTime;
    long localTime;
    long serverTime;
    boolean acked;
    boolean delivered;
    boolean unread;
    boolean listened;
    EMMessagePinInfo pinInfo;
    volatile int progress;
    transient EMCallBack statusCallback;

    EMMessage(Type type) {
        this.type = type;
        this.msgId = newMsgId();
        long now = System.currentTimeMillis();
        this.msgTime = now;
        this.localTime = now;
    }

    static String newMsgId() {
        return System.currentTimeMillis() + String.format("%03d%04d", SEQ.incrementAndGet() % 1000, RANDOM.nextInt(10000));
    }

    // ---------------------------------------------------------------- factories

    /** A message to send: from the current user, status CREATE. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type);
        m.direct = Direct.SEND;
        m.from = EMClient.getInstance().getCurrentUser();
        m.unread = false;
        return m;
    }

    /** A received (or locally made) message: to the current user, unread. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type);
        m.direct = Direct.RECEIVE;
        m.to = EMClient.getInstance().getCurrentUser();
        m.unread = true;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.setTo(username);
        return m;
    }

    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String username) {
        EMMessage m = createSendMessage(Type.IMAGE);
        EMImageMessageBody body = new EMImageMessageBody(imageUri);
        body.setSendOriginalImage(sendOriginalImage);
        m.addBody(body);
        m.setTo(username);
        return m;
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return createImageSendMessage(EMFileHelper.getInstance().formatInUri(filePath), sendOriginalImage, username);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, String thumbPath, int timeLength, String username) {
        EMMessage m = createSendMessage(Type.VIDEO);
        m.addBody(new EMVideoMessageBody(videoUri, thumbPath, timeLength, EMFileHelper.getInstance().getFileLength(videoUri)));
        m.setTo(username);
        return m;
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, Uri thumbUri, int timeLength, String username) {
        EMMessage m = createSendMessage(Type.VIDEO);
        m.addBody(new EMVideoMessageBody(videoUri, thumbUri, timeLength, EMFileHelper.getInstance().getFileLength(videoUri)));
        m.setTo(username);
        return m;
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String username) {
        return createVideoSendMessage(EMFileHelper.getInstance().formatInUri(videoPath), thumbPath, timeLength, username);
    }

    public static EMMessage createVoiceSendMessage(Uri voiceUri, int timeLength, String username) {
        EMMessage m = createSendMessage(Type.VOICE);
        m.addBody(new EMVoiceMessageBody(voiceUri, timeLength));
        m.setTo(username);
        return m;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return createVoiceSendMessage(EMFileHelper.getInstance().formatInUri(filePath), timeLength, username);
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String username) {
        EMMessage m = createSendMessage(Type.FILE);
        m.addBody(new EMNormalFileMessageBody(fileUri));
        m.setTo(username);
        return m;
    }

    public static EMMessage createFileSendMessage(String filePath, String username) {
        return createFileSendMessage(EMFileHelper.getInstance().formatInUri(filePath), username);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String locationAddress,
                                                      String username) {
        EMMessage m = createSendMessage(Type.LOCATION);
        m.addBody(new EMLocationMessageBody(locationAddress, latitude, longitude));
        m.setTo(username);
        return m;
    }

    public static EMMessage createCustomSendMessage(String event, Map<String, String> params, String username) {
        EMMessage m = createSendMessage(Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody(event);
        body.setParams(params);
        m.addBody(body);
        m.setTo(username);
        return m;
    }

    /**
     * A bundle of stored messages (forwarded chat history). Ids not found in the store are left
     * out.
     */
    public static EMMessage createCombinedSendMessage(String title, String summary, String compatibleText,
                                                      List<String> msgIdList, String username) {
        EMMessage m = createSendMessage(Type.COMBINE);
        EMCombineMessageBody body = new EMCombineMessageBody(title, summary, compatibleText);
        if (msgIdList != null) {
            for (String id : msgIdList) {
                EMMessage item = EMClient.getInstance().chatManager().getMessage(id);
                if (item != null) {
                    body.messages.add(item);
                }
            }
        }
        m.addBody(body);
        m.setTo(username);
        return m;
    }

    // ---------------------------------------------------------------- fields

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        EMClient.getInstance().chatManager().store().renameMessage(this, msgId);
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party for a single chat (from for received, to for sent). */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    /** The conversation this message belongs to: the group id, or the peer of a single chat. */
    public String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        return direct == Direct.RECEIVE ? from : to;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType == null ? ChatType.Chat : chatType;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Ordering time (ms): the local time for own messages, the relay's time for received ones. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long localTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isRead() {
        return !unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public int progress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** Pin info, or null when the message is not pinned. */
    public EMMessagePinInfo pinnedInfo() {
        return pinInfo;
    }

    /**
     * Called (on the main thread) when sending, or downloading this message's attachment,
     * succeeds, fails or progresses. One callback per message; a new one replaces the old.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    // ---------------------------------------------------------------- ext attributes

    public void setAttribute(String attribute, boolean value) {
        put(attribute, value);
    }

    public void setAttribute(String attribute, int value) {
        put(attribute, value);
    }

    public void setAttribute(String attribute, long value) {
        put(attribute, value);
    }

    public void setAttribute(String attribute, double value) {
        put(attribute, value);
    }

    public void setAttribute(String attribute, float value) {
        put(attribute, (double) value);
    }

    public void setAttribute(String attribute, String value) {
        put(attribute, value);
    }

    public void setAttribute(String attribute, JSONObject value) {
        put(attribute, value);
    }

    public void setAttribute(String attribute, JSONArray value) {
        put(attribute, value);
    }

    private void put(String key, Object value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        synchronized (attributes) {
            if (value == null) {
                attributes.remove(key);
            } else {
                attributes.put(key, value);
            }
        }
    }

    public void removeAttribute(String key) {
        synchronized (attributes) {
            attributes.remove(key);
        }
    }

    private Object raw(String key) {
        synchronized (attributes) {
            return attributes.get(key);
        }
    }

    private Object need(String key) throws HyphenateException {
        Object v = raw(key);
        if (v == null || v == JSONObject.NULL) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return v;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object v = need(key);
        return String.valueOf(v);
    }

    public String getStringAttribute(String key, String defaultValue) {
        try {
            return getStringAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object v = need(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            throw new HyphenateException("attribute " + key + " is not an int");
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public long getLongAttribute(String key) throws HyphenateException {
        Object v = need(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            throw new HyphenateException("attribute " + key + " is not a long");
        }
    }

    public long getLongAttribute(String key, long defaultValue) {
        try {
            return getLongAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public double getDoubleAttribute(String key) throws HyphenateException {
        Object v = need(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            throw new HyphenateException("attribute " + key + " is not a number");
        }
    }

    public double getDoubleAttribute(String key, double defaultValue) {
        try {
            return getDoubleAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object v = need(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        String s = String.valueOf(v).trim();
        if ("true".equalsIgnoreCase(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s)) {
            return false;
        }
        throw new HyphenateException("attribute " + key + " is not a boolean");
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        try {
            return getBooleanAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object v = need(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        try {
            return new JSONObject(String.valueOf(v));
        } catch (JSONException e) {
            throw new HyphenateException("attribute " + key + " is not a JSON object");
        }
    }

    public JSONObject getJSONObjectAttribute(String key, JSONObject defaultValue) {
        try {
            return getJSONObjectAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object v = need(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        try {
            return new JSONArray(String.valueOf(v));
        } catch (JSONException e) {
            throw new HyphenateException("attribute " + key + " is not a JSON array");
        }
    }

    public JSONArray getJSONArrayAttribute(String key, JSONArray defaultValue) {
        try {
            return getJSONArrayAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    /** A copy of the ext attributes (values keep their types: String, Integer, Long, Boolean, Double, JSONObject, JSONArray). */
    public Map<String, Object> getAttributes() {
        synchronized (attributes) {
            return new LinkedHashMap<>(attributes);
        }
    }

    /** Same as {@link #getAttributes()}. */
    public Map<String, Object> ext() {
        return getAttributes();
    }

    // ---------------------------------------------------------------- Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(EMCodec.messageToJson(this, true).toString());
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            String id = source.readString();
            String json = source.readString();
            EMMessage stored = EMClient.getInstance().chatManager().getMessage(id);
            if (stored != null) {
                return stored;
            }
            try {
                return EMCodec.messageFromJson(new JSONObject(json), true);
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", from:" + from + ", to:" + to + ", " + chatType + ", " + direct + ", "
                + status + ", body:" + body + "}";
    }

    static File fileOf(Uri uri) {
        if (uri == null || !(uri.getScheme() == null || "file".equals(uri.getScheme())) || uri.getPath() == null) {
            return null;
        }
        return new File(uri.getPath());
    }
}
