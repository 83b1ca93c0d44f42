/*
 * Passes profile reads and own-profile writes to the client repository through callbacks rather
 * than LiveData. Every write goes through update. On success, update builds a member record
 * holding only the signed-in username and the changed field. It hands that record to the helper's
 * insert before calling the caller back. Failures skip the local step and go straight to the
 * caller.
 */
package com.sollario.jiuyihao.em.group.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.em.common.repositories.EMClientRepository;

import java.util.Map;

/**
 * The signed-in user's own profile on the chat server as the group members see it: nickname,
 * avatar and ext (his per-group data). A successful change is also put into the local member
 * cache, so the app shows it at once.
 */
public class GroupUserViewModel extends AndroidViewModel {
    private final EMClientRepository mRepository;

    public GroupUserViewModel(@NonNull Application application) {
        super(application);
        mRepository = new EMClientRepository();
    }

    /**
     * The profiles of the users on the chat server, by user id.
     */
    public void getGroupUserInfo(EMValueCallBack<Map<String, EMUserInfo>> callBack, String... userIds) {
        // Nothing is cached here; each call asks the repository again and answers through the
        // given callback.
        mRepository.fetchUserInfo(callBack, userIds);
    }

    public void updateOwnInfoByAttributeNick(String nickname, EMValueCallBack<String> callBack) {
        update(EMUserInfo.EMUserInfoType.NICKNAME, nickname, callBack);
    }

    public void updateOwnInfoByAttrAvatar(String avatarUrl, EMValueCallBack<String> callBack) {
        update(EMUserInfo.EMUserInfoType.AVATAR_URL, avatarUrl, callBack);
    }

    public void updateOwnInfoByAttributeExt(String ext, EMValueCallBack<String> callBack) {
        update(EMUserInfo.EMUserInfoType.EXT, ext, callBack);
    }

    private void update(EMUserInfo.EMUserInfoType type, String value, EMValueCallBack<String> callBack) {
        mRepository.updateOwnInfoByAttribute(type, value, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Read at success time. With no signed-in user the local write is skipped, but the
                // caller still hears of the success.
                String me = EMClient.getInstance().getCurrentUser();
                if (me != null) {
                    // A fresh entity: only the username and the field just changed are set on it.
                    GroupUserEntity entity = new GroupUserEntity();
                    entity.setUsername(me);
                    if (type == EMUserInfo.EMUserInfoType.NICKNAME) {
                        entity.setNickname(value);
                    } else if (type == EMUserInfo.EMUserInfoType.AVATAR_URL) {
                        entity.setAvatar(value);
                    } else {
                        entity.setExt(value);
                    }
                    DemoHelper.getInstance().insert(entity);
                }
                // A null callback is allowed, and the local cache is still updated before this
                // check.
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (callBack != null) {
                    callBack.onError(error, errorMsg);
                }
            }
        });
    }
}
