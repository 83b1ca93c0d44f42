/*
 * Shows conversations filtered by a keyword, searched in the local database by doSearch. doSearch
 * stores the keyword so that onRefresh can rerun the same search. It keeps group chats by local
 * remark or group name and single chats by nickname or id. The matches, minus the system
 * conversation, go into the layout with pin state and sort timestamps. initData only styles the
 * list and loads nothing, so rows appear only after a search or refresh.
 */
package com.sollario.jiuyihao.em.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseSearchTextView;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.conversation.viewmodel.ConversationListViewModel;
import com.sollario.jiuyihao.em.message.SystemMsgsActivity;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {

    private LiveDataBus messageChange;
    private ConversationListViewModel mViewModel;
    /**
     * Starts empty. Because String.contains("") is always true, a refresh before any search keeps
     * every group and single chat that the filter checks.
     */
    private String keyWords = "";
    private EaseSearchTextView tvSearch;    //搜索

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViewModel();
    }

    /**
     * Same menu handling as the main list: the three actions apply only to EMConversation rows,
     * and any other id or row type goes to the base handler.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        EaseConversationInfo conversationInfo = (EaseConversationInfo) conversationListLayout.getItem(position);
        if(conversationInfo.getInfo() instanceof EMConversation) {
            int id = item.getItemId();
            if(id == R.id.action_con_delete) {    //  deleteConversation
                showDeleteDialog(position, conversationInfo);
                return true;
            } else if(id == R.id.action_con_make_top) {    //置顶
                conversationListLayout.makeConversationTop(position, conversationInfo);
                return true;
            }else if(id == R.id.action_con_cancel_top) {    //取消置顶
                conversationListLayout.cancelConversationTop(position, conversationInfo);
                return true;
            }
        }
        return super.onMenuItemClick(item, position);
    }

    /**
     * Deletes immediately and posts conversation_delete, so other screens observing that key can
     * refresh their lists.
     */
    private void showDeleteDialog(int position, EaseConversationInfo conversationInfo) {
        conversationListLayout.deleteConversation(position, conversationInfo);
        LiveDataBus.get().with("conversation_delete").postValue(new EaseEvent("conversation_delete", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    // ------------------------- init -------------------------
    @Override
    public void initData() {

        // Only styles the layout and sets empty_data as the layout shown when there are no rows.
        conversationListLayout.setAvatarSize(EaseCommonUtils.dip2px(mContext, 50));
        //设置头像形状
        conversationListLayout.setAvatarShapeType(EaseImageView.ShapeType.RECTANGLE);
        //设置头像圆角
        conversationListLayout.setAvatarRadius((int) EaseCommonUtils.dip2px(mContext, 5));
        //设置会话标题文字颜色
        conversationListLayout.setTitleTextColor(ContextCompat.getColor(mContext, R.color.black));
        //设置会话列表空布局
        conversationListLayout.getListAdapter().setEmptyLayoutId(R.layout.empty_data);
        //设置会话是否显示未读数
        conversationListLayout.hideUnreadDot(false);
        //设置未读数显示在会话左侧
        conversationListLayout.showUnreadDotPosition(EaseConversationSetStyle.UnreadDotPosition.LEFT);

    }


    /**
     * The base class's refresh callback reruns the last keyword search here instead of loading all
     * conversations.
     */
    @Override
    public void onRefresh() {
        doSearch(keyWords);
    }

    /**
     * Delete and read results only post message_change for other observers; unlike the main list,
     * they do not reload this layout.
     */
    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        // delete conversation
        mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change")
                            .postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                }
            });
        });
        // make conversation as read
        mViewModel.getReadObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change")
                            .postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                }
            });
        });
        mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<List<EaseConversationInfo>>(true) {

                @Override
                public void onSuccess(List<EaseConversationInfo> data) {

                }
            });
        });
        //会话列表实现监听
        messageChange =  new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();
        // Registers the same bus keys as the main list, except login_out.
        messageChange.with("notify_change", EaseEvent.class)
                .observe(getViewLifecycleOwner(), event -> this.loadList(event));
        messageChange.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("group_update", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadItemList);
        messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
        messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);

    }
    @Override
    public void onResume() {
        super.onResume();

        if (!UserVoUtil.isLogin()) {
            return;
        }
    }
    private synchronized void refreshList(Boolean event) {
        if(event == null) {
            return;
        }
    }
    private synchronized void loadList(EaseEvent event) {
        if(event == null) {
            return;
        }
    }

    private synchronized void loadItemList(EaseEvent event) {
        if(event == null) {
            return;
        }
    }
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        // This is com.sollario.jiuyihao.em.base.BaseActivity, not the base.BaseActivity that
        // ConversationListFragment checks. Hosts of the other type drop the response.
        if(mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).parseResource(response, callback);
        }
    }

    public void showToast(String text) { ToastUtils.showLong(text); }

    /**
     * The base click runs first. System conversations open SystemMsgsActivity, and other
     * EMConversation rows open ChatActivity with their id and derived chat type.
     */
    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if(position >= 0) {
            Object item = conversationListLayout.getItem(position).getInfo();
            if(item instanceof EMConversation) {
                if(EaseSystemMsgManager.getInstance().isSystemConversation((EMConversation) item)) {
                    SystemMsgsActivity.actionStart(mContext);
                }else {
                    ChatActivity.actionStart(mContext, ((EMConversation) item).conversationId(), null, EaseCommonUtils.getChatType((EMConversation) item), false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * After the base row update, posts message_change so the main conversation list and any other
     * observers of that key can refresh.
     */
    @Override
    public void notifyItemChange(int position) {
        super.notifyItemChange(position);
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void notifyAllChange() {
        super.notifyAllChange();
    }


    /**
     * Stores the keyword for onRefresh, then asks the SDK to filter conversations from the
     * database asynchronously. The lambda returns true to keep a conversation, and the false
     * argument is passed to the SDK unchanged.
     */
    public void doSearch(String keyWords) {
        this.keyWords = keyWords;
        EMClient.getInstance().chatManager().asyncFilterConversationsFromDB(emConversation -> {
            String username = emConversation.conversationId();
            String remarkName = null;
            // Group chats match on the remark saved in PreferenceManager when it is non-empty,
            // otherwise on the group name, or on the id when the group is unknown locally. For
            // example, a remark "Team A" on a group named "Project" matches "Team" but not
            // "Project".
            if(emConversation.getType() == EMConversation.EMConversationType.GroupChat){
                EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(username);
                if(emGroup!=null) {
                    GroupExtensionBean groupExtensionBean = PreferenceManager.getInstance().getGroup(emGroup.getGroupId(), getContext());
                    if(groupExtensionBean!=null) {
                        remarkName = groupExtensionBean.getGroupMark();
                    }
                }
                String groupName = emGroup!=null ? emGroup.getGroupName() : username;
                // A group chat whose group is missing from the local group manager has its
                // conversation and messages deleted during the search. Any exception is swallowed,
                // and the filter still decides on the id.
                if(emGroup==null){
                    try {
                        EMClient.getInstance().chatManager().deleteConversation(username, true);//清除会话
                    }catch (Exception e){
                    }
                }
                return (TextUtils.isEmpty(remarkName) ? groupName : remarkName).contains(keyWords);
            }
            // Single chats match on the provider's non-empty nickname, otherwise on the id. With
            // no user provider set, they fall through to the final return and are kept.
            if(emConversation.getType() == EMConversation.EMConversationType.Chat){
                // If is a single chat, get the optimal value from the user information memory cache
                EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
                if (userProvider != null) {
                    EaseUser easeUser = userProvider.getUser(username);
                    if (easeUser != null && !TextUtils.isEmpty(easeUser.getNickname())) {
                        remarkName = easeUser.getNickname();
                    }else{
                        remarkName = username;
                    }
                    return remarkName.contains(keyWords);
                }
            }
            // other conversation types are not filtered
            return true;
        }, false, new EMValueCallBack<List<EMConversation>>() {
            @Override
            public void onSuccess(List<EMConversation> value) {
                // Builds one info per result, skipping the em_system conversation, then replaces
                // the layout's rows with the list, even when that list is empty.
                List<EaseConversationInfo> infos = new ArrayList<>();
                for (EMConversation conversation : value) {
                    if(TextUtils.equals(conversation.conversationId(), "em_system")){
                        continue;
                    }
                    EaseConversationInfo info = new EaseConversationInfo();
                    info.setInfo(conversation);
                    String ext = conversation.getExtField();
                    // A conversation with no last message gets 0 as its time.
                    long lastMsgTime=conversation.getLastMessage()==null?0:conversation.getLastMessage().getMsgTime();
                    //a timestamp in extField marks a pinned conversation
                    if (!TextUtils.isEmpty(ext) && EaseCommonUtils.isTimestamp(ext)) {
                        info.setTop(true);
                        long oldTime = Long.parseLong(ext);
                        // A pinned row keeps the later of its pin time and its last-message time.
                        // With ext worth 500 and a last message at 300 the row gets 500; with a
                        // last message at 800 it gets 800.
                        if (oldTime > lastMsgTime) {
                            info.setTimestamp(oldTime);
                        }else {
                            info.setTimestamp(lastMsgTime);
                        }
                    }else {
                        // Unpinned rows, or rows whose ext is not a timestamp, sort by their last
                        // message time alone.
                        info.setTimestamp(lastMsgTime);
                    }
                    infos.add(info);
                }

                conversationListLayout.setData(infos);
            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });
    }
}
