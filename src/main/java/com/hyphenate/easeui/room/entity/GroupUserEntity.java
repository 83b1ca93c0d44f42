/*
 * The group screens' view of a cached user: copies of EaseUser objects that also carry a pick-list
 * flag, plus helpers that read and edit the per-group part of the user's ext JSON.
 * getGroupUserNick finds a display name by trying, in turn, the group_extension table, the ext
 * JSON and the plain names. clearGroupId edits ext and writes it back through setExt. Both go
 * through parseExt, which turns ext that cannot be parsed into null, so malformed JSON never makes
 * either method throw.
 */
package com.hyphenate.easeui.room.entity;

import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.room.DemoDbHelper;
import com.hyphenate.easeui.utils.MD5;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A member of a group as the group screens use it: the cached profile (stored as an
 * EmUserEntity row in em_users) plus a selection flag for pick lists.
 * <p>
 * The user's ext is his own EXT attribute on the chat server, a JSON object. Per-group data sits
 * under the group id as key, e.g. {"123": {"group_nick": "张医生"}}; other keys (flags such as the
 * client type) are kept as they are.
 */
public class GroupUserEntity extends EaseUser {
    /**
     * Key inside the per-group object of ext whose value is the group nickname.
     */
    private static final String ATTR_GROUP_NICK = "group_nick";

    /**
     * Whether the user is ticked in a pick list; never stored.
     */
    public boolean isSelect;

    public GroupUserEntity() {
        super();
    }

    /**
     * A copy of the user with every stored field. A null user gives null.
     */
    public static GroupUserEntity parseParent(EaseUser user) {
        if (user == null) {
            return null;
        }
        GroupUserEntity entity = new GroupUserEntity();
        entity.setGroupId(user.getGroupId());
        entity.title = user.title;
        // Unlike EmUserEntity.parseParent, the username is copied as it is, null included.
        entity.setUsername(user.getUsername());
        entity.setNickname(user.getNickname());
        entity.setUserStyle(user.getUserStyle());
        entity.setUserRole(user.getUserRole());
        entity.setInitialLetter(user.getInitialLetter());
        entity.setAvatar(user.getAvatar());
        entity.setContact(user.getContact());
        entity.setLastModifyTimestamp(user.getLastModifyTimestamp());
        entity.setModifyInitialLetterTimestamp(user.getModifyInitialLetterTimestamp());
        entity.setEmail(user.getEmail());
        entity.setPhone(user.getPhone());
        entity.setGender(user.getGender());
        entity.setSign(user.getSign());
        entity.setBirth(user.getBirth());
        entity.setExt(user.getExt());
        // The selection is copied only when the source is already a GroupUserEntity; a plain
        // EaseUser gives false.
        if (user instanceof GroupUserEntity) {
            entity.isSelect = ((GroupUserEntity) user).isSelect;
        }
        return entity;
    }

    /**
     * Copies of the given users, in the same order; null entries are skipped. A null list gives an
     * empty one.
     */
    public static List<GroupUserEntity> parseList(List<? extends EaseUser> users) {
        List<GroupUserEntity> list = new ArrayList<>();
        if (users == null) {
            return list;
        }
        for (EaseUser user : users) {
            if (user != null) {
                list.add(parseParent(user));
            }
        }
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The name this user goes by in the group: the group nickname stored for him in that group,
     * else the one in his ext, else his nickname, else his username.
     */
    public String getGroupUserNick(String groupId) {
        String username = getUsername();
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(username)) {
            // The row id is the MD5 of groupId followed by username, the key
            // GroupExtensionDao.loadById expects. The query runs on the calling thread.
            GroupExtensionBean bean = DemoDbHelper.getInstance().getGroupExtensionDao()
                    .loadById(MD5.encrypt2MD5(groupId + username));
            if (bean != null && !TextUtils.isEmpty(bean.getGroupUserNick())) {
                return bean.getGroupUserNick();
            }
            // Used only when the table has no non-empty nickname for this user in this group.
            JSONObject ext = parseExt(getExt());
            JSONObject groupExt = ext == null ? null : ext.optJSONObject(groupId);
            if (groupExt != null && !TextUtils.isEmpty(groupExt.optString(ATTR_GROUP_NICK))) {
                return groupExt.optString(ATTR_GROUP_NICK);
            }
        }
        // With an empty groupId or username, both group lookups are skipped. An empty nickname
        // falls through to the username, which may itself be null.
        if (!TextUtils.isEmpty(getNickname())) {
            return getNickname();
        }
        return username;
    }

    /**
     * Removes the group from the ext (after leaving it): the entry under the group id, and the id
     * from any list of ids in it. An ext that is empty or not a JSON object stays as it is.
     */
    public void clearGroupId(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        JSONObject ext = parseExt(getExt());
        if (ext == null) {
            return;
        }
        // Removes the per-group object first, then strips the id from array values at the top
        // level only; nested objects are not searched.
        ext.remove(groupId);
        Iterator<String> keys = ext.keys();
        while (keys.hasNext()) {
            Object value = ext.opt(keys.next());
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                // Walks backwards so that a removal does not shift the indexes still to visit.
                // Example: ["7","9","7"] with groupId "7" removes index 2, then index 0, leaving
                // ["9"]. Only string elements can match, so a number 7 is kept.
                for (int i = array.length() - 1; i >= 0; i--) {
                    if (groupId.equals(array.opt(i))) {
                        array.remove(i);
                    }
                }
            }
        }
        // The edited JSON is written back only to this in-memory user; storing it is up to the
        // caller.
        setExt(ext.toString());
    }

    /**
     * Returns null for both empty and malformed text, so callers handle the two cases the same
     * way.
     */
    private static JSONObject parseExt(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        try {
            return new JSONObject(ext);
        } catch (JSONException e) {
            return null;
        }
    }
}
