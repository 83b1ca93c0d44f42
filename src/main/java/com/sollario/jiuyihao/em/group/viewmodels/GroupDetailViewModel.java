/*
 * Most calls pass a repository LiveData to the matching SingleSourceLiveData field with setSource,
 * and the screen observes that field. Reading and writing the announcement report on separate
 * observables, so the screen can tell a loaded announcement from a saved one. The push setting
 * works differently. The view model watches the repository result itself until a final value
 * arrives, then writes a single boolean.
 */
package com.sollario.jiuyihao.em.group.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.hyphenate.chat.EMGroup;
import com.sollario.jiuyihao.em.common.enums.Status;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.livedatas.SingleSourceLiveData;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMGroupManagerRepository;
import com.sollario.jiuyihao.em.common.repositories.EMPushManagerRepository;

/**
 * One group's details for the group screens: the group itself, its announcement, leaving it and
 * its push setting. Results arrive on the observables named after each call.
 */
public class GroupDetailViewModel extends AndroidViewModel {
    /**
     * Both repositories are created here, one pair per view model instance.
     */
    private final EMGroupManagerRepository mRepository;
    private final EMPushManagerRepository mPushRepository;
    private final SingleSourceLiveData<Resource<EMGroup>> groupObservable;
    private final SingleSourceLiveData<Resource<String>> announcementObservable;
    private final SingleSourceLiveData<Resource<String>> refreshObservable;
    private final SingleSourceLiveData<Resource<Boolean>> leaveGroupObservable;
    /**
     * A plain MutableLiveData, written directly in updatePushServiceForGroup rather than fed from
     * a source.
     */
    private final MutableLiveData<Boolean> offPushObservable;

    public GroupDetailViewModel(@NonNull Application application) {
        super(application);
        mRepository = new EMGroupManagerRepository();
        mPushRepository = new EMPushManagerRepository();
        groupObservable = new SingleSourceLiveData<>();
        announcementObservable = new SingleSourceLiveData<>();
        refreshObservable = new SingleSourceLiveData<>();
        leaveGroupObservable = new SingleSourceLiveData<>();
        offPushObservable = new MutableLiveData<>();
    }

    /**
     * The app-wide event bus ("group_change" and the like).
     */
    public LiveDataBus getMessageChangeObservable() {
        // Returns the shared bus itself, so observers added through it are not tied to this view
        // model.
        return LiveDataBus.get();
    }

    public LiveData<Resource<EMGroup>> getGroupObservable() {
        return groupObservable;
    }

    /**
     * Fetches the group from the server; the result arrives on getGroupObservable.
     */
    public void getGroup(String groupId) {
        groupObservable.setSource(mRepository.getGroupFromServer(groupId));
    }

    public LiveData<Resource<String>> getAnnouncementObservable() {
        return announcementObservable;
    }

    public void getGroupAnnouncement(String groupId) {
        // Reads the announcement only; results of setGroupAnnouncement go to getRefreshObservable
        // instead.
        announcementObservable.setSource(mRepository.getGroupAnnouncement(groupId));
    }

    /**
     * Results of setGroupAnnouncement: success carries the new announcement.
     */
    public LiveData<Resource<String>> getRefreshObservable() {
        return refreshObservable;
    }

    public void setGroupAnnouncement(String groupId, String announcement) {
        refreshObservable.setSource(mRepository.setGroupAnnouncement(groupId, announcement));
    }

    public LiveData<Resource<Boolean>> getLeaveGroupObservable() {
        return leaveGroupObservable;
    }

    public void leaveGroup(String groupId) {
        leaveGroupObservable.setSource(mRepository.leaveGroup(groupId));
    }

    /**
     * Whether the group's pushes are off, after each updatePushServiceForGroup (the setting as it
     * stands when the change failed). Never null.
     */
    public LiveData<Boolean> offPushObservable() {
        return offPushObservable;
    }

    public void updatePushServiceForGroup(String groupId, boolean noPush) {
        LiveData<Resource<Boolean>> result = mPushRepository.updatePushServiceForGroup(groupId, noPush);
        // observeForever because a view model has no lifecycle owner. The observer removes itself
        // on the first final result, so it is held only while the request runs.
        result.observeForever(new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> resource) {
                // Null and loading values are skipped, so only a finished result ends the watch.
                if (resource == null || resource.status == Status.LOADING) {
                    return;
                }
                // Removed before the value is written, so a later emission cannot write a second
                // time.
                result.removeObserver(this);
                // Success with data true gives true. Data that is false or null, as in an error
                // carrying no data, gives false.
                offPushObservable.setValue(Boolean.TRUE.equals(resource.data));
            }
        });
    }
}
