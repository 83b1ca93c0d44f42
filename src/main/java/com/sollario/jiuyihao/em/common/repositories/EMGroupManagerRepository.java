/*
 * Wraps the SDK group manager for the group screens: each method starts a request and returns a
 * LiveData that an SDK callback fills with success or error. getGroupMembersNoUser is the one
 * multi-step flow. It shows the cached group's people, fetches the group, stores the member ids,
 * then builds users on the pool thread. On success the member-control calls report only a fixed
 * label, chosen by the caller through groupCallBack or stringCallBack.
 */
package com.sollario.jiuyihao.em.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.em.common.net.Resource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups on the chat server: fetching, joining and leaving them, their members, announcement
 * and the admins' member controls.
 */
public class EMGroupManagerRepository extends BaseEMRepository {

    /**
     * The group from the server (the cached copy is updated too).
     */
    public LiveData<Resource<EMGroup>> getGroupFromServer(String groupId) {
        MutableLiveData<Resource<EMGroup>> data = createLoading(null);
        getGroupManager().asyncGetGroupFromServer(groupId, valueCallBack(data));
        return data;
    }

    /**
     * The groups the user is in: loading with the cached ones, then success with the server's.
     */
    public LiveData<Resource<List<EMGroup>>> getAllGroups() {
        // The cached list is read synchronously and shown as the loading data. The server's list
        // then replaces it, or an error replaces it with no data.
        MutableLiveData<Resource<List<EMGroup>>> data = createLoading(getGroupManager().getAllGroups());
        getGroupManager().asyncGetJoinedGroupsFromServer(valueCallBack(data));
        return data;
    }

