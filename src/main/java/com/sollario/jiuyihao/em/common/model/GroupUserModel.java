/*
 * Singleton facade that queues batches of group users and their extension beans on the
 * FetchGroupUserDbList task list, either appended at the back or placed at the front for high
 * priority. It keeps only the application context and passes both lists through unchanged.
 */
package com.sollario.jiuyihao.em.common.model;

import android.content.Context;

import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.room.DemoDbHelper;
import com.hyphenate.easeui.room.FetchGroupUserDbList;
import com.hyphenate.easeui.room.entity.GroupUserEntity;

import java.util.List;

public class GroupUserModel {
    private Context mContext;
    private static GroupUserModel instance;

    private GroupUserModel(Context context) {
        // The application context is kept so this long-lived singleton holds no Activity.
        mContext = context.getApplicationContext();
    }

    public static GroupUserModel getInstance(Context context) {
        if (instance == null) {
            synchronized (DemoDbHelper.class) {
                // The second null check stops two threads that both saw null outside the lock from
                // each building an instance.
                if (instance == null) {
                    instance = new GroupUserModel(context);
                }
            }
        }
        return instance;
    }

    public void upsertGroupUsersAndExtensions(List<GroupUserEntity> groupUsers, List<GroupExtensionBean> extensionBeans){
        FetchGroupUserDbList.getInstance().addUserTask(groupUsers,extensionBeans);
    }

    public void upsertGroupUsersAndExtensionsHighPriority(List<GroupUserEntity> groupUsers, List<GroupExtensionBean> extensionBeans){
        // Same hand-off as upsertGroupUsersAndExtensions, but through addFirstUserTask instead of
        // addUserTask.
        FetchGroupUserDbList.getInstance().addFirstUserTask(groupUsers,extensionBeans);
    }
}
