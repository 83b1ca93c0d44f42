/*
 * Lists the groups the user has joined and, depending on the "grouplist" intent extra, either
 * opens a group chat or shows a dialog that forwards one message, several messages or a group card
 * to the tapped group. initData builds the adapters and subscribes to the view model's group list
 * and to the "group_change" and "group_update" events, then starts the load through the empty
 * view. Each loading or success result is copied into origEmgroup, the unfiltered list that the
 * search box filters and restores when it is cleared. Leave events update both the adapter and
 * that copy; mark and update events only refresh the matching row.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.dialog.DoubleDialog;
import com.sollario.jiuyihao.dialog.SendCardDialog;
import com.sollario.jiuyihao.dialog.SendFarwardDialog;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.group.adapter.DiffEaseGroup;
import com.sollario.jiuyihao.em.group.adapter.GroupAllJoinAdapter;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The four GROUP_ constants are the values expected in the "grouplist" extra; any other value,
 * including the default -1, falls through to single-message forwarding in onItemClick.
 */
public class GroupAdimnListActivity extends BaseInitActivity implements OnItemClickListener, EmptyView2.NetRetryClickLisener {

    //点击群组转发消息到群
    public static final int GROUP_LIST = 0;
    //群管理，点击进入群聊
    public static final int GROUP_ALL_JOIN = 1;
    //多选转发
    public static final int GROUP_COMBINE = 2;
    //群名片转发
    public static final int GROUP_CARD = 3;
    /**
     * Obtained through ViewModelProvider in initData; supplies both the group list LiveData and
     * the message bus used for group change events.
     */
    private GroupContactViewModel mViewModel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText editText;
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.mRecyclerViewSearch)
    RecyclerView mRecyclerViewSearch;
    @BindView(R.id.srl_refresh)
    ConstraintLayout mEmptyView;
    private GroupAllJoinAdapter groupAllJoinAdapter;
    private GroupAllJoinAdapter groupSearchAdapter;
    /**
     * Unfiltered copy of the last loaded groups; search results are built from it, and the full
     * list is shown again from it when the search text is emptied. It stays null until the first
     * result arrives.
     */
    private List<EMGroup> origEmgroup;
    /**
     * Which payload is used depends on groupAction: emMessage for plain forwarding, combineMsgIds
     * for GROUP_COMBINE and gorupId for GROUP_CARD; all three are read from the intent in
     * initView.
     */
    private EMMessage emMessage;
    private List<String> combineMsgIds;
    private String gorupId;
    //默认点击群列表动作
    private int groupAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    /**
     * Hands a callback to emptyView2.requestEmptyView; when that callback's syncBack runs,
     * loadAllGroups is called and its result reaches the observer registered in initData. noLogin
     * does nothing.
     */
    private void reqeustData() {
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void syncBack() {
                GroupAdimnListActivity.this.mViewModel.loadAllGroups();
            }

            @Override
            public void noLogin() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers this activity as the empty view's retry listener.
        emptyView2.init(this,
                -1,
                R.mipmap.icon_default,
                R.string.empty_txt_data,
                0,
                null,
                this);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        groupAllJoinAdapter = new GroupAllJoinAdapter();
        // The diff callback lets setDiffNewData compute changes between the old and new group
        // lists instead of replacing every row.
        groupAllJoinAdapter.setDiffCallback(new DiffEaseGroup());
        rvList.setAdapter(groupAllJoinAdapter);
        groupAllJoinAdapter.setOnItemClickListener(this);
        groupAllJoinAdapter.setEmptyView(R.layout.empty_ver_data);
        // Separate adapter for the search list; its item taps always open the group chat, whatever
        // groupAction is.
        groupSearchAdapter = new GroupAllJoinAdapter();
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSearch.setAdapter(groupSearchAdapter);
        groupSearchAdapter.setEmptyView(R.layout.empty_search_data);
        groupSearchAdapter.getEmptyLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        groupSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                EMGroup item = groupSearchAdapter.getItem(position);
                ChatActivity.actionStart(mContext, item.getGroupId(), 2);
            }
        });
        // The ViewModel is scoped to mContext, and it must be set here before reqeustData below
        // triggers a load through it.
        mViewModel = new ViewModelProvider(mContext).get(GroupContactViewModel.class);
        // Loading and success both copy the received list into a new origEmgroup (an empty list
        // when data is null), so later filtering and removal act on this activity's own list, and
        // then diff it into the main adapter.
        mViewModel.getAllGroupsObservable().observe(this, listResource -> parseResource(listResource, new OnResourceParseCallback<List<EMGroup>>() {
            @Override
            public void onSuccess(List<EMGroup> data) {
                if (emptyView2 != null) {
                    emptyView2.responseEmptyView(true, null);
                }
                if (data != null)
                    origEmgroup = new ArrayList<>(data);
                else origEmgroup = new ArrayList<>();
                groupAllJoinAdapter.setDiffNewData(origEmgroup);
            }

            @Override
            public void onLoading(@Nullable List<EMGroup> data) {
                super.onLoading(data);
                if (emptyView2 != null) {
                    emptyView2.responseEmptyView(true, null);
                }
                if (data != null)
                    origEmgroup = new ArrayList<>(data);
                else origEmgroup = new ArrayList<>();
                groupAllJoinAdapter.setDiffNewData(origEmgroup);
            }

            //如果报错，在这里做错误提醒
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // On error the empty view is still told to finish, and the code and message go to
                // ErrorCode's handler with this activity as context.
                emptyView2.responseEmptyView(true, null);
                ErrorCode.Error.handleError (code,GroupAdimnListActivity.this,message);
            }
        }));

        /**
         * 群组变化的观察者
         */
        mViewModel.getMessageObservable().with("group_change", EaseEvent.class).observe(this, event -> {
            // A leave event carries the group id in event.message; that row is removed from the
            // adapter and from origEmgroup, so clearing the search does not bring it back. Because
            // leave returns early, a leave event never also triggers the mark refresh.
            if (event == null) {
                return;
            }
            if (event.isGroupLeave()) {
                // 移除退出的群组
                if (groupAllJoinAdapter != null) {
                    groupAllJoinAdapter.removGroup(event.message);
                    removeGroupMember(event.message);
                }
                return;
            }
            if (event.isGroupChange()) {
            }
            if (event.isGroupMark()) {
                if (groupAllJoinAdapter != null) {
                    groupAllJoinAdapter.notityItem(event.message);
                }
            }

        });
        // Called only after both observers above are registered, so the result of the load reaches
        // them.
        reqeustData();
        // group_update events from the global bus refresh the single row whose group id is in
        // event.message.
        LiveDataBus.get().with("group_update", EaseEvent.class).observe(this, event -> {
            if (event == null) {
                return;
            }
            if (event != null) {
                groupAllJoinAdapter.notityItem(event.message);
            }
        });
    }

    /**
     * Matches ids by substring containment, removes only the first match and stops. Because it
     * returns right after the removal, shifting indexes cannot skip an element. Nothing happens
     * when the list is null or empty.
     */
    private void removeGroupMember(String groupId) {
        if (origEmgroup != null && origEmgroup.size() > 0) {
            for (int i = 0; i < origEmgroup.size(); i++) {
                if (origEmgroup.get(i).getGroupId().contains(groupId)) {
                    origEmgroup.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * 失败重新请求
     */
    @Override
    public void noNetRetry() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // Clears the search text and focus and hides the soft keyboard before the activity closes.
        clearFocus();
        super.finish();
    }

    /**
     * init views and add events
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing extra gives -1, which onItemClick treats like GROUP_LIST. GROUP_ALL_JOIN and
        // GROUP_COMBINE get the "group management" title; every other action gets "choose group".
        groupAction = getIntent().getIntExtra("grouplist", -1);
        emMessage = getIntent().getParcelableExtra("groupmsg");
        combineMsgIds = getIntent().getStringArrayListExtra("groupcombine");
        gorupId = getIntent().getStringExtra("group_id");
        if (groupAction == GROUP_ALL_JOIN || groupAction == GROUP_COMBINE)
            setTitle("群管理");
        else
            setTitle("选择群组");
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query restores the full origEmgroup list; any other text replaces the
                // main adapter's data with the filtered result.
                if (TextUtils.isEmpty(s)) {
                    groupAllJoinAdapter.setDiffNewData(origEmgroup);
                } else {
                    searchGroup(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * 搜索群组
     *
     * @param s 关键字
     */
    private void searchGroup(String s) {
        List<EMGroup> emGroups = searchEmGroup(s);
        groupAllJoinAdapter.setDiffNewData(emGroups);
    }


    /**
     * Case-insensitive substring match on the group's stored mark, then on its name; for example,
     * the query "Dev" matches a group named "ios-devs" or one marked "DEV team". Returns an empty
     * list for an empty query, when no groups are loaded, or below API 24 (Android N), since the
     * filter uses java.util.stream.
     */
    public List<EMGroup> searchEmGroup(String search) {
        List<EMGroup> list = new ArrayList<>();
        if (TextUtils.isEmpty(search)) return list;
        if (origEmgroup != null && !origEmgroup.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return origEmgroup.stream().
                    filter(i -> {
                        // The name is checked only when the mark is empty or does not contain the
                        // query.
                        String mark = groupAllJoinAdapter.getGroupMark(i.getGroupId());
                        if (!TextUtils.isEmpty(mark) && mark.toLowerCase().contains(search.toLowerCase()))
                            return true;
                        return i.getGroupName().toLowerCase().contains(search.toLowerCase());
                    })
                    .collect(Collectors.toList());
        }
        return list;
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The item comes from the main adapter, whose data may be a filtered search result, so
        // position refers to the row actually shown. The combine and card dialogs close this
        // activity on confirm; the single-message forward leaves it open.
        EMGroup item = groupAllJoinAdapter.getItem(position);
        if (groupAction == GROUP_ALL_JOIN) {
            ChatActivity.actionStart(mContext, item.getGroupId(), 2);
        } else if (groupAction == GROUP_COMBINE) {
            showSendCombineDialog(item.getGroupName(), item.getGroupId(), combineMsgIds);
        } else if (groupAction == GROUP_CARD) {
            showSendGroupDialog(item.getGroupName(), item.getGroupId(), gorupId);
        } else {
            showSendDialog(item.getGroupName(), item.getGroupId(), emMessage);
        }
    }

    /**
     * Setting the text to null fires onTextChanged with empty text, which restores the unfiltered
     * list in the main adapter.
     */
    private void clearFocus() {
        editText.setText(null);
        editText.clearFocus();
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Tapping the search list clears the query and hides the keyboard; the binding class attaches
     * this handler through a debouncing listener.
     */
    @OnClick(R.id.mRecyclerViewSearch)
    public void onClick(View view) {
        if (view.getId() == R.id.mRecyclerViewSearch) {
            clearFocus();
        }
    }

    private void showSendDialog(String contactName, String contactId, EMMessage emMessage) {
        // The list read from PreferenceManager for the target group id is passed to the dialog
        // unchanged.
        List<String> groupMarks = PreferenceManager.getInstance().getGroupUid(contactId, App.getInstance());

        SendFarwardDialog viewDialog = new SendFarwardDialog(this, contactName, groupMarks, contactId, emMessage);
        // Confirming does nothing here, unlike the combine and card dialogs, so the activity stays
        // open after a single forward.
        viewDialog.setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {

            }
        });
        viewDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        viewDialog.show();

    }

    /**
     * Same steps as showSendDialog, but the List<String> of message ids selects the dialog's
     * multi-message constructor, and confirming finishes the activity.
     */
    private void showSendCombineDialog(String contactName, String contactId, List<String> emMessage) {
        List<String> groupMarks = PreferenceManager.getInstance().getGroupUid(contactId, App.getInstance());
        SendFarwardDialog viewDialog = new SendFarwardDialog(this, contactName, groupMarks, contactId, emMessage);
        viewDialog.setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                finish();
            }
        });
        viewDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        viewDialog.show();

    }

    /**
     * Passes the group id in gorupId, the card's subject, to SendCardDialog for the tapped group;
     * confirming finishes the activity.
     */
    private void showSendGroupDialog(String contactName, String contactId, String emGroupId) {
        List<String> groupMarks = PreferenceManager.getInstance().getGroupUid(contactId, App.getInstance());
        SendCardDialog viewDialog = new SendCardDialog(this, contactName, groupMarks, contactId, emGroupId);
        viewDialog.setInnerListener(new DoubleDialog.InnerListener() {
            @Override
            public void ok() {
                finish();
            }
        });
        viewDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        viewDialog.show();

    }
}
