/*
 * Shows a group's members in a list and returns the tapped one to the caller. The caller starts it
 * with actionStartForResult, which passes the group id under "groupid" for initIntent to read.
 * initData then observes the view model's member LiveData, and requestData asks for the members
 * through the empty view. Every loading or success result rebuilds the list without the signed-in
 * user, while errors only refresh the empty view. A tap goes through pick, which fills an EaseUser
 * from the cached profile, sets it as the result and finishes.
 */
package com.sollario.jiuyihao.em.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.group.adapter.GroupAllUserAdapter;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the group member to @mention, opened when "@" is typed in a group chat. The pick goes
 * back as an EaseUser under "username" with RESULT_OK; the user himself is not offered.
 */
public class PickAtUserActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private String groupId;
    private GroupContactViewModel viewModel;
    private GroupAllUserAdapter userAdapter;

    /**
     * The result comes back to this fragment's onActivityResult under requestCode, and the
     * "groupid" key must match the one initIntent reads.
     */
    public static void actionStartForResult(Fragment fragment, String groupId, int requestCode) {
        Intent starter = new Intent(fragment.getContext(), PickAtUserActivity.class);
        starter.putExtra("groupid", groupId);
        fragment.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_at_user;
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
        // This is null if the caller did not set the extra, and it is passed on unchanged to the
        // adapter and to the member request.
        groupId = intent.getStringExtra("groupid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("选择提醒的人");
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        // The adapter also gets the group id, and its rows are GroupUserEntity items that only
        // updateUserList sets.
        userAdapter = new GroupAllUserAdapter(groupId);
        userAdapter.setAnimationEnable(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(userAdapter);
        // A tap hands the row's entity to pick, which returns early if that entity is null.
        userAdapter.setOnItemClickListener((adapter, view, position) -> pick(userAdapter.getItem(position)));
    }

    @Override
    protected void initData() {
        super.initData();
        viewModel = new ViewModelProvider(this).get(GroupContactViewModel.class);
        // onLoading redraws as well as onSuccess, so any data that comes with the loading state is
        // shown before the final result.
        viewModel.getGroupNoDataMember().observe(this, response -> parseResource(response,
                new OnResourceParseCallback<List<EaseUser>>() {
                    @Override
                    public void onSuccess(List<EaseUser> data) {
                        updateUserList(data);
                    }

                    @Override
                    public void onLoading(List<EaseUser> data) {
                        super.onLoading(data);
                        updateUserList(data);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // This keeps whatever list is already shown, because the empty view
                        // reports content whenever the adapter still holds members from an earlier
                        // load.
                        emptyView2.responseEmptyView(userAdapter.getData().size() > 0, null);
                    }
                }));
        requestData();
    }

    private void requestData() {
        // The member request runs from the empty view's syncBack, and noLogin does nothing here.
        // Both the first load and noNetRetry come through this method.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void noLogin() {
            }

            @Override
            public void syncBack() {
                // Results arrive on getGroupNoDataMember, which initData observes.
                viewModel.getGroupMemberNoUser(groupId);
            }
        });
    }

    /**
     * Each call rebuilds the whole list. For example, members a, me and b give a and b, where me
     * is the signed-in user's name. Null data gives an empty list, so the empty view shows.
     */
    private void updateUserList(List<EaseUser> data) {
        List<GroupUserEntity> members = new ArrayList<>();
        if (data != null) {
            String me = DemoHelper.getInstance().getCurrentUser();
            for (GroupUserEntity entity : GroupUserEntity.parseList(data)) {
                // TextUtils.equals accepts null names, so a member without a name is kept unless
                // the current user is also null.
                if (!TextUtils.equals(entity.getUsername(), me)) {
                    members.add(entity);
                }
            }
        }
        userAdapter.setList(members);
        emptyView2.responseEmptyView(members.size() > 0, null);
    }

    /**
     * The result always carries the username. Nickname and avatar come from the cached profile
     * when one exists; otherwise only the member's own nickname is copied and the avatar stays
     * unset.
     */
    private void pick(GroupUserEntity member) {
        if (member == null) {
            return;
        }
        EaseUser user = new EaseUser(member.getUsername());
        EaseUser profile = DemoHelper.getInstance().getUserInfo(member.getUsername());
        if (profile != null) {
            user.setNickname(profile.getNickname());
            user.setAvatar(profile.getAvatar());
        } else {
            user.setNickname(member.getNickname());
        }
        // The caller reads the EaseUser back from the "username" extra.
        setResult(RESULT_OK, new Intent().putExtra("username", user));
        finish();
    }

    @Override
    public void noNetRetry() {
        requestData();
    }
}
