/*
 * Base of the chat repositories: its getters reach the SDK managers through
 * EMClient.getInstance(), and its static helpers build the LiveData a repository returns. A call
 * typically starts with createLoading and hands booleanCallBack or valueCallBack to an
 * asynchronous SDK method. That callback then replaces the loading value with success or error
 * through setValue, which works from any thread.
 */
package com.sollario.jiuyihao.em.common.repositories;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMChatRoomManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.chat.EMUserInfoManager;
import com.sollario.jiuyihao.em.common.net.Resource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the chat repositories share: the SDK managers, and turning SDK callbacks into Resource
 * values of a LiveData. The SDK calls its callbacks on the main thread; work that reads the local
 * databases runs on a background thread (runOnIOThread).
 */
public class BaseEMRepository {
    /**
     * Shared by all repositories. A cached pool makes threads as needed and reuses idle ones, with
     * no upper bound; daemon threads do not keep the process from exiting.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "em-repository");
        thread.setDaemon(true);
        return thread;
    });

    protected EMClient getClient() {
        return EMClient.getInstance();
    }

    protected EMChatManager getChatManager() {
        return getClient().chatManager();
    }

    protected EMGroupManager getGroupManager() {
        return getClient().groupManager();
    }

    protected EMPushManager getPushManager() {
        return getClient().pushManager();
    }

    protected EMUserInfoManager getUserInfoManager() {
        return getClient().userInfoManager();
    }

    protected EMChatRoomManager getChatRoomManager() {
        return getClient().chatroomManager();
    }

    protected String getCurrentUser() {
        return getClient().getCurrentUser();
    }

    protected boolean isLoggedIn() {
        return getClient().isLoggedIn();
    }

    protected static void runOnIOThread(Runnable runnable) {
        IO.execute(runnable);
    }

    /**
     * Sets the value at once on the main thread; from another thread it is posted to it.
     */
    protected static <T> void setValue(MutableLiveData<T> data, T value) {
        // postValue defers to the main thread and keeps only the latest of several values posted
        // before it runs, so an observer may miss an intermediate loading value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    /**
     * A new LiveData holding a loading Resource.
     */
    protected static <T> MutableLiveData<Resource<T>> createLoading(T data) {
        MutableLiveData<Resource<T>> liveData = new MutableLiveData<>();
        // When called on the main thread, the loading value is already set when the LiveData is
        // returned, so an observer attached right away sees it.
        setValue(liveData, Resource.loading(data));
        return liveData;
    }

    /**
     * A callback that puts success(true) or the error into the LiveData.
     */
    protected static EMCallBack booleanCallBack(MutableLiveData<Resource<Boolean>> data) {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                setValue(data, Resource.success(true));
            }

            @Override
            public void onError(int code, String error) {
                // An error carries no data, so a value shown while loading is not kept.
                setValue(data, Resource.error(code, error, null));
            }
        };
    }

    /**
     * A callback that puts the value or the error into the LiveData.
     */
    protected static <T> EMValueCallBack<T> valueCallBack(MutableLiveData<Resource<T>> data) {
        return new EMValueCallBack<T>() {
            @Override
            public void onSuccess(T value) {
                setValue(data, Resource.success(value));
            }

            @Override
            public void onError(int code, String error) {
                setValue(data, Resource.error(code, error, null));
            }
        };
    }
}
