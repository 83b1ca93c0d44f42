/*
 * Contact picker shown before a group exists; confirming passes the chosen members to
 * NewGroupActivity and closes itself.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * 建群前的拉人界面
 */

public class GroupPrePickActivity extends GroupPickContactsActivity {
    public static void actionStart(Context mContext) {
        mContext.startActivity(new Intent(mContext, GroupPrePickActivity.class));
    }

    @Override
    public void onRightClick(View v) {
        List<String> list = adapter.getSelectedMembers();
        // An empty or missing selection becomes null instead of an empty array.
        String[] members = (list != null && !list.isEmpty()) ? list.toArray(new String[0]) : null;
        NewGroupActivity.actionStart(this, members);
        finish();
    }
}
