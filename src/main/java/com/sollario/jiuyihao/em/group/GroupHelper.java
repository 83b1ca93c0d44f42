/*
 * Static role checks and a name lookup for groups of the chat SDK. The one-argument checks fill in
 * EMClient's current user and call the two-argument ones. Admin checks go through isInList, a
 * plain linear scan of the group's admin list. getGroupName reads the group from the SDK group
 * manager's cache and does not fetch it from the server.
 */
package com.sollario.jiuyihao.em.group;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * Role checks on a group (owner, admin, member) for the current user or a given user, and the
 * name of a group. A null group or user answers false.
 */
public class GroupHelper {

    /**
     * Never instantiated; all members are static.
     */
    private GroupHelper() {
    }

    /**
     * Whether the current user owns the group.
     */
    public static boolean isOwner(EMGroup group) {
        return isOwner(group, EMClient.getInstance().getCurrentUser());
    }

    /**
     * Whether the user owns the group.
     */
    public static boolean isOwner(EMGroup group, String username) {
        // A null or empty username answers false, even when the group's owner is also empty.
        return group != null && !TextUtils.isEmpty(username) && TextUtils.equals(group.getOwner(), username);
    }

    /**
     * Whether the current user is an admin of the group (the owner is not counted).
     */
    public static boolean isAdmin(EMGroup group) {
        return isAdmin(group, EMClient.getInstance().getCurrentUser());
    }

    /**
     * Whether the user is an admin of the group (the owner is not counted).
     */
    public static boolean isAdmin(EMGroup group, String username) {
        return group != null && isInAdminList(username, group.getAdminList());
    }

    public static boolean isInAdminList(String username, List<String> adminList) {
        return isInList(username, adminList);
    }

    /**
     * Whether the name is in the list; false for an empty name or a null list.
     */
    public static boolean isInList(String name, List<String> list) {
        // Example: isInList("tom", ["amy","tom"]) returns true at the second item, while
        // isInList("", list) and isInList("tom", null) return false without scanning.
        if (TextUtils.isEmpty(name) || list == null) {
            return false;
        }
        for (String item : list) {
            if (TextUtils.equals(name, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name of the group as cached, or the group id when the group is not known or has no
     * name.
     */
    public static String getGroupName(String groupId) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group == null || TextUtils.isEmpty(group.getGroupName())) {
            return groupId;
        }
        return group.getGroupName();
    }
}
