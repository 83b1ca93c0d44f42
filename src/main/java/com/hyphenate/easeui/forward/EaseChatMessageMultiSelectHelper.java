/*
 * Keeps, in one process-wide singleton, a per-conversation set of ticked messages and a
 * per-conversation multi-select flag. Every public method is synchronized on the singleton, so row
 * binding and the screen can call it from different threads. Selections are keyed by conversation
 * id, with a null id sharing the empty-string key. Each ticked id maps to its message time, so
 * getSortedMessages can order them without the messages themselves. clear drops both pieces of
 * state; init only resets the selection and leaves the flag.
 */
package com.hyphenate.easeui.forward;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-select state of the chat screens, per conversation: whether the message list is in
 * multi-select mode, and which messages are ticked (to forward or delete them together).
 * <p>
 * The message rows tick and untick messages with addChatMessage / removeChatMessage and ask
 * isContainsMessage; the screen reads the ticked ids, oldest message first, with
 * getSortedMessages. The context is the chat screen's; the state is kept per conversation id.
 */
public class EaseChatMessageMultiSelectHelper {
    /**
     * Created lazily by getInstance and never cleared, so selections last until clear or init.
     */
    private static EaseChatMessageMultiSelectHelper instance;
    /**
     * Ticked messages of each conversation: message id to message time.
     */
    private final Map<String, Map<String, Long>> selected = new HashMap<>();
    /**
     * An absent entry means the conversation is not in multi-select mode; isMultiStyle turns a
     * missing entry into false.
     */
    private final Map<String, Boolean> multiStyle = new HashMap<>();

    private EaseChatMessageMultiSelectHelper() {
    }

    public static synchronized EaseChatMessageMultiSelectHelper getInstance() {
        if (instance == null) {
            instance = new EaseChatMessageMultiSelectHelper();
        }
        return instance;
    }

    /**
     * Starts an empty selection for the conversation.
     */
    public synchronized void init(Context context, String conversationId) {
        // Replaces any earlier selection of the conversation with an empty, insertion-ordered one.
        selected.put(key(conversationId), new LinkedHashMap<>());
    }

    public synchronized void setMultiStyle(Context context, String conversationId, boolean isMulti) {
        multiStyle.put(key(conversationId), isMulti);
    }

    public synchronized boolean isMultiStyle(Context context, String conversationId) {
        Boolean isMulti = multiStyle.get(key(conversationId));
        return isMulti != null && isMulti;
    }

    public synchronized void addChatMessage(Context context, EMMessage message) {
        if (message == null) {
            return;
        }
        String key = key(message.conversationId());
        Map<String, Long> messages = selected.get(key);
        // Ticking works without init: the first tick creates the conversation's map.
        if (messages == null) {
            messages = new LinkedHashMap<>();
            selected.put(key, messages);
        }
        // Ticking the same id again updates its time but keeps its first position, since
        // LinkedHashMap keeps insertion order when a key is put again.
        messages.put(message.getMsgId(), message.getMsgTime());
    }

    public synchronized void removeChatMessage(Context context, EMMessage message) {
        if (message == null) {
            return;
        }
        Map<String, Long> messages = selected.get(key(message.conversationId()));
        if (messages != null) {
            // For an unknown conversation or a message that is not ticked, nothing changes.
            messages.remove(message.getMsgId());
        }
    }

    public synchronized boolean isContainsMessage(Context context, EMMessage message) {
        if (message == null) {
            return false;
        }
        Map<String, Long> messages = selected.get(key(message.conversationId()));
        return messages != null && messages.containsKey(message.getMsgId());
    }

    public synchronized int getSelectedCount(Context context, String conversationId) {
        Map<String, Long> messages = selected.get(key(conversationId));
        return messages == null ? 0 : messages.size();
    }

    /**
     * The ids of the ticked messages, oldest message first (ties in the order they were ticked).
     * Empty when nothing is ticked.
     */
    public synchronized List<String> getSortedMessages(Context context, String conversationId) {
        Map<String, Long> messages = selected.get(key(conversationId));
        if (messages == null || messages.isEmpty()) {
            // A fresh list is returned each time, so callers may change it.
            return new ArrayList<>();
        }
        List<Map.Entry<String, Long>> entries = new ArrayList<>(messages.entrySet());
        // Collections.sort is stable, so equal times keep the tick order: ticks m1 at 300, m2 at
        // 100 and m3 at 300 give m2, m1, m3.
        Collections.sort(entries, (a, b) -> Long.compare(a.getValue(), b.getValue()));
        List<String> ids = new ArrayList<>(entries.size());
        for (Map.Entry<String, Long> entry : entries) {
            ids.add(entry.getKey());
        }
        return ids;
    }

    /**
     * Drops the selection and the multi-select mode of the conversation.
     */
    public synchronized void clear(Context context, String conversationId) {
        selected.remove(key(conversationId));
        multiStyle.remove(key(conversationId));
    }

    private static String key(String conversationId) {
        return conversationId == null ? "" : conversationId;
    }
}
