// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMGroupManager.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Groups. They come from the relay ({@code /im/groups}, {@code /im/group...}), which shares ids,
 * names and members with the REST stand-in's doctor groups; fetched groups are cached on the
 * device, so {@link #getGroup} and {@link #getAllGroups} answer at once. Without a relay only the
 * cached groups can be read and edited.
 * <p>
 * Synchronous calls throw {@link HyphenateException} (and must not run on the main thread when a
 * relay is set); the async forms call back on the main thread.
 */
public class EMGroupManager {
    private final EMClient client;
    private final EMStore store;
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client, EMStore store) {
        this.client = client;
        this.store = store;
    }

    void clearListeners() {
        listeners.clear();
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    // ---------------------------------------------------------------- cache

    /** Cached groups the current user belongs to (owner, admin or member). */
    public List<EMGroup> getAllGroups() {
        String me = client.getCurrentUser();
        List<EMGroup> list = new ArrayList<>();
        synchronized (store) {
            for (EMGroup g : store.groups.values()) {
                if (g.hasMember(me)) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    /** The cached group, or null. */
    public EMGroup getGroup(String groupId) {
        if (groupId == null) {
            return null;
        }
        synchronized (store) {
            return store.groups.get(groupId);
        }
    }

    /** The cache is loaded at login; kept for callers that ask for it. */
    public void loadAllGroups() {
    }

    /** Puts relay group JSON into the cache (updating the cached instance in place). */
    private EMGroup apply(JSONObject o) throws HyphenateException {
        String id = o == null ? "" : o.optString("groupId", "");
        if (id.isEmpty()) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "relay gave no group");
        }
        synchronized (store) {
            EMGroup g = store.groups.get(id);
            if (g == null) {
                g = new EMGroup(id);
                store.groups.put(id, g);
            }
            EMCodec.groupFromJson(g, o);
            store.save();
            return g;
        }
    }

    private EMGroup cached(String groupId) throws HyphenateException {
        EMGroup g = getGroup(groupId);
        if (g == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "group not found: " + groupId);
        }
        return g;
    }

    private JSONObject body(String groupId) throws HyphenateException {
        JSONObject b = new JSONObject();
        try {
            b.put("groupId", groupId);
            b.put("user", client.requireUser());
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
        }
        return b;
    }

    private static JSONObject with(JSONObject b, String key, Object value) throws HyphenateException {
        try {
            return b.put(key, value);
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, e.toString());
        }
    }

    interface LocalEdit {
        void edit(EMGroup g) throws HyphenateException;
    }

    /** POSTs a group change to the relay and caches the answer; without a relay edits the cache. */
    private EMGroup change(String path, JSONObject body, String groupId, LocalEdit local) throws HyphenateException {
        if (EMRelay.enabled()) {
            return apply(EMRelay.postObject(path, body));
        }
        EMGroup g = cached(groupId);
        synchronized (store) {
            local.edit(g);
            store.save();
        }
        return g;
    }

    // ---------------------------------------------------------------- fetching

    /** The groups the current user is in ({@code GET /im/groups?user=}); refreshes the cache. */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        client.requireUser();
        if (EMRelay.enabled()) {
            refreshJoinedGroups(client.session(), true);
        }
        return getAllGroups();
    }

    /**
     * Callbacks come on the main thread here, through client.async; the Easemob SDK calls them on
     * its own worker thread, so UI code that works with this stub may still need to switch to the
     * UI thread with the real SDK.
     */
    public void asyncGetJoinedGroupsFromServer(EMValueCallBack<List<EMGroup>> callback) {
        client.async(callback, this::getJoinedGroupsFromServer);
    }

    /**
     * Replaces the cached joined groups with the relay's list. Groups the user was in that the
     * relay no longer lists are dropped ({@code onUserRemoved}); with notify, changes to cached
     * groups are reported to the group listeners.
     */
    void refreshJoinedGroups(int session, boolean notify) throws HyphenateException {
        String me = client.requireUser();
        Map<String, String> q = new LinkedHashMap<>();
        q.put("user", me);
        Object r = EMRelay.get("groups", q);
        JSONArray array = r instanceof JSONArray ? (JSONArray) r : new JSONArray();
        List<Runnable> events = new ArrayList<>();
        synchronized (store) {
            if (!client.isSession(session)) {
                return;
            }
            Map<String, JSONObject> fresh = new LinkedHashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null && !o.optString("groupId", "").isEmpty()) {
                    fresh.put(o.optString("groupId"), o);
                }
            }
            for (EMGroup g : new ArrayList<>(store.groups.values())) {
                if (g.hasMember(me) && !fresh.containsKey(g.groupId)) {
                    store.groups.remove(g.groupId);
                    String id = g.groupId;
                    String name = g.groupName;
                    events.add(() -> {
                        for (EMGroupChangeListener l : listeners) {
                            l.onUserRemoved(id, name);
                        }
                    });
                }
            }
            for (JSONObject o : fresh.values()) {
                EMGroup g = store.groups.get(o.optString("groupId"));
                if (g == null) {
                    g = new EMGroup(o.optString("groupId"));
                    EMCodec.groupFromJson(g, o);
                    store.groups.put(g.groupId, g);
                } else {
                    EMGroup before = new EMGroup(g.groupId);
                    EMCodec.groupFromJson(before, EMCodec.groupToJson(g));
                    EMCodec.groupFromJson(g, o);
                    diff(before, g, me, events);
                }
            }
            store.save();
        }
        if (notify && !events.isEmpty()) {
            client.postToMain(() -> {
                if (client.isSession(session)) {
                    for (Runnable e : events) {
                        e.run();
                    }
                }
            });
        }
    }

    private void diff(EMGroup a, EMGroup b, String me, List<Runnable> events) {
        String id = b.groupId;
        for (String m : b.everyone()) {
            if (!a.hasMember(m) && !m.equals(me)) {
                events.add(() -> listeners.forEach(l -> l.onMemberJoined(id, m)));
            }
        }
        for (String m : a.everyone()) {
            if (!b.hasMember(m) && !m.equals(me)) {
                events.add(() -> listeners.forEach(l -> l.onMemberExited(id, m)));
            }
        }
        if (!a.owner.equals(b.owner)) {
            String newOwner = b.owner;
            String oldOwner = a.owner;
            events.add(() -> listeners.forEach(l -> l.onOwnerChanged(id, newOwner, oldOwner)));
        }
        for (String m : b.admins) {
            if (!a.admins.contains(m)) {
                events.add(() -> listeners.forEach(l -> l.onAdminAdded(id, m)));
            }
        }
        for (String m : a.admins) {
            if (!b.admins.contains(m)) {
                events.add(() -> listeners.forEach(l -> l.onAdminRemoved(id, m)));
            }
        }
        List<String> muted = new ArrayList<>(b.mutes);
        muted.removeAll(a.mutes);
        if (!muted.isEmpty()) {
            events.add(() -> listeners.forEach(l -> l.onMuteListAdded(id, muted, 0)));
        }
        List<String> unmuted = new ArrayList<>(a.mutes);
        unmuted.removeAll(b.mutes);
        if (!unmuted.isEmpty()) {
            events.add(() -> listeners.forEach(l -> l.onMuteListRemoved(id, unmuted)));
        }
        if (!a.announcement.equals(b.announcement)) {
            String text = b.announcement;
            events.add(() -> listeners.forEach(l -> l.onAnnouncementChanged(id, text)));
        }
        if (!a.groupName.equals(b.groupName) || !a.description.equals(b.description) || !a.extension.equals(b.extension)) {
            events.add(() -> listeners.forEach(l -> l.onSpecificationChanged(b)));
        }
    }

    /** The group from the relay ({@code GET /im/group?groupId=}; 600 if unknown), cached. */
    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        if (!EMRelay.enabled()) {
            return cached(groupId);
        }
        Map<String, String> q = new LinkedHashMap<>();
        q.put("groupId", groupId);
        Object r = EMRelay.get("group", q);
        return apply(r instanceof JSONObject ? (JSONObject) r : null);
    }

    /** Same as {@link #getGroupFromServer(String)}; the relay always sends the members. */
    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        // fetchMembers is ignored and the members always come back; in the Easemob SDK false
        // leaves the member list unfetched.
        return getGroupFromServer(groupId);
    }

    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callback) {
        client.async(callback, () -> getGroupFromServer(groupId));
    }

    /**
     * Ordinary members (owner and admins left out), a page at a time; the cursor is the next
     * offset, empty after the last page.
     */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        EMGroup g = getGroupFromServer(groupId);
        List<String> members = g.getMembers();
        int from = 0;
        try {
            from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException ignored) {
        }
        from = Math.min(Math.max(from, 0), members.size());
        int to = Math.min(members.size(), from + Math.max(pageSize, 1));
        EMCursorResult<String> result = new EMCursorResult<>();
        result.setData(new ArrayList<>(members.subList(from, to)));
        result.setCursor(to < members.size() ? String.valueOf(to) : "");
        return result;
    }

    public void asyncFetchGroupMembers(String groupId, String cursor, int pageSize,
                                       EMValueCallBack<EMCursorResult<String>> callback) {
        client.async(callback, () -> fetchGroupMembers(groupId, cursor, pageSize));
    }

    // ---------------------------------------------------------------- membership

    /** Joins a group ({@code POST /im/group/join}; 601 if already a member). */
    public void joinGroup(String groupId) throws HyphenateException {
        String me = client.requireUser();
        change("group/join", body(groupId), groupId, g -> {
            if (g.hasMember(me)) {
                throw new HyphenateException(EMError.GROUP_ALREADY_JOINED, "already a member");
            }
            g.allMembers.add(me);
            if (g.memberCount > 0) {
                g.memberCount++;
            }
        });
    }

    public void asyncJoinGroup(String groupId, EMCallBack callback) {
        client.async(callback, () -> joinGroup(groupId));
    }

    /** The relay has no join requests: this joins the same way as {@link #joinGroup}. */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        // reason is dropped and the user becomes a member at once; the Easemob SDK instead sends a
        // request that the owner or an admin must approve.
        joinGroup(groupId);
    }

    public void asyncApplyJoinToGroup(String groupId, String reason, EMCallBack callback) {
        client.async(callback, () -> applyJoinToGroup(groupId, reason));
    }

    /**
     * Leaves a group ({@code POST /im/group/leave}); the group leaves the cache and, when the
     * options say so, its conversation is deleted.
     */
    public void leaveGroup(String groupId) throws HyphenateException {
        client.requireUser();
        if (EMRelay.enabled()) {
            EMRelay.post("group/leave", body(groupId));
        } else {
            cached(groupId);
        }
        synchronized (store) {
            store.groups.remove(groupId);
            store.memberAttrs.remove(groupId);
            store.save();
        }
        if (client.getOptions().isDeleteMessagesAsExitGroup()) {
            store.deleteConversation(groupId, true);
        }
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        client.async(callback, () -> leaveGroup(groupId));
    }

    /** Removes a member (owner/admin only, else 602). */
    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        // With no relay the cache is edited without any owner or admin check, while the Easemob
        // SDK refuses the removal when an ordinary member asks.
        change("group/remove", with(body(groupId), "member", username), groupId, g -> {
            g.allMembers.remove(username);
            g.admins.remove(username);
            if (g.memberCount > 0) {
                g.memberCount--;
            }
        });
    }

    public void asyncRemoveUserFromGroup(String groupId, String username, EMCallBack callback) {
        client.async(callback, () -> removeUserFromGroup(groupId, username));
    }

    // ---------------------------------------------------------------- group fields

    public EMGroup changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        return change("group/update", with(body(groupId), "groupName", changedGroupName), groupId,
                g -> g.groupName = changedGroupName == null ? "" : changedGroupName);
    }

    public void asyncChangeGroupName(String groupId, String changedGroupName, EMCallBack callback) {
        client.async(callback, () -> changeGroupName(groupId, changedGroupName));
    }

    public EMGroup changeGroupDescription(String groupId, String description) throws HyphenateException {
        return change("group/update", with(body(groupId), "description", description), groupId,
                g -> g.description = description == null ? "" : description);
    }

    public void asyncChangeGroupDescription(String groupId, String description, EMCallBack callback) {
        client.async(callback, () -> changeGroupDescription(groupId, description));
    }

    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        change("group/update", with(body(groupId), "announcement", announcement), groupId,
                g -> g.announcement = announcement == null ? "" : announcement);
    }

    public void asyncUpdateGroupAnnouncement(String groupId, String announcement, EMCallBack callback) {
        client.async(callback, () -> updateGroupAnnouncement(groupId, announcement));
    }

    public String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        return getGroupFromServer(groupId).getAnnouncement();
    }

    public void asyncFetchGroupAnnouncement(String groupId, EMValueCallBack<String> callback) {
        client.async(callback, () -> fetchGroupAnnouncement(groupId));
    }

    public EMGroup updateGroupExtension(String groupId, String extension) throws HyphenateException {
        return change("group/update", with(body(groupId), "extension", extension), groupId,
                g -> g.extension = extension == null ? "" : extension);
    }

    // ---------------------------------------------------------------- mute and block

    /** Mutes members (one {@code POST /im/group/mute} each); duration is not kept by the relay. */
    public EMGroup muteGroupMembers(String groupId, List<String> muteMembers, long duration) throws HyphenateException {
        // duration is ignored, so a mute here never expires; in the Easemob SDK the members are
        // unmuted once that duration has passed.
        return mute(groupId, muteMembers, true);
    }

    public void asyncMuteGroupMembers(String groupId, List<String> muteMembers, long duration,
                                      EMValueCallBack<EMGroup> callback) {
        client.async(callback, () -> muteGroupMembers(groupId, muteMembers, duration));
    }

    public EMGroup unMuteGroupMembers(String groupId, List<String> members) throws HyphenateException {
        return mute(groupId, members, false);
    }

    public void asyncUnMuteGroupMembers(String groupId, List<String> members, EMValueCallBack<EMGroup> callback) {
        client.async(callback, () -> unMuteGroupMembers(groupId, members));
    }

    private EMGroup mute(String groupId, List<String> members, boolean mute) throws HyphenateException {
        EMGroup g = cached(groupId);
        for (String m : members == null ? new ArrayList<String>() : members) {
            g = change("group/mute", with(with(body(groupId), "member", m), "mute", mute), groupId, x -> {
                x.mutes.remove(m);
                if (mute) {
                    x.mutes.add(m);
                }
            });
        }
        return g;
    }

    /** Muted members (member to expiry time; the relay keeps no expiry, so Long.MAX_VALUE). */
    public Map<String, Long> fetchGroupMuteList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        Map<String, Long> map = new LinkedHashMap<>();
        for (String m : page(getGroupFromServer(groupId).mutes, pageNum, pageSize)) {
            map.put(m, Long.MAX_VALUE);
        }
        return map;
    }

    public void asyncFetchGroupMuteList(String groupId, int pageNum, int pageSize, EMValueCallBack<Map<String, Long>> callback) {
        client.async(callback, () -> fetchGroupMuteList(groupId, pageNum, pageSize));
    }

    public void blockUser(String groupId, String username) throws HyphenateException {
        block(groupId, username, true);
    }

    public void asyncBlockUser(String groupId, String username, EMCallBack callback) {
        client.async(callback, () -> blockUser(groupId, username));
    }

    public void unblockUser(String groupId, String username) throws HyphenateException {
        block(groupId, username, false);
    }

    public void asyncUnblockUser(String groupId, String username, EMCallBack callback) {
        client.async(callback, () -> unblockUser(groupId, username));
    }

    private void block(String groupId, String member, boolean block) throws HyphenateException {
        change("group/block", with(with(body(groupId), "member", member), "block", block), groupId, g -> {
            g.blacklist.remove(member);
            if (block) {
                g.blacklist.add(member);
                g.allMembers.remove(member);
                g.admins.remove(member);
            }
        });
    }

    /** Blocked users, a page at a time (pageNum from 1). */
    public List<String> fetchGroupBlackList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        return page(getGroupFromServer(groupId).blacklist, pageNum, pageSize);
    }

    public void asyncFetchGroupBlackList(String groupId, int pageNum, int pageSize, EMValueCallBack<List<String>> callback) {
        client.async(callback, () -> fetchGroupBlackList(groupId, pageNum, pageSize));
    }

    private static List<String> page(List<String> all, int pageNum, int pageSize) {
        int size = Math.max(pageSize, 1);
        int from = Math.min(Math.max(pageNum - 1, 0) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- member attributes

    /**
     * Sets attributes of a member in a group (e.g. the nickname used there):
     * {@code POST /im/group/memberattr}. Kept on the device too.
     */
    public void asyncSetGroupMemberAttributes(String groupId, String userId, Map<String, String> attribute,
                                              EMCallBack callback) {
        Map<String, String> attrs = attribute == null ? new HashMap<>() : new HashMap<>(attribute);
        client.async(callback, () -> {
            client.requireUser();
            if (EMRelay.enabled()) {
                JSONObject b = with(body(groupId), "member", userId);
                with(b, "attrs", new JSONObject(attrs));
                EMRelay.post("group/memberattr", b);
            }
            synchronized (store) {
                Map<String, Map<String, String>> byUser = store.memberAttrs.get(groupId);
                if (byUser == null) {
                    byUser = new HashMap<>();
                    store.memberAttrs.put(groupId, byUser);
                }
                Map<String, String> current = byUser.get(userId);
                if (current == null) {
                    current = new LinkedHashMap<>();
                    byUser.put(userId, current);
                }
                current.putAll(attrs);
                store.save();
            }
        });
    }

    /** All attributes of one member: the answer maps userId to its attributes. */
    public void asyncFetchGroupMemberAllAttributes(String groupId, String userId,
                                                   EMValueCallBack<Map<String, Map<String, String>>> callback) {
        client.async(callback, () -> {
            Map<String, Map<String, String>> result = new HashMap<>();
            result.put(userId, memberAttributes(groupId, userId, null));
            return result;
        });
    }

    /** Attributes of several members, only the given keys (all when keys is null or empty). */
    public void asyncFetchGroupMembersAttributes(String groupId, List<String> userIds, List<String> keys,
                                                 EMValueCallBack<Map<String, Map<String, String>>> callback) {
        client.async(callback, () -> {
            Map<String, Map<String, String>> result = new HashMap<>();
            for (String u : userIds == null ? new ArrayList<String>() : userIds) {
                result.put(u, memberAttributes(groupId, u, keys));
            }
            return result;
        });
    }

    private Map<String, String> memberAttributes(String groupId, String userId, List<String> keys) throws HyphenateException {
        client.requireUser();
        Map<String, String> attrs;
        if (EMRelay.enabled()) {
            Map<String, String> q = new LinkedHashMap<>();
            q.put("groupId", groupId);
            q.put("member", userId);
            Object r = EMRelay.get("group/memberattrs", q);
            attrs = new LinkedHashMap<>(EMCodec.stringMap(r instanceof JSONObject ? (JSONObject) r : null));
            synchronized (store) {
                Map<String, Map<String, String>> byUser = store.memberAttrs.get(groupId);
                if (byUser == null) {
                    byUser = new HashMap<>();
                    store.memberAttrs.put(groupId, byUser);
                }
                byUser.put(userId, new LinkedHashMap<>(attrs));
                store.save();
            }
        } else {
            synchronized (store) {
                Map<String, Map<String, String>> byUser = store.memberAttrs.get(groupId);
                Map<String, String> held = byUser == null ? null : byUser.get(userId);
                attrs = held == null ? new LinkedHashMap<>() : new LinkedHashMap<>(held);
            }
        }
        if (keys != null && !keys.isEmpty()) {
            attrs.keySet().retainAll(keys);
        }
        return attrs;
    }
}
