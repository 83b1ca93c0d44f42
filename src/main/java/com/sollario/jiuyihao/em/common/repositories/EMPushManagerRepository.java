/*
 * Exposes the chat SDK push manager's do-not-disturb lists as LiveData of Resource. The user list
 * is read straight from the push manager after a login check. The two update methods hand a
 * one-element list to the manager's asynchronous update and report the outcome through a callback.
 * Results are written with the base class's setValue, and the update methods start from
 * createLoading(null).
 */
package com.sollario.jiuyihao.em.common.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.common.net.Resource;

import java.util.Collections;
import java.util.List;

/**
 * Do-not-disturb settings of conversations: users and groups whose messages are not pushed.
 */
public class EMPushManagerRepository extends BaseEMRepository {

    /**
     * The users whose messages are not pushed (kept on the device, so answered at once).
     */
    public LiveData<Resource<List<String>>> getNoPushUsers() {
        MutableLiveData<Resource<List<String>>> data = new MutableLiveData<>();
        // Without a login the push manager is never asked; the result is an EM_NOT_LOGIN error
        // with null data.
        if (!isLoggedIn()) {
            setValue(data, Resource.error(ErrorCode.EM_NOT_LOGIN, "not logged in", null));
            return data;
        }
        setValue(data, Resource.success(getPushManager().getNoPushUsers()));
        return data;
    }

    /**
     * Turns pushes of the user's messages off (noPush true) or on; success(true) when done.
     */
    public LiveData<Resource<Boolean>> updatePushServiceForUser(String userId, boolean noPush) {
        MutableLiveData<Resource<Boolean>> data = createLoading(null);
        // The single user is wrapped in a one-element list because the manager updates users in
        // batches; booleanCallBack from the base class turns the outcome into the Resource.
        getPushManager().asyncUpdatePushServiceForUsers(Collections.singletonList(userId), noPush, booleanCallBack(data));
        return data;
    }

    /**
     * Turns pushes of the group's messages off (noPush true) or on; success carries whether they
     * are off now.
     */
    public LiveData<Resource<Boolean>> updatePushServiceForGroup(String groupId, boolean noPush) {
        MutableLiveData<Resource<Boolean>> data = createLoading(null);
        getPushManager().asyncUpdatePushServiceForGroup(Collections.singletonList(groupId), noPush, new EMCallBack() {
            @Override
            public void onSuccess() {
                setValue(data, Resource.success(noPush));
            }

            @Override
            public void onError(int code, String error) {
                // On failure the error also carries whether the group id is in getNoPushGroups()
                // at that moment, so observers get that state along with the code and message.
                setValue(data, Resource.error(code, error, getPushManager().getNoPushGroups().contains(groupId)));
            }
        });
        return data;
    }
}
