/*
 * A screen for choosing up to five plain group members (the owner, the current user and the admins
 * are filtered out) who may see a medical record, and then sending that record to the group.
 * Members come from GroupContactViewModel: each refreshData call leads to a fetch whose result
 * fills the full list and re-runs the current search, while group and contact events trigger a
 * refetch or a rebind. Three adapters share one selection: the full list, a search list shown only
 * while the input has focus, and a horizontal strip of chosen members. Each tap flips the entity's
 * isSelect flag and then updateBottomItem adds or removes it in the strip. The remove button opens
 * SendGroupDialog, and confirming it posts a SendBingLiBean over EventBus and pops several
 * activities.
 */
package com.sollario.jiuyihao.em.bingli.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.noober.background.view.BLTextView;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.bingli.SendGroupDialog;
import com.sollario.jiuyihao.em.bingli.adapter.RemoveGroupUserAdapter;
import com.sollario.jiuyihao.em.bingli.adapter.RemoveGroupUserHAdapter;
import com.sollario.jiuyihao.em.bingli.bean.SendBingLiBean;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.group.GroupHelper;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity listens to its own search field: as a TextWatcher it filters members on each
 * keystroke, and as a focus listener it switches between the full list and the search list.
 */
public class GroupRemoveUserActivity extends BaseInitActivity implements TextWatcher, View.OnFocusChangeListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.mRecyclerViewSearch)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.tv_remove)
    BLTextView tvRemove;
    @BindView(R.id.constraint1)
    ConstraintLayout constraintSelect;
    @BindView(R.id.tv_select_max)
    TextView tvSelectMax;
    @BindView(R.id.input_edit)
    EditText inputEdit;

    /**
     * Record name and id come from the launching intent and are only forwarded into the dialog and
     * the SendBingLiBean.
     */
    private String mediacalName;
    private String medicalId;
    private EMGroup group;

    /**
     * Two instances of the same adapter class: the first holds the full filtered member list, and
     * the second holds the search results drawn from the first through searchUser.
     */
    private RemoveGroupUserAdapter removeGroupUserAdapter;
    private RemoveGroupUserAdapter removeGroupUserSelectAdapter;
    /**
     * The strip of chosen members; its data size is the selection count checked against the limit
     * of 5, and getGroupmebmers gives the chosen usernames.
     */
    private RemoveGroupUserHAdapter removeHAdapter;
    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerViewList;

    private String groupId;
    private GroupContactViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_remove_user;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    public void finish() {
        // While searching, a back or finish request only leaves search mode: clearFocus drops the
        // focus, and onFocusChange then hides the search list. A second request then really
        // finishes.
        if (mRecyclerViewSearch.getVisibility() == View.VISIBLE) {
            clearFocus();
            return;
        }
        super.finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("选择成员管理");
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnFocusChangeListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        groupId = getIntent().getStringExtra("groupid");
        medicalId = getIntent().getStringExtra("medical_id");
        mediacalName = getIntent().getStringExtra("medical_name");
        // Adapters must exist before the observers below are registered, because onSuccess writes
        // straight into all three of them.
        iniAdapter();


        viewModel = new ViewModelProvider(this).get(GroupContactViewModel.class);
        viewModel.getGroupNoDataMember().observe(this, resource ->
                parseResource(resource, new OnResourceParseCallback<List<EaseUser>>() {
                    @Override
                    public void onSuccess(List<EaseUser> data) {
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        EaseUser owner = null;
                        EaseUser currentUser = null;
                        // Each member is checked against the owner and the current user; the group
                        // is looked up afresh on every pass, so the owner is found only when the
                        // group manager knows groupId.
                        for (EaseUser member : data) {
                            if (GroupHelper.isOwner(DemoHelper.getInstance().getGroupManager().getGroup(groupId), member.getUsername())) {
                                owner = member;
                            }
                            if (member.getUsername().equals(DemoHelper.getInstance().getCurrentUser())) {
                                currentUser = member;
                            }
                        }
                        if (currentUser != null) {
                            data.remove(currentUser);
                        }
                        if (owner != null) {
                            data.remove(owner);
                        }

                        // Refreshes the group field so that admins are dropped using the latest
                        // cached admin list; if the group is not cached, admins stay in the list.
                        getGroup();
                        if (group != null) {
                            List<String> adminList = group.getAdminList();
                            if (adminList != null && !adminList.isEmpty()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    data.removeIf(member -> {
                                        if (adminList.contains(member.getUsername())) {
                                            return true;
                                        }
                                        return false;
                                    });
                                }
                            }
                        }
                        // The chosen members are carried over to the new entities by username, so
                        // the strip and the isSelect flags stay in step after a refetch.
                        List<GroupUserEntity> users = GroupUserEntity.parseList(data);
                        List<GroupUserEntity> selected = new ArrayList<>();
                        // Example: if "a" and "c" were chosen before a refetch and "c" has since
                        // left the group, only "a" is matched, so the strip shrinks to one entry
                        // and its count text updates.
                        for (String username : removeHAdapter.getGroupmebmers()) {
                            for (GroupUserEntity entity : users) {
                                if (username.equals(entity.getUsername())) {
                                    entity.isSelect = true;
                                    selected.add(entity);
                                }
                            }
                        }
                        removeHAdapter.setList(selected);
                        removeGroupUserAdapter.setList(users);
                        // Re-filters with the current input so the search list shows the new
                        // entities and not stale objects from before the refetch.
                        removeGroupUserSelectAdapter.setList(removeGroupUserAdapter.searchUser(inputEdit.getText().toString()));
                        // A null argument leaves the strip's contents unchanged and only updates
                        // the bar's visibility and count.
                        updateBottomItem(null);
                    }

                    @Override
                    public void hideLoading() {
                        super.hideLoading();

                    }
                }));
        viewModel.getMessageObservable().with("message_change",
                EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }

            refreshData();


        });
        viewModel.getMessageObservable().with("group_change",
                EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }

            // A group_change event that is a group leave closes the screen, while any other group
            // change refetches the members.
            if (event.isGroupLeave()) {
                finish();
            } else if (event.isGroupChange()) {
                refreshData();
            }

        });


        LiveDataBus.get().with("contact_update", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (event != null && removeGroupUserAdapter != null) {
                        // A partial rebind with the "nick" payload across every row, so that the
                        // adapter can refresh display names without resetting the list.
                        removeGroupUserAdapter.notifyItemRangeChanged(0, removeGroupUserAdapter.getItemCount(), "nick");
                    }
                });
        // Starts the first fetch; the list stays empty until getGroupNoDataMember delivers to
        // onSuccess.
        refreshData();

    }

    private void refreshData() {
        // Fire-and-forget: the result arrives only through the getGroupNoDataMember observer
        // registered in initData.
        viewModel.getGroupMemberNoUser(groupId);
    }

    private void getGroup() {
        group = DemoHelper.getInstance().getGroupManager().getGroup(groupId);
    }

    private void iniAdapter() {


        removeGroupUserAdapter = new RemoveGroupUserAdapter(groupId);
        removeGroupUserSelectAdapter = new RemoveGroupUserAdapter(groupId);


        removeHAdapter = new RemoveGroupUserHAdapter();
        LinearLayoutManager ll = new LinearLayoutManager(this);
        ll.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewList.setLayoutManager(ll);
        mRecyclerViewList.setAdapter(removeHAdapter);
        // The empty view shows while no member is chosen, and it hides together with the bottom
        // bar through updateBottomItem.
        removeHAdapter.setEmptyView(R.layout.empty_ver_data);
        removeHAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap in the strip always deselects: the item is selected because it is in the
                // strip, so the flip clears it and updateBottomItem then finds it present and
                // removes it.
                GroupUserEntity groupUserEntity = removeHAdapter.getItem(position);
                groupUserEntity.isSelect = !groupUserEntity.isSelect;
                removeGroupUserAdapter.notifyDataSetChanged();
                removeGroupUserSelectAdapter.notifyDataSetChanged();
                updateBottomItem(groupUserEntity);
            }
        });


        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSearch.setAdapter(removeGroupUserSelectAdapter);
        removeGroupUserSelectAdapter.setEmptyView(R.layout.empty_search_data);
        removeGroupUserSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GroupUserEntity groupUserEntity = removeGroupUserSelectAdapter.getItem(position);
                // Deselecting from the search list also leaves search mode, while selecting keeps
                // the user in the search so they can pick more.
                if (groupUserEntity.isSelect) {
                    groupUserEntity.isSelect = !groupUserEntity.isSelect;
                    removeGroupUserSelectAdapter.notifyItemChanged(position);
                    clearFocus();
                    removeGroupUserAdapter.notifyDataSetChanged();
                    updateBottomItem(groupUserEntity);


                } else {
                    // Selection is capped at 5: with five already in the strip, a tap on an
                    // unselected row changes nothing, while deselecting is always allowed.
                    if (removeHAdapter.getData().size() < 5) {
                        groupUserEntity.isSelect = !groupUserEntity.isSelect;
                        removeGroupUserSelectAdapter.notifyItemChanged(position);
                        removeGroupUserAdapter.notifyDataSetChanged();
                        updateBottomItem(groupUserEntity);
                    }
                }

            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(removeGroupUserAdapter);
        removeGroupUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GroupUserEntity groupUserEntity = removeGroupUserAdapter.getItem(position);
                // Same toggle as the search list, minus leaving search, so the cap of 5 holds
                // whichever list the tap comes from.
                if (groupUserEntity.isSelect) {
                    groupUserEntity.isSelect = !groupUserEntity.isSelect;
                    removeGroupUserAdapter.notifyItemChanged(position);
                    updateBottomItem(groupUserEntity);

                } else {
                    if (removeHAdapter.getData().size() < 5) {
                        groupUserEntity.isSelect = !groupUserEntity.isSelect;
                        removeGroupUserAdapter.notifyItemChanged(position);
                        updateBottomItem(groupUserEntity);
                    }
                }
            }
        });
    }

    /**
     * Opening the confirmation dialog does the rest; showSendDialog reads the chosen members from
     * the strip again rather than from the argument.
     */
    protected void removeFromGroup(ArrayList<String> groupmebmers) {

        showSendDialog();

    }


    /**
     * 更新底部选择条
     */
    private void updateBottomItem(GroupUserEntity bean) {
        // The strip acts as a toggle set: a bean already present is removed, and any other bean is
        // appended, so the order of taps becomes the order in the strip.
        if (bean != null) {

            if (removeHAdapter.getData().contains(bean)) {
                removeHAdapter.remove(bean);
            } else {
                removeHAdapter.addData(bean);
            }

        }
        List<GroupUserEntity> data = removeHAdapter.getData();
        if (data != null && data.size() > 0) {
            constraintSelect.setVisibility(View.VISIBLE);
        } else {
            constraintSelect.setVisibility(View.GONE);
        }

        // The count text is formatted from the select_max_hint string resource with the current
        // strip size, for example 3 after three picks.
        tvSelectMax.setText(getResources().getString(R.string.select_max_hint, removeHAdapter.getData().size()));
    }

    @OnClick({R.id.constraint, R.id.img_clear, R.id.tv_remove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.constraint: {
                clearFocus();
                break;
            }
            case R.id.img_clear: {
                // Setting null text fires onTextChanged with an empty string, which hides the
                // clear icon and refills the search list for an empty query.
                inputEdit.setText(null);
                break;
            }

            case R.id.tv_remove: {
                ArrayList<String> groupmebmers = removeHAdapter.getGroupmebmers();
                // The remove button does nothing while no member is chosen.
                if (groupmebmers.size() > 0) {
                    removeFromGroup(groupmebmers);
                }

                break;
            }
        }
    }

    private void clearFocus() {
        // The text is cleared before focus is dropped, so the search list is reset to the empty
        // query while it is being hidden.
        inputEdit.setText(null);
        inputEdit.clearFocus();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString();
        if (string.length() > 0) {
            imgClear.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the input does
            // not shift as typing starts and stops.
            imgClear.setVisibility(View.INVISIBLE);
        }
        List<GroupUserEntity> groupUserEntities = removeGroupUserAdapter.searchUser(s.toString());
        removeGroupUserSelectAdapter.setList(groupUserEntities);


    }

    private void showSendDialog() {
        // Stored uids for this group from PreferenceManager; they are only handed on to the
        // dialog.
        List<String> groupUid = PreferenceManager.getInstance().getGroupUid(groupId, App.getInstance());
        if (removeHAdapter.getData().size() > 0) {
            List<String> selectUser = removeHAdapter.getGroupmebmers();
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            // If the group is not in the local cache, the method returns without showing a dialog
            // or a toast.
            if (group == null) {
                return;
            }

            // The allowed list is the chosen members plus the owner and every admin, so the count
            // shown in the dialog includes them; for example, 2 chosen, one owner and 3 admins
            // give 6.
            selectUser.add(group.getOwner());
            selectUser.addAll(group.getAdminList());


            SendGroupDialog dialog1=new SendGroupDialog(GroupRemoveUserActivity.this,mediacalName,group.getGroupName(),groupUid, group.getGroupId(),selectUser.size());
            dialog1.setInnerListener(new DoubleDialog.InnerListener() {
                @Override
                public void ok() {
                    if(selectUser!=null&&!selectUser.isEmpty()){
                        SendBingLiBean sendBingLiBean=new SendBingLiBean();
                        // The current user's uid is appended only on confirm, after the dialog has
                        // already shown the count.
                        selectUser.add(UserVoUtil.getUserInfo().getUid());
                        sendBingLiBean.setAllowUidList(selectUser);
                        sendBingLiBean.setId(medicalId);
                        sendBingLiBean.setMedicalName(mediacalName);
                        sendBingLiBean.setUid(UserVoUtil.getUserInfo().getUid());
                        // The record is handed off as an AnyEvent with type 14 on the default
                        // EventBus, so a subscriber elsewhere does the sending.
                        AnyEvent anyEvent = new AnyEvent(14, sendBingLiBean);
                        EventBus.getDefault().post(anyEvent);
                        // After posting, the flow's earlier screens are popped by class, followed
                        // by a final pop() with no argument.
                        ActivityManager.pop(BingLiDetailActivity.class);
                        ActivityManager.pop(MyBingLiActivity.class);
                        ActivityManager.pop(SelectSendTypeActivity.class);
                        ActivityManager.pop();

                    }


                }
            });
            dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
            dialog1.show();

        } else {
            ToastUtils.showLong("请选择可见成员");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        uiChange(hasFocus);

    }

    private void uiChange(boolean focus) {
        if (focus) {
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewSearch.setVisibility(View.GONE);
        }
    }
}
