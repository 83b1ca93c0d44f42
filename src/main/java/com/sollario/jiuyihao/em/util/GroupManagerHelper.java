/*
 * A lazily created singleton. updateGroup checks the id, asks the chat SDK for the group from the
 * server, and passes the fetched group through isMember to the caller's yes/no callback. Errors
 * are forwarded with the SDK's code and text. isMember can also be used alone on a group already
 * in hand.
 */
package com.sollario.jiuyihao.em.util;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.sollario.jiuyihao.em.group.GroupHelper;

/**
 * Refreshes a group from the chat server and tells whether the current user is in it, so a
 * screen can open the chat right away or go through joining first.
 */
public class GroupManagerHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile GroupManagerHelper instance;

    private GroupManagerHelper() {
    }

    public static GroupManagerHelper getInstance() {
        if (instance == null) {
            synchronized (GroupManagerHelper.class) {
                if (instance == null) {
                    instance = new GroupManagerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the group (which updates the cached copy) and answers onSuccess(true) when the
     * current user is its owner, an admin or a member, onSuccess(false) when not (or nobody is
     * signed in); onError when the group cannot be fetched (e.g. 600, no such group). Called back
     * on the main thread.
     */
    public void updateGroup(String groupId, EmValueCallBack callBack) {
        // An empty id is reported synchronously on the caller's thread with GROUP_INVALID_ID, and
        // no server call is made. A null callBack is allowed on every path.
        if (TextUtils.isEmpty(groupId)) {
            if (callBack != null) {
                callBack.onError(EMError.GROUP_INVALID_ID, "group id is empty");
            }
            return;
        }
        EMClient.getInstance().groupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup group) {
                if (callBack != null) {
                    callBack.onSuccess(isMember(group));
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }
        });
    }

    /**
     * Whether the current user is the owner, an admin or a member of the group.
     */
    public static boolean isMember(EMGroup group) {
        String me = EMClient.getInstance().getCurrentUser();
        // A null group, or no signed-in user, counts as not a member.
        if (group == null || TextUtils.isEmpty(me)) {
            return false;
        }
        // The three checks are ORed, so any one role makes the user count as in the group.
        return GroupHelper.isOwner(group, me) || GroupHelper.isAdmin(group, me)
                || GroupHelper.isInList(me, group.getMembers());
    }

    /**
     * The answer of updateGroup.
     */
    public interface EmValueCallBack {
        /**
         * @param isJoin whether the current user is in the group
         */
        void onSuccess(boolean isJoin);

        void onError(int code, String error);
    }
}
