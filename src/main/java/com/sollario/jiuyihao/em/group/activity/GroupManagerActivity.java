/*
 * Shows and edits the settings of one group chat whose id comes from the "groupId" intent extra.
 * The screen shows the first 18 unique members, the group name, the user's mark and nickname, the
 * announcement and the welcome text, plus switches for pinning, blocking pushes and the disabled
 * state. initIntent sets groupId, initView builds the member adapter, and initData wires the
 * ViewModel and LiveDataBus observers before starting the loads. Most views are filled only after
 * getGroupObservable delivers the group, which is stored in the shared field group. Leaving the
 * group removes its id from the user's EXT attribute before the screen closes and "group_leave" is
 * posted.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.MD5;
import com.lxj.xpopup.XPopup;
import com.tencent.bugly.crashreport.BuglyLog;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.group.DiffGroupUser;
import com.sollario.jiuyihao.em.group.GroupHelper;
import com.sollario.jiuyihao.em.group.adapter.GroupListAdapter;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.em.search.SearchGroupChatActivity;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.util.DensityUtil;
import com.sollario.jiuyihao.util.ImageCacheUtil;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.util.LoginDialogUtil;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.weight.EmptyView2;
import com.sollario.jiuyihao.weight.FullyGridLayoutManager;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

public class GroupManagerActivity extends BaseInitActivity implements CompoundButton.OnCheckedChangeListener, EmptyView2.NetRetryClickLisener {
    @BindView(R.id.tv_exit)
    TextView tvExitOrDis;

    @BindView(R.id.tv_gPublic)
    TextView tvGPublic;
    @BindView(R.id.tv_gPublic_show)
    TextView tvPublicShow;

    @BindView(R.id.tv_gName)
    TextView tvGroupName;

    @BindView(R.id.switch_top)
    Switch switchTop;

    @BindView(R.id.switch_group)
    Switch switchGroup;

    @BindView(R.id.switch_group_disable)
    Switch switchGroupDisable;

    @BindView(R.id.clv_mu)
    ConstraintLayout constraintLayoutMu;

    @BindView(R.id.tv_groupMark)
    TextView tvGroupMark;

    @BindView(R.id.tv_gWelcome)
    TextView tvWelcome;
    @BindView(R.id.tv_gWelcome_show)
    TextView tvWelcomeShow;
    @BindView(R.id.clv_gWelcome)
    ConstraintLayout clvGWelcome;
    @BindView(R.id.clv_gManager)
    ConstraintLayout groupManager;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_gNickName)
    TextView tvGNickName;

    @BindView(R.id.clv_gNickName)
    ConstraintLayout clvGNickName;

    @BindView(R.id.clv_share_file)
    ConstraintLayout clvShareFile;

    @BindView(R.id.clv_gPublic)
    ConstraintLayout clvGPublic;

    @BindView(R.id.clv_record)
    ConstraintLayout clvRecord;

    @BindView(R.id.clv_group)
    ConstraintLayout clvGroup;

    @BindView(R.id.clv_black)
    ConstraintLayout constraintLayoutBlack;

    private GroupListAdapter groupListAdapter;
    private GroupContactViewModel contactViewModel;
    private GroupDetailViewModel detailViewModel;
    /**
     * Null until the first successful group load in initData; click handlers check it before using
     * group data.
     */
    private EMGroup group;
    /**
     * Read once from the intent; it keys the conversation, the push check, the member and group
     * loads, and the MD5 keys for the stored mark and nickname.
     */
    private String groupId;
    private String title;
    /**
     * The group conversation; a non-empty timestamp in its ext field means the chat is pinned.
     */
    private EMConversation conversation;
    /**
     * True from the end of initData until the first successful group load; only while it is true
     * does a load error switch the empty view to its network-error state.
     */
    private boolean isFistrSet;
    private MessageViewModel messageViewModel;
    private String cusor = null;

    /**
     * The deduplicated member list rebuilt on every member update; only its first 18 entries reach
     * the adapter.
     */
    private ArrayList<MultiItemEntity> list;

    @BindView(R.id.constraintLayout1)
    ConstraintLayout constraintLayout1;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout2;
    @BindView(R.id.constraintLayout5)
    ConstraintLayout constraintLayout5;
    @BindView(R.id.textView4)
    TextView textView4;

    /**
     * Null when no mark is stored; passed to the mark editor as the current value.
     */
    private String groupMark;

    private String groupUserNickName;

    @BindView(R.id.empty_view)
    EmptyView2 emptyView2;

    /**
     * Applies the themed status bar colour before the content is set up.
     */
    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        this.setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }


    /**
     * 是否是群主
     */
    private boolean isOwner() {
        // Uses whatever group was last loaded, so the answer follows the latest successful load.
        return GroupHelper.isOwner(group);
    }

    @Override
    protected void initData() {
        super.initData();

        // ViewModelProvider(this) scopes each ViewModel to this activity, so each get returns the
        // same instance for its lifetime.
        detailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        contactViewModel = new ViewModelProvider(this).get(GroupContactViewModel.class);

        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);

        // Both switches need only groupId and local data, so they are set before the group
        // arrives.
        setBlockMessage();
        setSwitchTop();
        // Of these "group_change" events, loadList acts only on group-mark events.
        messageViewModel.getMessageChange().with("group_change", EaseEvent.class).observe(this, this::loadList);

        // The "nick" payload asks the adapter to rebind every item partially, so changed contact
        // names show without rebuilding the grid.
        LiveDataBus.get().with("contact_update", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }

            if (event != null) {
                groupListAdapter.notifyItemRangeChanged(0, groupListAdapter.getItemCount(), "nick");
            }
        });

        // Type 1 items are EaseUser members; tapping the current user does nothing, while tapping
        // anyone else opens that member's info in this group.
        groupListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity data = groupListAdapter.getItem(position);
            if (data.getItemType() == 1) {
                EaseUser easeUser = (EaseUser) data;
                if (!TextUtils.equals(easeUser.getUsername(), DemoHelper.getInstance().getCurrentUser())) {
                    IntentUtil.startGroupUserInfoActivity(this, groupId, easeUser.getUsername());
                }
            }
        });

        // The event's message carries an id for notifyItem; this local groupId shadows the field.
        // Own nickname row is refreshed afterwards.
        LiveDataBus.get().with("nick_name_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }

            if (event != null) {
                String groupId = event.message;
                if (!TextUtils.isEmpty(groupId))
                    groupListAdapter.notifyItem(groupId);
                setGroupUserNickName();
            }
        });

        LiveDataBus.get().with("message_change", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }

            if (event != null) {
                groupListAdapter.notifyItemRangeChanged(0, groupListAdapter.getItemCount(), "nick");
            }
        });

        // 监测成员初始化
        contactViewModel.getGroupNoDataMember().observe(this, listResource -> {
            parseResource(listResource, new OnResourceParseCallback<List<EaseUser>>() {
                @Override
                public void onSuccess(List<EaseUser> data) {
                    updateGroupListAdapter(data);
                }

                @Override
                public void onLoading(List<EaseUser> data) {
                    super.onLoading(data);
                    updateGroupListAdapter(data);
                }
            });
        });

        detailViewModel.offPushObservable().observe(this, resource -> {
            boolean change = resource;
        });

        // A successful load stores the group and fills every group-dependent view.
        detailViewModel.getGroupObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<EMGroup>(true) {
                @Override
                public void onSuccess(EMGroup data) {
                    isFistrSet = false;
                    // Tells the empty view the request succeeded, so any earlier error state is
                    // cleared.
                    emptyView2.responseEmptyView(true, null);
                    group = data;

                    setSwitchGroupDisable(group);
                    initGroupView();
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    if (isFistrSet) {
                        BuglyLog.e(code + "", error);
                        ExceptionHandle.ResponeThrowable responeThrowable = new ExceptionHandle.ResponeThrowable(new ConnectException() , 1002);
                        emptyView2.responseEmptyView(false, responeThrowable);
                    }
                }
            });
        });

        // A leave event for this group closes the group screens; other group changes reload the
        // details.
        detailViewModel.getMessageChangeObservable().
                with("group_change", EaseEvent.class)
                .observe(this, change -> {
                    if (change.isGroupLeave() && TextUtils.equals(groupId, change.message)) {
                        IntentUtil.finishGroup();
                    } else if (change.isGroupChange()) {
                        loadGroup();
                    }
                });

        // After leaving on the server, the group id is removed from the user's EXT attribute; only
        // once that upload succeeds does the screen close and post "group_leave". If the upload
        // fails, the screen stays open.
        detailViewModel.getLeaveGroupObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    GroupUserEntity currentUser = GroupUserEntity.parseParent(DemoHelper.getInstance().getGroupUserById(EMClient.getInstance().getCurrentUser()));
                    currentUser.clearGroupId(groupId);
                    EMClient.getInstance().userInfoManager().updateOwnInfoByAttribute(EMUserInfo.EMUserInfoType.EXT, currentUser.getExt(), new EMValueCallBack<String>() {
                        @Override
                        public void onSuccess(String value) {
                            finish();
                            LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_leave", EaseEvent.TYPE.GROUP, groupId));

                        }

                        @Override
                        public void onError(int error, String errorMsg) {
                        }
                    });
                }
            });


        });

        // Any successful refresh reloads the group details and announcement.
        detailViewModel.getRefreshObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    loadGroup();
                }
            });
        });

        detailViewModel.getAnnouncementObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    setGroupPublic(data);
                }
            });
        });

        // Set before the first load so that its failure appears in the empty view.
        isFistrSet = true;
        // The empty view's sync callback triggers loadGroup, which starts the group load.
        requestCity();
        loadGrouMember();
    }

    private void updateGroupListAdapter(List<EaseUser> data) {
        // Adapter data is changed on the main thread, where RecyclerView updates must happen.
        EaseThreadManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                list = new ArrayList<>();
                // Removes entries that repeat a "username" before counting.
                list.addAll(EaseCommonUtils.delRepeat2("username", data));
                List<MultiItemEntity> copyDataList = new ArrayList<>();
                // Only the first 18 entries are kept, three full rows of the six-column grid; e.g.
                // 25 entries with 2 repeats leave 23, and 18 are shown.
                for (int i = 0; i < list.size(); i++) {
                    if (i < 18) {
                        copyDataList.add(list.get(i));
                    }
                }
                // setDiffNewData compares against the old list with DiffGroupUser and updates only
                // changed cells.
                groupListAdapter.setDiffNewData(copyDataList);
            }
        });
    }

    private synchronized void loadList(EaseEvent change) {
        if (change == null) {
            return;
        }

        if (change.isMessageChange() || change.isNotifyChange() ||
                change.isGroupLeave() || change.isChatRoomLeave() ||
                change.isContactChange() || change.type == EaseEvent.TYPE.CHAT_ROOM) {
        } else if (change.isGroupChange()) {
        }

        // A mark change refreshes the mark row and the title built from it.
        if (change.isGroupMark()) {
            setGroupMark();
        }
    }


    /**
     * Requests both the details and the announcement; their results arrive through the
     * getGroupObservable and getAnnouncementObservable observers.
     */
    private synchronized void loadGroup() {
        detailViewModel.getGroup(groupId);
        detailViewModel.getGroupAnnouncement(groupId);

    }

    private void loadGrouMember() {
        contactViewModel.getGroupMemberNoUser(groupId);
    }

    /**
     * 初始化群组页面
     */
    private void initGroupView() {
        /**
         * 判断是否是群主或者管理员角色
         * 显示对应的权限列表
         * 群主和管理员有修改群欢迎语，禁言列表，黑名单列表权限
         * 群成员看不到这些项
         */
        showUiLv();
        //群备注名
        setGroupMark();

        //群修改欢迎语
        setGroupWelcome();
        //设置昵称
        setGroupUserNickName();

        // Owners get the dissolve label and everyone else the other label; showConfirmDialog makes
        // the same choice.
        String contact;
        contact = getResources().getString(isOwner() ? R.string.em_chat_group_detail_dissolve : R.string.em_chat_group_detail_refund);
        tvExitOrDis.setText(contact);
    }

    private void setGroupPublic(String data) {
        // With no announcement the label reads "未设置" and the detail line is hidden; otherwise the
        // label is blank and the text appears below. onClick uses this label text to tell whether
        // an announcement exists.
        tvGPublic.setText(TextUtils.isEmpty(data) ? "未设置" : "");

        if (!TextUtils.isEmpty(data)) {
            tvPublicShow.setVisibility(View.VISIBLE);
            tvPublicShow.setText(data);
        } else {
            tvPublicShow.setVisibility(View.GONE);
        }
    }

    private void setGroupUserNickName() {
        // Same key as setGroupMark: MD5 of groupId followed by the current user id, used to look
        // up this user's stored group extras.
        String keyNickName = MD5.encrypt2MD5(groupId + EMClient.getInstance().getCurrentUser());
        GroupExtensionBean groupExtensionBeanNickName = DemoHelper.getInstance().getGroupUserExtList(keyNickName);

        String groupUserNickName = null;
        if (groupExtensionBeanNickName != null && !TextUtils.isEmpty(groupExtensionBeanNickName.getGroupUserNick())) {
            groupUserNickName = groupExtensionBeanNickName.getGroupUserNick();
        }
        LogUtils.i("GroupManagerActivity", groupUserNickName);
        String userName = UserVoUtil.getUserInfo().getNickname();
        // A stored group nickname wins; otherwise the account nickname is shown.
        if (!TextUtils.isEmpty(groupUserNickName)) {
            this.tvGNickName.setText(groupUserNickName);
        } else {
            this.tvGNickName.setText(userName);
        }
    }

    private void setGroupWelcome() {
        // The welcome text is read from the group description.
        String data = group != null ? group.getDescription() : null;
        tvWelcome.setText(TextUtils.isEmpty(data) ? "未设置" : "");

        if (!TextUtils.isEmpty(data)) {
            tvWelcomeShow.setVisibility(View.VISIBLE);
            tvWelcomeShow.setText(data);
        } else {
            tvWelcomeShow.setVisibility(View.GONE);

        }
    }

    private void showUiLv() {
        // Owners and admins see the welcome, mute and blacklist rows; only the owner sees the
        // manager row. Nothing changes while group is null.
        if (group != null) {
            //群主或管理员
            boolean show = GroupHelper.isOwner(group) || GroupHelper.isAdmin(group);
            if (show) {
                clvGWelcome.setVisibility(View.VISIBLE);
                constraintLayoutMu.setVisibility(View.VISIBLE);
                constraintLayoutBlack.setVisibility(View.VISIBLE);
            } else {
                clvGWelcome.setVisibility(View.GONE);
                constraintLayoutMu.setVisibility(View.GONE);
                constraintLayoutBlack.setVisibility(View.GONE);
            }
            if (GroupHelper.isOwner(group)) {
                groupManager.setVisibility(View.VISIBLE);
            } else {
                groupManager.setVisibility(View.GONE);
            }
        }
    }

    private void setGroupMark() {
        String key = MD5.encrypt2MD5(groupId + EMClient.getInstance().getCurrentUser());
        GroupExtensionBean groupExtensionBean = DemoHelper.getInstance().getGroupUserExtList(key);
        // Stored as null when no mark exists, so the editor and the title fall back to the group
        // name.
        groupMark = groupExtensionBean != null && !TextUtils.isEmpty(groupExtensionBean.getGroupMark()) ? groupExtensionBean.getGroupMark() : null;
        this.tvGroupMark.setText(TextUtils.isEmpty(groupMark) ? "未设置" : groupMark);
        // The title is the mark, or the group name if there is none, followed by the member count;
        // e.g. mark "Team" with 12 members gives "Team(12)".
        String name = String.format("%s(%d)", TextUtils.isEmpty(groupMark) ? group.getGroupName() : groupMark, group.getMemberCount());

        // This row always shows the real group name, even when a mark is set.
        this.tvGroupName.setText(group.getGroupName());
        if (!TextUtils.isEmpty(name))
            setTitle(name);
    }

    /**
     * 屏蔽信息
     */
    private void setBlockMessage() {
        List<String> groups = DemoHelper.getInstance().getPushManager().getNoPushGroups();
        // The listener is removed while setting the state in code, so restoring it does not call
        // updatePushServiceForGroup; it is added back afterwards.
        switchGroup.setOnCheckedChangeListener(null);
        switchGroup.setChecked(groups != null && groups.contains(groupId));
        switchGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 群是否被禁用
     */
    private void setSwitchGroupDisable(EMGroup data) {
        // Reflects the server state; onCheckedChanged does nothing for this switch.
        switchGroupDisable.setChecked(data.isDisabled());
    }

    private void setSwitchTop() {
        conversation = DemoHelper.getInstance().getConversation(groupId, EMConversation.EMConversationType.GroupChat, true);
        String ext = conversation.getExtField();
        switchTop.setOnCheckedChangeListener(null);
        // Pinned only when the ext field is a non-empty timestamp, matching what onCheckedChanged
        // writes; the listener is removed and added back as in setBlockMessage.
        switchTop.setChecked(!TextUtils.isEmpty(ext) && EaseCommonUtils.isTimestamp(ext));
        switchTop.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        // Every later load depends on this value.
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registers this activity as the retry listener, so the empty view's retry calls
        // noNetRetry.
        emptyView2.init(this, DensityUtil.dip2px(this, -1.0F), R.mipmap.bg_empty_dept, R.string.empty_txt_dept, 0, null, this);
        switchTop.setOnCheckedChangeListener(this);
        switchGroup.setOnCheckedChangeListener(this);

        // initData adds its listeners to this adapter, so initView must run before initData.
        groupListAdapter = new GroupListAdapter();
        groupListAdapter.setGroupId(groupId);
        groupListAdapter.setDiffCallback(new DiffGroupUser());

        // Six columns per row; the 18-item cap in updateGroupListAdapter fills three rows.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 6, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(groupListAdapter);

        groupListAdapter.addChildClickViewIds(R.id.riv_add);
        // Members who are neither owner nor admin get a permission dialog; for owners and admins
        // this handler does nothing.
        groupListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!(GroupHelper.isOwner(group) || GroupHelper.isAdmin(group))) {
                showPermissionDialog("移除成员");
            }
        });

        groupListAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity data = groupListAdapter.getItem(position);
            if (data.getItemType() == 1) {
                EaseUser easeUser = (EaseUser) data;
                if (!GroupHelper.isOwner(group)) {
                    GroupHelper.isAdmin(group);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_manager;
    }

    @OnClick({R.id.clv_gCode, R.id.clv_gMark, R.id.clv_gWelcome, R.id.clv_gPublic, R.id.clv_gNickName,
            R.id.tv_group_more, R.id.clv_share, R.id.clv_share_file, R.id.tv_exit, R.id.clv_record, R.id.clv_group, R.id.clv_black, R.id.clv_jubao,
            2131362159, 2131362161})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_group_more://管理群成员界面
                IntentUtil.startGroupMerberActivity(this, groupId);
                break;

            // Opens the admin list in mode 3 for a logged-in user; otherwise asks the user to log
            // in.
            case R.id.clv_share://设置群管理员界面
                if (UserVoUtil.getUserInfo() != null) {
                    IntentUtil.startGroupAdimnListActivity(GroupManagerActivity.this, 3, null, null, groupId);
                } else {
                    LoginDialogUtil.showLoginDialog(GroupManagerActivity.this, "请登录后进行访问");
                }
                break;
            case R.id.clv_share_file:
                GroupSharedFilesActivity.actionStart(this, groupId);
                break;
            case R.id.clv_gCode:
                IntentUtil.startGroupQrCodeActivity(GroupManagerActivity.this, groupId);
                break;
            case R.id.tv_exit:
                showConfirmDialog();
                break;

            case R.id.clv_gWelcome:
                break;

            case R.id.clv_record://搜索聊天记录界面
                SearchGroupChatActivity.actionStart(this, groupId);
                break;

            // Opens the nickname editor with the name currently shown, which is the group nickname
            // or the account name.
            case R.id.clv_gNickName:
                if (this.group != null)
                    IntentUtil.startEditGroupUserNameActivity(this, this.groupId, tvGNickName.getText().toString());
                break;
            case R.id.clv_gMark://设置群备注名
                if (this.group != null)
                    IntentUtil.startGroupEtMarkActivity(this, this.groupId, groupMark);
                break;
            case R.id.clv_jubao://举报
                if (this.group != null)
                    IntentUtil.startReportActivity(this, ReportActivity.REPORTTYPE.GROUP, groupId, group.getGroupName());
                break;
            case R.id.clv_group://群简介

                break;

            case R.id.clv_black://黑名单列表


                break;
            case R.id.clv_gPublic://群公告
                // Owners and admins always open the announcement editor. Other members open it
                // only if an announcement exists, judged by the label not reading "未设置"; otherwise
                // they get the permission dialog.
                if (this.group != null) {
                    if (GroupHelper.isOwner(this.group) || GroupHelper.isAdmin(this.group)) {
                        IntentUtil.startGroupAnnouncementActivity(this, this.groupId, this.group.getAnnouncement(), GroupHelper.isOwner(this.group), this.group.getOwner());
                    } else {
                        if (!TextUtils.equals(tvGPublic.getText().toString(), "未设置")) {
                            IntentUtil.startGroupAnnouncementActivity(this, this.groupId, this.group.getAnnouncement(), GroupHelper.isOwner(this.group), this.group.getOwner());
                        } else {
                            showPermissionDialog("群公告");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showPermissionDialog(String name) {
        // Information-only dialog: the message is the fixed prefix plus name, and both callbacks
        // do nothing.
        new XPopup.Builder(this)
                .asConfirm(null, "只有群主才能修改" + name,
                        null, "我知道了", () -> {
                        }, () -> {
                        }, true)
                .show();
    }

    /**
     * Owners are asked to dissolve the group and others to leave it; the result arrives through
     * getLeaveGroupObservable.
     */
    private void showConfirmDialog() {
        int contactTitle = isOwner() ? R.string.em_chat_group_detail_dissolve : R.string.em_chat_group_detail_refund;
        new XPopup.Builder(this)
                .asConfirm(null, getResources().getString(contactTitle),
                        "取消", "确定", () -> {
                            // The current user's cached images are cleared before the leave
                            // request is sent.
                            ImageCacheUtil.clearImageCache(App.getInstance(), EMClient.getInstance().getCurrentUser());
                            detailViewModel.leaveGroup(groupId);
                        }, () -> {
                        }, false)
                .show();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_top://置顶
                // Pinning stores the current time in milliseconds and unpinning stores an empty
                // string, the two cases setSwitchTop tells apart.
                if (isChecked) {
                    conversation.setExtField(System.currentTimeMillis() + "");
                } else {
                    conversation.setExtField("");
                }
                // Notifies "group_change" observers with a MSG_TOP event after each pin change.
                LiveDataBus.get().with("group_change").postValue(EaseEvent.create("group_change", EaseEvent.TYPE.MSG_TOP));
                break;
            case R.id.switch_group://群屏蔽
                // The null check prevents a push update before initData has created the ViewModel.
                if (detailViewModel != null) {
                    detailViewModel.updatePushServiceForGroup(groupId, isChecked);
                }
                break;
            case R.id.switch_group_disable://群禁用

                break;
        }
    }

    private void requestCity() {
        // The sync callback starts loadGroup; the no-login callback does nothing.
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                loadGroup();
            }

            @Override
            public void noLogin() {

            }
        });

    }


    @Override
    public void noNetRetry() {
        // The empty view's retry repeats the same request path as the first load.
        requestCity();
    }
}
