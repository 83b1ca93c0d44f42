/*
 * Serves two screens from one EMGroupManagerRepository: the list of joined groups and the members
 * of one group. Each load method asks the repository for a fresh LiveData and hands it to a
 * SingleSourceLiveData field with setSource. The getters always return the same field, so a screen
 * can attach its observer once and keep it across later loads. The message bus getter only passes
 * through the app-wide LiveDataBus singleton.
 */
package com.sollario.jiuyihao.em.contact.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.livedatas.SingleSourceLiveData;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMGroupManagerRepository;

import java.util.List;

/**
 * The groups the user is in and the people of one group, for the group lists and member screens.
 */
public class GroupContactViewModel extends AndroidViewModel {
    private final EMGroupManagerRepository mRepository;
    /**
     * Created once in the constructor and never replaced, so the object a screen observes stays
     * the same across reloads.
     */
    private final SingleSourceLiveData<Resource<List<EMGroup>>> allGroupsObservable;
    private final SingleSourceLiveData<Resource<List<EaseUser>>> groupMemberObservable;

    public GroupContactViewModel(@NonNull Application application) {
        super(application);
        mRepository = new EMGroupManagerRepository();
        allGroupsObservable = new SingleSourceLiveData<>();
        groupMemberObservable = new SingleSourceLiveData<>();
    }

    /**
     * The app-wide event bus ("group_change", "message_change" and the like).
     */
    public LiveDataBus getMessageObservable() {
        return LiveDataBus.get();
    }

    public LiveData<Resource<List<EMGroup>>> getAllGroupsObservable() {
        return allGroupsObservable;
    }

    /**
     * Loads the joined groups: loading with the cached ones, then success with the server's.
     */
    public void loadAllGroups() {
        allGroupsObservable.setSource(mRepository.getAllGroups());
    }

    /**
     * Results of getGroupMemberNoUser: loading with the cached group's people, then success with
     * the server's (owner, admins, members), each with the profile stored on the device if any.
     */
    public LiveData<Resource<List<EaseUser>>> getGroupNoDataMember() {
        return groupMemberObservable;
    }

    /**
     * Loads the people of the group without fetching their profiles.
     */
    public void getGroupMemberNoUser(String groupId) {
        // Calling again with another group id gives the observable a new source; the results come
        // back through getGroupNoDataMember, not from this method.
        groupMemberObservable.setSource(mRepository.getGroupMembersNoUser(groupId));
    }
}
