/*
 * Holds, in one singleton, a map from a conversation key (type name, colon, id) to that
 * conversation's mentioned members, keyed by username. createInstance adds a map and makes it
 * current, and mentionMember adds entries with every name the member may appear as. onTextChanged
 * drops entries whose "@name" no longer occurs, onDeleteClick uses the same names to remove a
 * whole mention, and getMentionUsers reports who is still mentioned. getMentionBlockInfo and
 * restore copy entries out to a draft and back. Matching is a plain substring search, so "@name"
 * anywhere in the text counts.
 */
package com.sollario.jiuyihao.em.group.MentionBlock;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.utils.MD5;
import com.sollario.jiuyihao.DemoHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the members @-mentioned in the input of a group chat. A mention is the text "@" followed
 * by one of the member's names (his group nickname, nickname or username) in the input; a member
 * stays mentioned while such a text is in the input and is dropped when it is edited away. The
 * delete key right after a mention removes the whole mention.
 * <p>
 * One instance per conversation, made by createInstance and dropped by destroyInstance; the
 * last one made is the current one (the chat on screen), which mentionMember(EaseUser),
 * getMentionBlockInfo and the drafts use. Call everything on the main thread.
 */
public class MentionManager {
    /**
     * The only instance; the constructor is private.
     */
    private static final MentionManager INSTANCE = new MentionManager();
    /**
     * The outer key comes from key(). The inner map is keyed by username, so mentioning a member
     * twice keeps one entry, holding the newer names.
     */
    private final Map<String, Map<String, MentionUser>> instances = new HashMap<>();
    /**
     * Key of the current conversation, null before any createInstance or after that conversation
     * is destroyed; the methods without a conversation argument do nothing while it is null.
     */
    private String currentKey;
    /**
     * Kept beside currentKey because namesOf needs the bare id for the group nickname lookup.
     */
    private String currentConversationId;

    private MentionManager() {
    }

    public static MentionManager getInstance() {
        return INSTANCE;
    }

    private static String key(EMConversation.EMConversationType type, String conversationId) {
        // Example: GroupChat and "123" give "GroupChat:123"; a null type gives ":123".
        return (type == null ? "" : type.name()) + ":" + conversationId;
    }

    /**
     * Starts tracking mentions for the conversation (made current). An existing instance is kept.
     */
    public void createInstance(EMConversation.EMConversationType type, String conversationId, EditText editText) {
        String key = key(type, conversationId);
        // Mentions already recorded survive creating the instance again for the same conversation.
        if (!instances.containsKey(key)) {
            instances.put(key, new HashMap<>());
        }
        currentKey = key;
        currentConversationId = conversationId;
    }

    /**
     * Stops tracking mentions for the conversation.
     */
    public void destroyInstance(EMConversation.EMConversationType type, String conversationId, EditText editText) {
        String key = key(type, conversationId);
        instances.remove(key);
        // Destroying a conversation other than the current one leaves currentKey as it is.
        if (TextUtils.equals(key, currentKey)) {
            currentKey = null;
            currentConversationId = null;
        }
    }

    /**
     * Records the member as mentioned in the conversation (after or just before his name is put
     * into the input). Nothing happens when the conversation is not tracked.
     */
    public void mentionMember(EMConversation.EMConversationType type, String conversationId, String username) {
        Map<String, MentionUser> users = instances.get(key(type, conversationId));
        if (users == null || TextUtils.isEmpty(username)) {
            return;
        }
        // conversationId serves as the group id for the group nickname lookup; with no picked
        // nickname, the names come from the group extension, the profile and the username.
        users.put(username, new MentionUser(username, namesOf(conversationId, username, null)));
    }

    /**
     * Records the picked member as mentioned in the current conversation.
     */
    public void mentionMember(EaseUser user) {
        Map<String, MentionUser> users = currentKey == null ? null : instances.get(currentKey);
        if (users == null || user == null || TextUtils.isEmpty(user.getUsername())) {
            return;
        }
        users.put(user.getUsername(), new MentionUser(user.getUsername(),
                namesOf(currentConversationId, user.getUsername(), user.getNickname())));
    }

    /**
     * Called on each change of the input: members whose mention is no longer in the text are
     * dropped. inPos and count tell where the change was (count below 0 for a deletion).
     */
    public void onTextChanged(Context context, EMConversation.EMConversationType type, String conversationId,
                              int inPos, int count, String text, EditText editText) {
        Map<String, MentionUser> users = instances.get(key(type, conversationId));
        if (users == null || users.isEmpty()) {
            return;
        }
        String content = text == null ? "" : text;
        // removeIf on the values view removes the entries from the map itself. Example: with Tom
        // kept as ["Tom","tom"], the text "hi @To" contains neither "@Tom" nor "@tom", so Tom is
        // dropped.
        users.values().removeIf(user -> find(content, user) == null);
    }

    /**
     * Called when the delete key goes down with the cursor at curIndex. When a mention ends there
     * ("@name" or "@name "), all of it but its first character is removed here, so that the key's
     * own deletion then takes the rest.
     */
    public void onDeleteClick(EMConversation.EMConversationType type, String conversationId, EditText editText, int curIndex) {
        Map<String, MentionUser> users = instances.get(key(type, conversationId));
        // At cursor 0 nothing lies before the cursor, so no mention can end there.
        if (users == null || users.isEmpty() || editText == null || curIndex <= 0) {
            return;
        }
        Editable editable = editText.getText();
        String content = editable.toString();
        for (MentionUser user : users.values()) {
            for (String name : user.names) {
                String mention = "@" + name;
                // Searching from curIndex - 1 finds only mentions that start before the cursor;
                // the loop then steps back through earlier occurrences.
                int start = content.lastIndexOf(mention, curIndex - 1);
                while (start >= 0) {
                    int end = start + mention.length();
                    // Example: text "hi @Tom ", cursor 8, mention "@Tom": start is 3 and end is 7,
                    // and the character at 7 is a space with end + 1 == 8, so characters 4 to 7
                    // are deleted, leaving "hi @" with the cursor at 4; the key then deletes the
                    // "@".
                    boolean endsHere = end == curIndex
                            || (end + 1 == curIndex && content.charAt(end) == ' ');
                    if (endsHere) {
                        editable.delete(start + 1, curIndex);
                        editText.setSelection(start + 1);
                        // Only the first matching mention found is shortened on each key press.
                        return;
                    }
                    // An occurrence at index 0 has none before it, so the search for this name
                    // ends.
                    start = start == 0 ? -1 : content.lastIndexOf(mention, start - 1);
                }
            }
        }
    }

