/*
 * Wraps the repository's join call for the screens that join a group. joinGroup passes the group
 * and the reason to EMGroupManagerRepository and gives the returned LiveData to joinObservable
 * through setSource. getJoinObserv returns that same field, so the screen can observe it once for
 * every join attempt.
 */
package com.sollario.jiuyihao.em.contact.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.hyphenate.chat.EMGroup;
import com.sollario.jiuyihao.em.common.livedatas.SingleSourceLiveData;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMGroupManagerRepository;

/**
 * Joining a group found through a card, a QR code or a list.
 */
public class PublicGroupViewModel extends AndroidViewModel {
    private final EMGroupManagerRepository mRepository;
    private final SingleSourceLiveData<Resource<Boolean>> joinObservable;

    public PublicGroupViewModel(@NonNull Application application) {
        super(application);
        mRepository = new EMGroupManagerRepository();
        joinObservable = new SingleSourceLiveData<>();
    }

    /**
     * Results of joinGroup: success(true), or the error (601 when already in the group).
     */
    public LiveData<Resource<Boolean>> getJoinObserv() {
        return joinObservable;
    }

    /**
     * Joins the group; a group that needs approval gets a request with the reason instead.
     */
    public void joinGroup(EMGroup group, String reason) {
        // Nothing is returned here; the outcome arrives on getJoinObserv.
        joinObservable.setSource(mRepository.joinGroup(group, reason));
    }
}
