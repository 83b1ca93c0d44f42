/*
 * Lets the splash screen observe, as a Boolean Resource, the outcome of the repository's
 * loadAllInfoFromHX; each getLoginData call asks the repository again and nothing is cached here.
 */
package com.sollario.jiuyihao.em;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.common.repositories.EMClientRepository;

public class SplashViewModel extends AndroidViewModel {


    private EMClientRepository mRepository;

    public SplashViewModel(Application application) {
        super(application);
        mRepository = new EMClientRepository();
    }

    public LiveData<Resource<Boolean>> getLoginData() {
        return mRepository.loadAllInfoFromHX();
    }
}
