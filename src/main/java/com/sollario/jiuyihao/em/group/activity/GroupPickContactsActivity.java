/*
 * Lists the contacts stored on the device, minus the signed-in user, lets the user tick them, and
 * hands the ticked usernames back to the caller. initIntent reads the group id before initView
 * builds the adapter, and initData loads only after that. This order lets loadContacts mark
 * current members in an adapter that already exists. The adapter keeps two sets, ticked users and
 * existing members, and onRightClick reads only the ticked one. The empty view's retry runs the
 * same load again.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.room.DemoDbHelper;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.group.adapter.GroupPickContactsAdapter;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks contacts (users kept on the device as contacts) to add to a group. With a "groupId"
 * extra, the group's members are shown checked. "确定" returns the picked usernames as a String
 * array under "newmembers" with RESULT_OK; subclasses (GroupPrePickActivity) do otherwise.
 */
public class GroupPickContactsActivity extends BaseInitActivity implements EaseTitleBar.OnRightClickListener, EmptyView2.NetRetryClickLisener {

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    protected GroupPickContactsAdapter adapter;
    protected String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_pick_contacts;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // Null when the extra is missing; loadContacts then marks no one as an existing member.
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("选择联系人");
        setRightText("确定");
        getTitleBar().setOnRightClickListener(this);
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_contact, 0, null, this);
        adapter = new GroupPickContactsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // A tap anywhere on the row toggles the pick; the adapter ignores taps on users already in
        // the group.
        adapter.setOnItemClickListener((a, view, position) -> adapter.toggle(position));
    }

    @Override
    protected void initData() {
        super.initData();
        loadContacts();
    }

    private void loadContacts() {
        List<EaseUser> contacts = new ArrayList<>();
        List<EaseUser> stored = DemoDbHelper.getInstance(this).getUserDao().loadContacts();
        String me = DemoHelper.getInstance().getCurrentUser();
        if (stored != null) {
            for (EaseUser user : stored) {
                // TextUtils.equals also copes with a null username. From stored [me, a, b] the
                // shown list becomes [a, b].
                if (!TextUtils.equals(user.getUsername(), me)) {
                    contacts.add(user);
                }
            }
        }
        if (!TextUtils.isEmpty(groupId)) {
            EMGroup group = DemoHelper.getInstance().getGroupManager().getGroup(groupId);
            if (group != null) {
                // Copied into a new list, so adding the owner leaves the group's own member list
                // untouched. If the owner is already among the members, the duplicate collapses in
                // the adapter's set.
                List<String> members = new ArrayList<>(group.getMembers());
                members.add(group.getOwner());
                // Set before setList, so the first bind already shows members checked and
                // disabled.
                adapter.setExistMembers(members);
            }
        }
        adapter.setList(contacts);
        // True only when at least one contact other than the signed-in user was found.
        emptyView2.responseEmptyView(contacts.size() > 0, null);
    }

    @Override
    public void onRightClick(View view) {
        // Only newly ticked users, in tick order; existing members are never included. With
        // nothing ticked the caller still gets RESULT_OK with an empty array.
        List<String> members = adapter.getSelectedMembers();
        setResult(RESULT_OK, new Intent().putExtra("newmembers", members.toArray(new String[0])));
        finish();
    }

    @Override
    public void noNetRetry() {
        loadContacts();
    }
}
