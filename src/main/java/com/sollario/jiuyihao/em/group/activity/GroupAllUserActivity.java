/*
 * Shows every member of one group chat, with a search box that narrows the list by nickname.
 * initData reads the group id, builds the adapters and subscribes to the view models. One fetch
 * loads the group details and puts the member count in the title. The member fetch starts through
 * the empty view's sync callback, and its results go through updateUserList. That method stores
 * the full list in oriGroupUserList and applies whatever is typed in the search box. Each text
 * change filters that same stored list again, so loading and searching share it.
 */
package com.sollario.jiuyihao.em.group.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.group.DiffGroupEaseUser;
import com.sollario.jiuyihao.em.group.adapter.GroupAllUserAdapter;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupAllUserActivity extends BaseInitActivity implements TextWatcher, View.OnFocusChangeListener, EmptyView2.NetRetryClickLisener {

    /**
     * Placeholder that covers the list while loading or on error; every load outcome below calls
     * responseEmptyView(true, ...) to dismiss it, except a failed group-detail fetch.
     */
    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;

    private String groupId;
    private EMGroup group;
    private GroupDetailViewModel detailViewModel;
    private GroupContactViewModel viewModel;

    /**
     * Full, unfiltered member list from the latest load; null until the first load arrives, and
     * the search filter always works from this copy rather than from the adapter's contents.
     */
    private List<GroupUserEntity> oriGroupUserList;
    @BindView(R.id.input_edit)
    EditText inputEdit;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.constraint)
    ConstraintLayout constraintInput;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerViewSearch)
    RecyclerView mRecyclerViewSearch;
    /**
     * Only the first adapter receives member data and a diff callback; the second is attached to
     * the search recycler as created.
     */
    private GroupAllUserAdapter removeGroupUserAdapter, removeGroupUserSelectAdapter;
    /**
     * Pipeline for the most recent text change; replaced on every keystroke and disposed in
     * onDestroy.
     */
    private Disposable searchDisposable;

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("群成员");
        // The activity itself is passed as the retry listener for the empty view.
        emptyView2.init(this, -1,
                R.mipmap.icon_default,
                R.string.empty_txt_data,
                0, null, this);
        inputEdit.addTextChangedListener(this);
        inputEdit.setOnFocusChangeListener(this);
    }

    /**
     * Shows the loading state and, from the sync callback, asks for the member list; the result
     * arrives in the getGroupNoDataMember observer, not here, and the noLogin branch does nothing.
     */
    private void reqeustData(){
        emptyView2.requestEmptyView(true, false, new EmptyView2.ISyncBack() {
            @Override
            public void noLogin() { }

            @Override
            public void syncBack() {

                viewModel.getGroupMemberNoUser(groupId);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Must be read before iniAdapter, because both adapters are constructed with this id.
        groupId = getIntent().getStringExtra("groupid");
        iniAdapter();
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        viewModel = new ViewModelProvider(this).get(GroupContactViewModel.class);
        detailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        // On success the cached group is replaced and the title updated; on error the empty view
        // shows a connection failure with code 1002 whatever errorCode was reported.
        detailViewModel.getGroupObservable().observe(this, response -> parseResource(response,
                new OnResourceParseCallback<EMGroup>(true){
                    @Override
                    public void onSuccess(EMGroup group) {
                        emptyView2.responseEmptyView(true, null);
                        GroupAllUserActivity.this.group = group;
                        updateGroupMemberList(group);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        ExceptionHandle.ResponeThrowable thr = new ExceptionHandle.ResponeThrowable(new ConnectException(), 1002);
                        emptyView2.responseEmptyView(false, thr);
                    }
                }));
        detailViewModel.getGroup(groupId);
        // onLoading also pushes data, so any list delivered with the loading state is shown before
        // the final result replaces it.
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
                    public void hideLoading() {
                        super.hideLoading();
                        emptyView2.responseEmptyView(true, null);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        emptyView2.responseEmptyView(true, null);
                        ErrorCode.Error.handleError(code, GroupAllUserActivity.this, message);
                    }
                }));

        viewModel.getMessageObservable().with("message_change", EaseEvent.class)
                .observe(this, event -> {
                });
        // Leaving the group closes this screen; other group changes are ignored here.
        viewModel.getMessageObservable().with("group_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) return;
                    if (event.isGroupLeave()) {
                        finish();
                    } else if (event.isGroupChange()) {

                    }
                });
        LiveDataBus.get().with("contact_update", EaseEvent.class)
                .observe(this, event -> {
                });
        // The event's message carries the username whose row must be redrawn with the new
        // nickname.
        LiveDataBus.get().with("nick_name_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) return;
                    if (event != null) {
                        String username = event.message;
                        if (!TextUtils.isEmpty(username)) {
                            removeGroupUserAdapter.notifyItem(username);
                        }
                    }
                });
        reqeustData();
    }

    /**
     * Reapplies the current search text after every reload, so a list filtered by "li" stays
     * filtered when fresh member data arrives.
     */
    private void updateUserList(List<EaseUser> data) {
        emptyView2.responseEmptyView(true, null);
        oriGroupUserList = GroupUserEntity.parseList(data);
        String searchStr = inputEdit.getText().toString();
        List<GroupUserEntity> removeGroupUserTemps;
        if (TextUtils.isEmpty(searchStr)) {
            removeGroupUserTemps = oriGroupUserList;

        } else {
            removeGroupUserTemps = removeGroupMember(searchStr);
            
        }
        removeGroupUserAdapter.setDiffNewData(removeGroupUserTemps);
    }

    /**
     * Appends the member count in parentheses to the title, for example 12 members gives the base
     * title followed by "(12)".
     */
    private void updateGroupMemberList(EMGroup group) {
        setTitle("群成员(" + group.getMemberCount() + ")");
    }


    // Filters members whose nickname contains the search text (case-insensitive)
    private List<GroupUserEntity> removeGroupMember(String searchStr) {
        // Returns null instead of an empty list when nothing is loaded or no user provider is
        // registered; the caller passes that straight to the adapter.
        if (oriGroupUserList == null || oriGroupUserList.isEmpty()) {
            return null;
        }
        searchStr = searchStr.toLowerCase();
        // The initial capacity of half the member count only sizes the list; it grows as needed.
        List<GroupUserEntity> list = new ArrayList<>(oriGroupUserList.size() / 2);
        EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
        if (userProvider == null) return null;
        for (GroupUserEntity member : oriGroupUserList) {
            // The nickname comes from the user provider by username, so a member with no provider
            // record never matches any search.
            EaseUser parent = userProvider.getUser(member.getUsername());
            if(parent != null && parent.getNickname().toLowerCase().contains(searchStr)){
                list.add(member);
            }
        }
        return list;
    }


    private void iniAdapter() {
        removeGroupUserAdapter = new GroupAllUserAdapter(groupId);
        removeGroupUserSelectAdapter = new GroupAllUserAdapter(groupId);
        removeGroupUserAdapter.setDiffCallback(new DiffGroupEaseUser());
        removeGroupUserAdapter.setAnimationEnable(false);
        mRecyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewSearch.setAdapter(removeGroupUserSelectAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(removeGroupUserAdapter);
        removeGroupUserAdapter.setEmptyView(R.layout.empty_search_data);
        // Tapping a row opens that member's info page, except for the row of the signed-in user,
        // which does nothing.
        removeGroupUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(!TextUtils.equals(removeGroupUserAdapter.getItem(position).getUsername(), DemoHelper.getInstance().getCurrentUser())){
                IntentUtil.startGroupUserInfoActivity(GroupAllUserActivity.this, groupId, removeGroupUserAdapter.getItem(position).getUsername());
            }
        });
    }

    @OnClick({R.id.img_clear, R.id.constraint})
    public void onClick(View view) {
        // Clearing the text fires onTextChanged, which restores the full list; tapping the
        // container also drops focus and hides the keyboard.
        switch (view.getId()) {
            case R.id.img_clear:
                inputEdit.setText(null);
                break;

            case R.id.constraint:
                clearFocus();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_user;
    }

    // While the search list is shown, leaving clears the search instead of closing
    @Override
    public void finish() {
        // Checks the search recycler's visibility, which only uiChange sets.
        if (mRecyclerViewSearch.getVisibility() == View.VISIBLE) {
            clearFocus();
            return;
        }
        super.finish();
    }

    /**
     * setText(null) triggers the text watcher, so the unfiltered list comes back through the same
     * path as typing.
     */
    private void clearFocus() {
        inputEdit.setText(null);
        inputEdit.clearFocus();
        KeyboardUtils.hideSoftInput(GroupAllUserActivity.this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Disposing the previous pipeline ensures that only the latest text can update the
        // adapter.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // Emits the current text once; the filter drops an empty string while no members have
        // loaded, so clearing the box before the first load leaves the view untouched.
        searchDisposable = Flowable.just(s.toString())
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter(obtainRemoveUserStream -> obtainRemoveUserStream.length() > 0 || oriGroupUserList != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchStr -> {
                    // The clear icon stays invisible, not gone, so the layout keeps its space when
                    // the text is empty.
                    imgClear.setVisibility(searchStr.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    List<GroupUserEntity> removeGroupUserTemps;
                    if (searchStr.isEmpty()) {
                        removeGroupUserTemps = oriGroupUserList;
                    } else {
                        removeGroupUserTemps = removeGroupMember(searchStr);
                    }
                    removeGroupUserAdapter.setDiffNewData(removeGroupUserTemps);
                });
    }

    @Override
    protected void onDestroy() {
        // Stops a pending search so it cannot touch the adapter or views after the activity is
        // destroyed.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Shows exactly one of the two recyclers: the search list when isSearch is true, otherwise the
     * main list.
     */
    private void uiChange(boolean isSearch) {
        if (isSearch) {
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerViewSearch.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerViewSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {


    }

    @Override
    public void noNetRetry() {

    }
}