    /**
     * The usernames mentioned in the text of a message for the conversation, in the order they
     * were mentioned; empty when nobody is.
     */
    public List<String> getMentionUsers(String conversationId, String text) {
        List<String> result = new ArrayList<>();
        // Always looks up the GroupChat key, so only group conversations report mentions here.
        Map<String, MentionUser> users = instances.get(key(EMConversation.EMConversationType.GroupChat, conversationId));
        if (users == null || TextUtils.isEmpty(text)) {
            return result;
        }
        // Entries are visited in the HashMap's iteration order, which does not follow their
        // position in the text.
        for (MentionUser user : users.values()) {
            if (find(text, user) != null) {
                result.add(user.username);
            }
        }
        return result;
    }

    /**
     * The members mentioned in the current conversation, to keep with a draft.
     */
    public MentionBlockInfo getMentionBlockInfo() {
        Map<String, MentionUser> users = currentKey == null ? null : instances.get(currentKey);
        // The list is a copy, so later edits in the conversation do not change the returned info;
        // the MentionUser objects are shared, but their fields are final.
        return new MentionBlockInfo(users == null ? new ArrayList<>() : new ArrayList<>(users.values()));
    }

    /**
     * Puts the members kept with a draft back into the current conversation.
     */
    void restore(MentionBlockInfo info) {
        Map<String, MentionUser> users = currentKey == null ? null : instances.get(currentKey);
        if (users == null || info == null) {
            return;
        }
        for (MentionUser user : info.users) {
            // An entry with the same username is replaced by the one from the draft.
            users.put(user.username, user);
        }
    }

    private static String find(String text, MentionUser user) {
        for (String name : user.names) {
            // Names are tried in namesOf order and the first whose "@name" occurs is returned;
            // callers only check it against null.
            if (text.contains("@" + name)) {
                return name;
            }
        }
        return null;
    }

    /**
     * The names a member may show as in the input of the group: his nickname in the group, the
     * given nickname, his profile nickname and his username.
     */
    private static List<String> namesOf(String groupId, String username, String nickname) {
        // A LinkedHashSet drops repeated names but keeps the first position, so a profile nickname
        // equal to the picked nickname is listed once.
        Set<String> names = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(groupId)) {
            // The group extension is looked up by the MD5 of the group id joined directly with the
            // username.
            GroupExtensionBean bean = DemoHelper.getInstance().getGroupUserExtList(MD5.encrypt2MD5(groupId + username));
            if (bean != null && !TextUtils.isEmpty(bean.getGroupUserNick())) {
                names.add(bean.getGroupUserNick());
            }
        }
        if (!TextUtils.isEmpty(nickname)) {
            names.add(nickname);
        }
        EaseUser user = DemoHelper.getInstance().getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            names.add(user.getNickname());
        }
        // The username is always added last, so every member has at least one name and "@username"
        // always counts as a mention of him.
        names.add(username);
        return new ArrayList<>(names);
    }

    /**
     * A mentioned member: his username and the names his mention may show.
     */
    public static class MentionUser {
        final String username;
        final List<String> names;

        MentionUser(String username, List<String> names) {
            this.username = username;
            this.names = names;
        }

        public String getUsername() {
            return username;
        }

        JSONObject toJson() throws JSONException {
            JSONObject object = new JSONObject();
            object.put("username", username);
            object.put("names", new JSONArray(names));
            return object;
        }

        static MentionUser fromJson(JSONObject object) {
            String username = object.optString("username");
            // An entry without a username yields null and is skipped by MentionBlockInfo.fromJson.
            if (TextUtils.isEmpty(username)) {
                return null;
            }
            List<String> names = new ArrayList<>();
            JSONArray array = object.optJSONArray("names");
            for (int i = 0; array != null && i < array.length(); i++) {
                String name = array.optString(i);
                if (!TextUtils.isEmpty(name)) {
                    names.add(name);
                }
            }
            // A stored entry with no usable names falls back to the username alone, so it can
            // still match the text.
            if (names.isEmpty()) {
                names.add(username);
            }
            return new MentionUser(username, names);
        }
    }

    /**
     * The members mentioned in an input, as kept with its draft.
     */
    public static class MentionBlockInfo {
        final List<MentionUser> users;

        MentionBlockInfo(List<MentionUser> users) {
            this.users = users;
        }

        public boolean isEmpty() {
            return users.isEmpty();
        }

        JSONArray toJson() throws JSONException {
            JSONArray array = new JSONArray();
            for (MentionUser user : users) {
                array.put(user.toJson());
            }
            return array;
        }

        static MentionBlockInfo fromJson(JSONArray array) {
            List<MentionUser> users = new ArrayList<>();
            // A null array gives an empty info; entries that are not objects and users without a
            // username are skipped.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                MentionUser user = object == null ? null : MentionUser.fromJson(object);
                if (user != null) {
                    users.add(user);
                }
            }
            return new MentionBlockInfo(users);
        }
    }
}
