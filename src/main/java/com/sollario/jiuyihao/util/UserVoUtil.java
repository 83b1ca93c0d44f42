/*
 * Stores the user object in the "userVo" preferences under one key and derives login state from
 * it. Clearing first removes the user's push tags and signs off analytics, then deletes the stored
 * object.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.text.TextUtils;

import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.jpush.JpushUtil;
import com.sollario.jiuyihao.umeng.UAUmentUtil;

public class UserVoUtil {

    private static final String USER_KEY = "user_key";

    private static PreferenceUtil getPreferenceUtil(){
        return new PreferenceUtil(App.getInstance(), "userVo");
    }

    public static void saveUserInfo(UserVo vo){
        getPreferenceUtil().putObject(USER_KEY, vo);
    }

    public static boolean isLogin(){
        if(getUserInfo()== null){
            return false;
        }
        // A stored user with a null or empty token counts as logged out.
        return !TextUtils.isEmpty(getUserInfo().getToken());
    }

    public static UserVo getUserInfo(){
        return getPreferenceUtil().getObject(USER_KEY, UserVo.class);
    }

    /**
     * 清除用户信息
     */
    public static void cleanUserInfo(Context context){

        if (getUserInfo() != null){
            // Any exception from the tag removal or sign-off is swallowed, so the stored user is
            // always removed below.
            try {
                JpushUtil.deleteTags(getUserInfo().getUid(), context);//退出登录 删除用户Tags
                //友盟解除绑定
                UAUmentUtil.getInstance().umengSignOff();
            } catch (Exception e) {
            }
        }
        getPreferenceUtil().remove(USER_KEY);
    }
}
