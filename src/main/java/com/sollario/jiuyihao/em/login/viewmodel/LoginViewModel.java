/*
 * Wraps the client repository's sign-in and sign-out LiveData in two single-source observables
 * that the screens watch. Each call passes the repository's result to the matching observable with
 * setSource. The view model keeps no login state of its own.
 */
package com.sollario.jiuyihao.em.login.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.hyphenate.easeui.domain.EaseUser;
import com.sollario.jiuyihao.em.common.livedatas.SingleSourceLiveData;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMClientRepository;

/**
 * Signing in to and out of the chat server for the login screens and the screens that keep the
 * chat login in step with the app login.
 */
public class LoginViewModel extends AndroidViewModel {
    private final EMClientRepository mRepository;
    private final SingleSourceLiveData<Resource<EaseUser>> loginObservable;
    private final SingleSourceLiveData<Resource<Boolean>> logoutObservable;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        mRepository = new EMClientRepository();
        loginObservable = new SingleSourceLiveData<>();
        logoutObservable = new SingleSourceLiveData<>();
    }

    /**
     * Results of loginEm: loading, then success with the signed-in user or the error.
     */
    public LiveData<Resource<EaseUser>> getEmLoginObservable() {
        return loginObservable;
    }

    /**
     * Signs in to the chat server as the app user uid; the password is his phone number.
     */
    public void loginEm(String uid, String password, boolean isTokenFlag) {
        // uid, password and isTokenFlag go to the repository as given, with no checks here.
        loginObservable.setSource(mRepository.loginToServer(uid, password, isTokenFlag));
    }

    /**
     * Results of logout: success(true) once signed out.
     */
    public LiveData<Resource<Boolean>> getEmLogoutObs() {
        return logoutObservable;
    }

    public void logout(boolean unbindDeviceToken) {
        // unbindDeviceToken is passed through unchanged; results arrive on getEmLogoutObs.
        logoutObservable.setSource(mRepository.logout(unbindDeviceToken));
    }
}
