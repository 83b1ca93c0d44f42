/*
 * Drives the chat account through the SDK client and DemoHelper, returning a LiveData of Resource
 * per call. loginToServer uses the current chat user to decide whether to answer at once, sign the
 * other user out first, or sign in directly; login then tells DemoHelper before success is set.
 * loadAllInfoFromHX refuses when nobody is logged in. The pin calls also post to LiveDataBus so
 * chat screens can refresh.
 */
package com.sollario.jiuyihao.em.common.repositories;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.common.net.Resource;

import java.util.List;
import java.util.Map;

/**
 * The chat account: signing in and out of the chat server, loading the local chat data, the
 * user's own profile on the chat server, and pinned messages.
 */
public class EMClientRepository extends BaseEMRepository {

    /**
     * Loads the conversations and groups kept on the device for the signed-in user and refreshes
     * the joined groups from the server in the background. success(true) once the local data is
     * loaded; error EM_NOT_LOGIN when nobody is signed in to the chat server.
     */
    public LiveData<Resource<Boolean>> loadAllInfoFromHX() {
        MutableLiveData<Resource<Boolean>> data = createLoading(null);
        // The loading value is replaced at once, so the caller sees the error without any SDK
        // work.
        if (!isLoggedIn()) {
            setValue(data, Resource.error(ErrorCode.EM_NOT_LOGIN, "not logged in", null));
            return data;
        }
        // Reading the local databases is kept off the main thread; success is posted from the pool
        // thread once both loads are done.
        runOnIOThread(() -> {
            getChatManager().loadAllConversations();
            getGroupManager().loadAllGroups();
            setValue(data, Resource.success(true));
        });
        // The server refresh is not awaited and its outcome is not reported (null callback), so
        // success can come before it ends.
        getGroupManager().asyncGetJoinedGroupsFromServer(null);
        return data;
    }

    /**
     * Signs in to the chat server as the user (the app's uid; the password is the phone
     * number). Signed in as that user already counts as success; signed in as another user, that
     * one is signed out first. success carries the user with his own nickname and avatar.
     * isTokenFlag is kept for the callers; the password is always sent as a password.
     */
    public LiveData<Resource<EaseUser>> loginToServer(String userName, String pwd, boolean isTokenFlag) {
        MutableLiveData<Resource<EaseUser>> data = createLoading(null);
        // An empty or null name fails before the client is touched.
        if (TextUtils.isEmpty(userName)) {
            setValue(data, Resource.error(EMError.INVALID_USER_NAME, "empty user name", null));
            return data;
        }
        String current = getCurrentUser();
        // When already signed in as this user, there is no second login and no loginSuccess call;
        // the stored profile is returned.
        if (TextUtils.equals(current, userName)) {
            setValue(data, Resource.success(currentUser(userName)));
            return data;
        }
        if (current != null) {
            // false is passed as unbindDeviceToken. login only starts once the sign-out succeeds,
            // and a failed sign-out ends the call with its error.
            DemoHelper.getInstance().logout(false, new EMCallBack() {
                @Override
                public void onSuccess() {
                    login(userName, pwd, data);
                }

                @Override
                public void onError(int code, String error) {
                    setValue(data, Resource.error(code, error, null));
                }
            });
        } else {
            login(userName, pwd, data);
        }
        return data;
    }

    private void login(String userName, String pwd, MutableLiveData<Resource<EaseUser>> data) {
        getClient().login(userName, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // loginSuccess returns before the success value is set.
                DemoHelper.getInstance().loginSuccess();
                setValue(data, Resource.success(currentUser(userName)));
            }

            @Override
            public void onError(int code, String error) {
                // USER_ALREADY_LOGIN with this very user now signed in counts as success; with
                // another user it stays an error.
                if (code == EMError.USER_ALREADY_LOGIN && TextUtils.equals(getCurrentUser(), userName)) {
                    setValue(data, Resource.success(currentUser(userName)));
                    return;
                }
                setValue(data, Resource.error(code, error, null));
            }
        });
    }

    private EaseUser currentUser(String userName) {
        EaseUser user = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        // The profile manager gives null when the client reports no user, so a bare user with the
        // id is returned instead.
        return user != null ? user : new EaseUser(userName);
    }

    /**
     * Signs out of the chat server (see DemoHelper.logout); success(true) when done.
     */
    public LiveData<Resource<Boolean>> logout(boolean unbindDeviceToken) {
        MutableLiveData<Resource<Boolean>> data = createLoading(null);
        // booleanCallBack turns the result into success(true) or the error.
        DemoHelper.getInstance().logout(unbindDeviceToken, booleanCallBack(data));
        return data;
    }

    /**
     * The profiles of the users on the chat server (nickname, avatar, ext), by user id.
     */
    public void fetchUserInfo(EMValueCallBack<Map<String, EMUserInfo>> callBack, String... userIds) {
        // The varargs arrive as an array, and the SDK callback is passed through untouched, so no
        // LiveData is involved.
        getUserInfoManager().fetchUserInfoByUserId(userIds, callBack);
    }

    /**
     * Sets one field of the signed-in user's profile on the chat server.
     */
    public void updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType type, String value, EMValueCallBack<String> callBack) {
        getUserInfoManager().updateOwnInfoByAttribute(type, value, callBack);
    }

    /**
     * Pins the message in its group; success(true) when done, and "group_pin_change" tells the
     * chat screens (event: the conversation id, message: the message id).
     */
    public LiveData<Resource<Boolean>> pinMassage(String msgId) {
        MutableLiveData<Resource<Boolean>> data = createLoading(null);
        getChatManager().asyncPinMessage(msgId, pinCallBack(msgId, data));
        return data;
    }

    /**
     * Unpins the message; results as for pinMassage.
     */
    public LiveData<Resource<Boolean>> unPinMessag(String msgId) {
        MutableLiveData<Resource<Boolean>> data = createLoading(null);
        getChatManager().asyncUnPinMessage(msgId, pinCallBack(msgId, data));
        return data;
    }

    private EMCallBack pinCallBack(String msgId, MutableLiveData<Resource<Boolean>> data) {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                // The result is set before the event. The event only goes out when the message is
                // found locally; without it the pin still succeeds but no screen is told.
                setValue(data, Resource.success(true));
                EMMessage message = getChatManager().getMessage(msgId);
                if (message != null) {
                    // postValue lets the event be sent from any thread.
                    LiveDataBus.get().with("group_pin_change").postValue(
                            EaseEvent.create(message.conversationId(), EaseEvent.TYPE.MESSAGE, msgId));
                }
            }

            @Override
            public void onError(int code, String error) {
                setValue(data, Resource.error(code, error, null));
            }
        };
    }

    /**
     * The pinned messages of a group, newest pin first. Only the answer is set (no loading
     * value), so an observer sees either the list or the error.
     */
    public LiveData<Resource<List<EMMessage>>> asyncGetPinnedMessagesFromServer(String conversationId) {
        MutableLiveData<Resource<List<EMMessage>>> data = new MutableLiveData<>();
        getChatManager().asyncGetPinnedMessagesFromServer(conversationId, valueCallBack(data));
        return data;
    }
}
