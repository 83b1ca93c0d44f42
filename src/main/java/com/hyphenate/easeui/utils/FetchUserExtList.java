/*
 * Process-wide queue that removes duplicates, shared by the code that notices a missing group
 * attribute and the loop that drains it. Two pairs are equal only when both ids match. So the same
 * user in two groups is queued twice, while a repeat for the same group is dropped. The contains
 * check scans the whole list and runs under the same lock as the add, so two threads can never
 * both add one pair.
 */
package com.hyphenate.easeui.utils;

import android.util.Log;

import java.util.LinkedList;

/**
 * FIFO queue of (user, group) pairs whose group member attributes (group_nick, group_mark) are
 * missing locally and are to be fetched from the chat server. The app's fetch loop takes them with
 * getUser(); a pair already queued is not added twice. Every access locks on the list itself.
 */
public class FetchUserExtList {
    private static final String TAG = FetchUserExtList.class.getSimpleName();
    private static FetchUserExtList mInstance;
    private final LinkedList<UserExt> fetchUsers = new LinkedList<>();

    private FetchUserExtList() {
    }

    public static synchronized FetchUserExtList getInstance() {
        if (mInstance == null) {
            mInstance = new FetchUserExtList();
        }
        return mInstance;
    }

    /**
     * Queues the user's attributes in the group, unless that pair is already queued.
     */
    public void addUserId(String userId, String groupId) {
        // Null ids are ignored, which also keeps UserExt.equals and hashCode from failing on null
        // fields.
        if (userId == null || groupId == null) {
            return;
        }
        UserExt item = new UserExt(userId, groupId);
        synchronized (fetchUsers) {
            if (!fetchUsers.contains(item)) {
                fetchUsers.addLast(item);
                Log.i(TAG, "push user:" + userId + " group:" + groupId + " size:" + fetchUsers.size());
            }
        }
    }

    /**
     * Takes the oldest pair off the queue; null when the queue is empty.
     */
    public UserExt getUser() {
        synchronized (fetchUsers) {
            // The empty check and the removal happen under one lock, so two consumers never get
            // the same pair.
            return fetchUsers.isEmpty() ? null : fetchUsers.removeFirst();
        }
    }

    public int getUserSize() {
        synchronized (fetchUsers) {
            return fetchUsers.size();
        }
    }

    /**
     * Empties the queue; any pairs still waiting are dropped, not fetched.
     */
    public void init() {
        synchronized (fetchUsers) {
            fetchUsers.clear();
        }
    }

    /**
     * A user in a group.
     */
    public static class UserExt {
        private final String userId;
        private final String groupId;

        public UserExt(String userId, String groupId) {
            this.userId = userId;
            this.groupId = groupId;
        }

        public String getUserId() {
            return userId;
        }

        public String getGroupId() {
            return groupId;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof UserExt)) {
                return false;
            }
            UserExt other = (UserExt) o;
            // Both ids must match; the fields are never null for items created by addUserId.
            return userId.equals(other.userId) && groupId.equals(other.groupId);
        }

        @Override
        public int hashCode() {
            // Matches equals by combining both ids, so a UserExt also works as a HashMap key.
            return userId.hashCode() * 31 + groupId.hashCode();
        }
    }
}
