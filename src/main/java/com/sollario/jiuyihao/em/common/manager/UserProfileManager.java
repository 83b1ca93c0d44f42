/*
 * Keeps the signed-in user's nickname and avatar in two places. Each is written to the device
 * preferences at once, and then the chat server is asked to update its user info; the server's
 * answer is only logged by LogCallBack. getCurrentUserInfo reads the preferences back and builds
 * an EaseUser for the client's current user. The methods are synchronized on the one instance, so
 * these three calls run one at a time.
 */
package com.sollario.jiuyihao.em.common.manager;

import android.util.Log;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.PreferenceManager;

/**
 * The current user's own chat profile (nickname and avatar): kept on this device and sent to the
 * chat server's user info. Reached through DemoHelper.getUserProfileManager().
 */
public class UserProfileManager {
    private static final String TAG = UserProfileManager.class.getSimpleName();

    /**
     * Sets the current user's nickname; false for an empty one.
     */
    public synchronized boolean updateCurrentUserNickName(String nickname) {
        if (nickname == null || nickname.isEmpty()) {
            return false;
        }
        // The preference is written before the server call and stays set if the server later
        // fails; true only means both steps were started.
        PreferenceManager.getInstance().setCurrentUserNick(nickname);
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(
                EMUserInfo.EMUserInfoType.NICKNAME, nickname, new LogCallBack("nickname"));
        return true;
    }

    /**
     * Sets the current user's avatar URL; false for an empty one.
     */
    public synchronized boolean updateUserAvatar(String avatarUrl) {
        if (avatarUrl == null || avatarUrl.isEmpty()) {
            return false;
        }
        PreferenceManager.getInstance().setCurrentUserAvatar(avatarUrl);
        EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(
                EMUserInfo.EMUserInfoType.AVATAR_URL, avatarUrl, new LogCallBack("avatar"));
        return true;
    }

    /**
     * The current user with the nickname and avatar last set here (the username when no nickname
     * was set); null when nobody is signed in.
     */
    public synchronized EaseUser getCurrentUserInfo() {
        String username = EMClient.getInstance().getCurrentUser();
        if (username == null || username.isEmpty()) {
            return null;
        }
        EaseUser user = new EaseUser(username);
        String nickname = PreferenceManager.getInstance().getCurrentUserNick();
        // Example: user "u1" with no stored nickname gets the nickname "u1". The avatar is copied
        // as stored and may be null.
        user.setNickname(nickname == null || nickname.isEmpty() ? username : nickname);
        user.setAvatar(PreferenceManager.getInstance().getCurrentUserAvatar());
        return user;
    }

    /**
     * Reports the server's answer to the log only; what names the field in the message.
     */
    private static class LogCallBack implements EMValueCallBack<String> {
        private final String what;

        LogCallBack(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(String value) {
            Log.i(TAG, "update own " + what + " done");
        }

        @Override
        public void onError(int error, String errorMsg) {
            Log.e(TAG, "update own " + what + " failed: " + error + " " + errorMsg);
        }
    }
}