    /**
     * The people in the group (owner first, then admins, then members, each once) as users with
     * the profile stored on the device, or only the username for those without one; no profile
     * is fetched here. Loading carries the cached group's people, success those of the group as
     * the server has it now. The member ids are kept for the group avatars too.
     */
    public LiveData<Resource<List<EaseUser>>> getGroupMembersNoUser(String groupId) {
        // No loading value is set up front, so with no cached group the first value is the
        // server's success or the error.
        MutableLiveData<Resource<List<EaseUser>>> data = new MutableLiveData<>();
        // Read on the calling thread before the work moves to the pool.
        EMGroup cached = getGroupManager().getGroup(groupId);
        // toUsers looks up stored profiles through DemoHelper for every id, so it runs on the pool
        // thread.
        runOnIOThread(() -> {
            if (cached != null) {
                // Posted from the pool thread, so if the server answers very fast the loading
                // value may be replaced before it is seen.
                setValue(data, Resource.loading(toUsers(memberIds(cached))));
            }
            getGroupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
                @Override
                public void onSuccess(EMGroup group) {
                    List<String> ids = memberIds(group);
                    // The ids are saved right away in the callback, and building the users is
                    // moved back to the pool thread.
                    PreferenceManager.getInstance().saveGroupUid(groupId, ids, getClient().getContext());
                    runOnIOThread(() -> setValue(data, Resource.success(toUsers(ids))));
                }

                @Override
                public void onError(int code, String error) {
                    setValue(data, Resource.error(code, error, null));
                }
            });
        });
        return data;
    }

    /**
     * Owner, admins and members of the group, each once, in that order.
     */
    public static List<String> memberIds(EMGroup group) {
        // LinkedHashSet keeps first-insert order and drops repeats. Example: owner "a", admins [b]
        // and members [b, c] give [a, b, c]; a null or empty owner is left out.
        Set<String> ids = new LinkedHashSet<>();
        if (group.getOwner() != null && !group.getOwner().isEmpty()) {
            ids.add(group.getOwner());
        }
        ids.addAll(group.getAdminList());
        ids.addAll(group.getMembers());
        return new ArrayList<>(ids);
    }

    private static List<EaseUser> toUsers(List<String> ids) {
        List<EaseUser> users = new ArrayList<>();
        for (String id : ids) {
            EaseUser user = DemoHelper.getInstance().getGroupUserById(id);
            // Ids without a stored profile become a bare user with only the id, so the list has
            // one entry per id.
            users.add(user != null ? user : new EaseUser(id));
        }
        return users;
    }

    /**
     * Joins the group: a group that needs approval gets a request with the reason, any other is
     * joined at once. success(true) when done; 601 when already in it.
     */
    public LiveData<Resource<Boolean>> joinGroup(EMGroup group, String reason) {
        MutableLiveData<Resource<Boolean>> data = createLoading(null);
        // Member-only groups get a join request with the reason attached; other groups are joined
        // directly, and the reason is not used.
        if (group.isMemberOnly()) {
            getGroupManager().asyncApplyJoinToGroup(group.getGroupId(), reason, booleanCallBack(data));
        } else {
            getGroupManager().asyncJoinGroup(group.getGroupId(), booleanCallBack(data));
        }
        return data;
    }

    /**
     * Leaves the group; success(true) when done.
     */
    public LiveData<Resource<Boolean>> leaveGroup(String groupId) {
        MutableLiveData<Resource<Boolean>> data = createLoading(null);
        getGroupManager().asyncLeaveGroup(groupId, booleanCallBack(data));
        return data;
    }

    /**
     * The group's announcement from the server.
     */
    public LiveData<Resource<String>> getGroupAnnouncement(String groupId) {
        MutableLiveData<Resource<String>> data = createLoading(null);
        getGroupManager().asyncFetchGroupAnnouncement(groupId, valueCallBack(data));
        return data;
    }

    /**
     * Replaces the group's announcement; success carries the new text.
     */
    public LiveData<Resource<String>> setGroupAnnouncement(String groupId, String announcement) {
        MutableLiveData<Resource<String>> data = createLoading(null);
        getGroupManager().asyncUpdateGroupAnnouncement(groupId, announcement, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Success carries the text passed in, not a copy read back from the server.
                setValue(data, Resource.success(announcement));
            }

            @Override
            public void onError(int code, String error) {
                setValue(data, Resource.error(code, error, null));
            }
        });
        return data;
    }

    /**
     * Mutes the members; success carries a short description of what was done.
     */
    public LiveData<Resource<String>> muteGroupMembers(String groupId, List<String> usernames, long duration) {
        MutableLiveData<Resource<String>> data = createLoading(null);
        // The SDK hands back the updated group, which groupCallBack drops; success carries "mute".
        getGroupManager().asyncMuteGroupMembers(groupId, usernames, duration, groupCallBack(data, "mute"));
        return data;
    }

    public LiveData<Resource<String>> unMuteGroupMembers(String groupId, List<String> usernames) {
        MutableLiveData<Resource<String>> data = createLoading(null);
        getGroupManager().asyncUnMuteGroupMembers(groupId, usernames, groupCallBack(data, "unmute"));
        return data;
    }

    public LiveData<Resource<String>> blockUser(String groupId, String username) {
        MutableLiveData<Resource<String>> data = createLoading(null);
        // Same pattern with a callback that gets no value; success carries the label "block".
        getGroupManager().asyncBlockUser(groupId, username, stringCallBack(data, "block"));
        return data;
    }

    public LiveData<Resource<String>> unblockUser(String groupId, String username) {
        MutableLiveData<Resource<String>> data = createLoading(null);
        getGroupManager().asyncUnblockUser(groupId, username, stringCallBack(data, "unblock"));
        return data;
    }

    public LiveData<Resource<String>> removeUserFromGroup(String groupId, String username) {
        MutableLiveData<Resource<String>> data = createLoading(null);
        getGroupManager().asyncRemoveUserFromGroup(groupId, username, stringCallBack(data, "remove"));
        return data;
    }

    /**
     * Puts the label what into success and ignores the group; errors carry no data.
     */
    private static EMValueCallBack<EMGroup> groupCallBack(MutableLiveData<Resource<String>> data, String what) {
        return new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup value) {
                setValue(data, Resource.success(what));
            }

            @Override
            public void onError(int code, String error) {
                setValue(data, Resource.error(code, error, null));
            }
        };
    }

    /**
     * Same as groupCallBack, for SDK calls that return no value.
     */
    private static EMCallBack stringCallBack(MutableLiveData<Resource<String>> data, String what) {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                setValue(data, Resource.success(what));
            }

            @Override
            public void onError(int code, String error) {
                setValue(data, Resource.error(code, error, null));
            }
        };
    }
}
