/*
 * Every member action goes through run. run both shows the repository result on the refresh
 * observable and watches that result itself. Because of this, the group change event is posted on
 * success even when no screen is observing. The internal observer ends itself on the first result
 * that is not loading.
 */
package com.sollario.jiuyihao.em.group.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.hyphenate.easeui.model.EaseEvent;
import com.sollario.jiuyihao.em.common.enums.Status;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.livedatas.SingleSourceLiveData;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMGroupManagerRepository;

import java.util.List;

/**
 * What the group owner and admins may do to a member: mute, block, remove. Each result goes to
 * getRefreshObservable; a success also posts a group change ("group_change", TYPE.GROUP, the
 * group id as message) so the group screens reload.
 */
public class GroupMemberAuthorityViewModel extends AndroidViewModel {
    private final EMGroupManagerRepository mRepository;
    private final SingleSourceLiveData<Resource<String>> refreshObservable;

    public GroupMemberAuthorityViewModel(@NonNull Application application) {
        super(application);
        mRepository = new EMGroupManagerRepository();
        refreshObservable = new SingleSourceLiveData<>();
    }

    public LiveData<Resource<String>> getRefreshObservable() {
        return refreshObservable;
    }

    public void muteGroupMembers(String groupId, List<String> usernames, long duration) {
        run(groupId, mRepository.muteGroupMembers(groupId, usernames, duration));
    }

    public void unMuteGroupMembers(String groupId, List<String> usernames) {
        run(groupId, mRepository.unMuteGroupMembers(groupId, usernames));
    }

    public void blockUser(String groupId, String username) {
        run(groupId, mRepository.blockUser(groupId, username));
    }

    public void unblockUser(String groupId, String username) {
        run(groupId, mRepository.unblockUser(groupId, username));
    }

    public void removeUserFromGroup(String groupId, String username) {
        run(groupId, mRepository.removeUserFromGroup(groupId, username));
    }

    private void run(String groupId, LiveData<Resource<String>> result) {
        // observeForever makes the event posting independent of any screen's lifecycle. Removing
        // the observer on the first finished result keeps it from outliving the request.
        result.observeForever(new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // Null and loading values are skipped; an error ends the watch without posting any
                // event.
                if (resource == null || resource.status == Status.LOADING) {
                    return;
                }
                result.removeObserver(this);
                if (resource.status == Status.SUCCESS) {
                    // postValue hands the event to the main thread, so it is delivered there
                    // wherever this callback runs.
                    LiveDataBus.get().with("group_change")
                            .postValue(EaseEvent.create("group_change", EaseEvent.TYPE.GROUP, groupId));
                }
            }
        });
        // Attached after the internal observer; both watch the same result, so the screen and the
        // event see the same outcome.
        refreshObservable.setSource(result);
    }
}
