// Stand-in for the Easemob (Hyphenate) chat SDK: the device store behind the chat manager
// (conversations, messages, cached groups and users, push settings), kept in memory and saved as
// one JSON file per user under files/hyphenate/<user>/store.json. Not an SDK type.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.util.EMLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class EMStore {
    private static final String TAG = "EMStore";

    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "em-store");
        t.setDaemon(true);
        return t;
    });

    String user;
    private File file;
    private boolean savePending;
    /** Largest serverTime/updateTime seen from the relay; the next poll asks for newer ones. */
    long since;

    final LinkedHashMap<String, EMConversation> conversations = new LinkedHashMap<>();
    final HashMap<String, EMMessage> byId = new HashMap<>();
    final LinkedHashMap<String, EMGroup> groups = new LinkedHashMap<>();
    final List<String> noPushGroups = new ArrayList<>();
    final List<String> noPushUsers = new ArrayList<>();
    final Map<String, EMUserInfo> users = new HashMap<>();
    /** groupId -> member -> attributes. */
    final Map<String, Map<String, Map<String, String>>> memberAttrs = new HashMap<>();

    static File fileFor(Context context, String user) {
        String name = user.replaceAll("[^A-Za-z0-9_.-]", "_");
        return new File(new File(new File(context.getFilesDir(), "hyphenate"), name), "store.json");
    }

    /** Drops what is held and loads the given user's file (or starts empty). */
    synchronized void open(Context context, String user) {
        clear();
        this.user = user;
        if (context == null || user == null) {
            return;
        }
        file = fileFor(context, user);
        if (!file.exists()) {
            return;
        }
        try {
            load(new JSONObject(readFile(file)));
        } catch (IOException | JSONException e) {
            EMLog.e(TAG, "cannot read " + file + ": " + e);
        }
    }

    /** Writes what is held (waiting for the write) and forgets it. */
    void close() {
        String json = null;
        File target;
        synchronized (this) {
            target = file;
            if (target != null) {
                json = snapshot().toString();
            }
            clear();
        }
        if (target != null) {
            String text = json;
            try {
                writer.submit(() -> writeFile(target, text)).get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                EMLog.e(TAG, "cannot write " + target + ": " + e);
            }
        }
    }

    private void clear() {
        user = null;
        file = null;
        since = 0;
        conversations.clear();
        byId.clear();
        groups.clear();
        noPushGroups.clear();
        noPushUsers.clear();
        users.clear();
        memberAttrs.clear();
    }

    /** Saves soon, on the store thread. */
    synchronized void save() {
        if (file == null || savePending) {
            return;
        }
        savePending = true;
        writer.execute(() -> {
            String json;
            File target;
            synchronized (EMStore.this) {
                savePending = false;
                target = file;
                if (target == null) {
                    return;
                }
                json = snapshot().toString();
            }
            writeFile(target, json);
        });
    }

    // ---------------------------------------------------------------- conversations and messages

    synchronized EMConversation conversation(String id, EMConversation.EMConversationType type, boolean create) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        EMConversation c = conversations.get(id);
        if (c == null && create) {
            c = new EMConversation(this, id, type == null ? EMConversation.EMConversationType.Chat : type);
            conversations.put(id, c);
            save();
        }
        return c;
    }

    static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /** Stores the message in its conversation (replacing a stored one with the same id). */
    synchronized boolean insert(EMMessage m) {
        if (m == null) {
            return false;
        }
        if (m.msgId == null || m.msgId.isEmpty()) {
            m.msgId = EMMessage.newMsgId();
        }
        EMMessage old = byId.get(m.msgId);
        if (old == m) {
            return false;
        }
        if (old != null) {
            removeInternal(old);
        }
        EMConversation c = conversation(m.conversationId(), typeOf(m.chatType), true);
        if (c == null) {
            return false;
        }
        c.addSorted(m);
        byId.put(m.msgId, m);
        save();
        return true;
    }

    synchronized EMMessage message(String msgId) {
        return msgId == null ? null : byId.get(msgId);
    }

    synchronized EMMessage remove(String msgId) {
        EMMessage m = msgId == null ? null : byId.get(msgId);
        if (m != null) {
            removeInternal(m);
            save();
        }
        return m;
    }

    private void removeInternal(EMMessage m) {
        byId.remove(m.msgId);
        for (EMConversation c : conversations.values()) {
            if (c.messages.remove(m)) {
                break;
            }
        }
    }

    synchronized void renameMessage(EMMessage m, String newId) {
        if (byId.get(m.msgId) == m) {
            byId.remove(m.msgId);
            m.msgId = newId;
            byId.put(newId, m);
            save();
        } else {
            m.msgId = newId;
        }
    }

    synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c = conversations.remove(id);
        if (c == null) {
            return false;
        }
        for (EMMessage m : c.messages) {
            byId.remove(m.msgId);
        }
        c.messages.clear();
        save();
        return true;
    }

    // ---------------------------------------------------------------- file form

    private JSONObject snapshot() {
        JSONObject o = new JSONObject();
        try {
            o.put("user", user);
            o.put("since", since);
            JSONArray convs = new JSONArray();
            for (EMConversation c : conversations.values()) {
                JSONObject co = new JSONObject();
                co.put("id", c.id);
                co.put("type", c.type.name());
                co.put("ext", c.extField);
                JSONArray msgs = new JSONArray();
                for (EMMessage m : c.messages) {
                    msgs.put(EMCodec.messageToJson(m, true));
                }
                co.put("messages", msgs);
                convs.put(co);
            }
            o.put("conversations", convs);
            JSONArray gs = new JSONArray();
            for (EMGroup g : groups.values()) {
                gs.put(EMCodec.groupToJson(g));
            }
            o.put("groups", gs);
            o.put("noPushGroups", new JSONArray(noPushGroups));
            o.put("noPushUsers", new JSONArray(noPushUsers));
            JSONArray us = new JSONArray();
            for (EMUserInfo u : users.values()) {
                us.put(EMCodec.userToJson(u));
            }
            o.put("users", us);
            JSONObject attrs = new JSONObject();
            for (Map.Entry<String, Map<String, Map<String, String>>> g : memberAttrs.entrySet()) {
                JSONObject go = new JSONObject();
                for (Map.Entry<String, Map<String, String>> u : g.getValue().entrySet()) {
                    go.put(u.getKey(), new JSONObject(u.getValue()));
                }
                attrs.put(g.getKey(), go);
            }
            o.put("memberAttrs", attrs);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private void load(JSONObject o) {
        since = o.optLong("since", 0);
        JSONArray convs = o.optJSONArray("conversations");
        for (int i = 0; convs != null && i < convs.length(); i++) {
            JSONObject co = convs.optJSONObject(i);
            if (co == null) {
                continue;
            }
            EMConversation.EMConversationType type;
            try {
                type = EMConversation.EMConversationType.valueOf(co.optString("type", "Chat"));
            } catch (IllegalArgumentException e) {
                type = EMConversation.EMConversationType.Chat;
            }
            EMConversation c = new EMConversation(this, co.optString("id"), type);
            c.extField = co.optString("ext", "");
            JSONArray msgs = co.optJSONArray("messages");
            for (int k = 0; msgs != null && k < msgs.length(); k++) {
                JSONObject mo = msgs.optJSONObject(k);
                if (mo == null) {
                    continue;
                }
                EMMessage m = EMCodec.messageFromJson(mo, true);
                if (m.direct == EMMessage.Direct.SEND
                        && (m.status == EMMessage.Status.INPROGRESS || m.status == EMMessage.Status.CREATE)) {
                    m.status = EMMessage.Status.FAIL;
                }
                c.addSorted(m);
                byId.put(m.msgId, m);
            }
            conversations.put(c.id, c);
        }
        JSONArray gs = o.optJSONArray("groups");
        for (int i = 0; gs != null && i < gs.length(); i++) {
            JSONObject go = gs.optJSONObject(i);
            if (go != null) {
                EMGroup g = new EMGroup(go.optString("groupId"));
                EMCodec.groupFromJson(g, go);
                groups.put(g.groupId, g);
            }
        }
        noPushGroups.addAll(EMCodec.stringList(o.optJSONArray("noPushGroups")));
        noPushUsers.addAll(EMCodec.stringList(o.optJSONArray("noPushUsers")));
        JSONArray us = o.optJSONArray("users");
        for (int i = 0; us != null && i < us.length(); i++) {
            JSONObject uo = us.optJSONObject(i);
            if (uo != null) {
                EMUserInfo u = EMCodec.userFromJson(uo);
                users.put(u.getUserId(), u);
            }
        }
        JSONObject attrs = o.optJSONObject("memberAttrs");
        if (attrs != null) {
            Iterator<String> gids = attrs.keys();
            while (gids.hasNext()) {
                String gid = gids.next();
                JSONObject go = attrs.optJSONObject(gid);
                Map<String, Map<String, String>> byUser = new HashMap<>();
                Iterator<String> uids = go == null ? null : go.keys();
                while (uids != null && uids.hasNext()) {
                    String uid = uids.next();
                    byUser.put(uid, new LinkedHashMap<>(EMCodec.stringMap(go.optJSONObject(uid))));
                }
                memberAttrs.put(gid, byUser);
            }
        }
    }

    private static String readFile(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static void writeFile(File f, String text) {
        try {
            f.getParentFile().mkdirs();
            File tmp = new File(f.getPath() + ".tmp");
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            if (!tmp.renameTo(f)) {
                f.delete();
                tmp.renameTo(f);
            }
        } catch (IOException e) {
            EMLog.e(TAG, "cannot write " + f + ": " + e);
        }
    }
}
