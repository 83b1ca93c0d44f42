/*
 * Hosts one chat conversation, single or group, by reading the launch extras, pushing the chat
 * type and conversation id into DemoHelper's shared state, and embedding a ChatFragment built from
 * the same values. initData wires ViewModel observers and LiveDataBus channels that set the title
 * bar, close the screen when the conversation or group goes away, and fill in member profiles.
 * Member profiles are first looked up in the local store, and the ids not found there are fetched
 * from the server, upserted, and announced on "message_change". The fragment reports errors,
 * typing state and multi-select changes back through the listener methods, and EventBus events can
 * send a record message or leave multi-select mode.
 */
package com.sollario.jiuyihao.em.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.snackbar.Snackbar;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.forward.EaseChatMessageMultiSelectHelper;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.model.GroupExtensionBean;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.room.entity.GroupUserEntity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.MD5;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lxj.xpopup.XPopup;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.Event.BindEventBus;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.GroupChatMoudle;
import com.sollario.jiuyihao.dialog.TopMsgDialog;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.bingli.bean.SendBingLiBean;
import com.sollario.jiuyihao.em.chat.fragment.ChatFragment;
import com.sollario.jiuyihao.em.chat.viewmodel.ChatViewModel;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.model.GroupUserModel;
import com.sollario.jiuyihao.em.common.net.ErrorCode;
import com.sollario.jiuyihao.em.contact.viewmodels.GroupContactViewModel;
import com.sollario.jiuyihao.em.group.bean.EaseLoaclUser;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.AnyEvent;
import com.sollario.jiuyihao.util.IntentUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 聊天界面
 */
@BindEventBus
public class ChatActivity extends BaseInitActivity
        implements EaseTitleBar.OnBackPressListener, EaseTitleBar.OnRightClickListener,
        ChatFragment.OnFragmentInfoListener {
    /**
     * Last text written to the title bar by the group, chat room or single-chat title setters.
     */
    String title = null;
    private EaseTitleBar titleBarMessage;
    private String conversationId;
    private int chatType;
    private String historyMsgId;
    private boolean isFirstVisit;
    private String mOrderCode;   //订单编号
    private ChatFragment fragment;
    private ChatViewModel viewModel;
    private GroupDetailViewModel detailViewModel;
    private GroupContactViewModel contactViewModel;
    private EMGroup group;

    /**
     * The extras written here are read back in initIntent under the same keys, so a key renamed in
     * one place must be renamed in both.
     */
    public static void actionStart(Context context, String conversationId, String orderCode, int chatType,boolean isFirst) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra("conversationId", conversationId);
        starter.putExtra("chatType", chatType);
        starter.putExtra("first", isFirst);
        starter.putExtra("orderCode", orderCode);
        context.startActivity(starter);
    }

    /**
     * Launches without "first" or "orderCode", so initIntent falls back to false for the
     * first-visit flag and null for the order code.
     */
    public static void actionStart(Context context, String conversationId, int chatType) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra("conversationId", conversationId);
        starter.putExtra("chatType", chatType);
        context.startActivity(starter);
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.demo_activity_chat;
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        conversationId = intent.getStringExtra("conversationId");
        // chatType defaults to 1, the single-chat value used throughout this class, when the extra
        // is absent; "history_msg_id" is only supplied by ChatHistoryActivity.
        chatType = intent.getIntExtra("chatType", 1);
        historyMsgId = intent.getStringExtra("history_msg_id");
        isFirstVisit = intent.getBooleanExtra("first", false);
        mOrderCode = intent.getStringExtra("orderCode");
        DemoHelper.getInstance().setChatType(chatType);
        // The conversation id is stored as the current group id for every chat type, not only for
        // groups; onDestroy clears it again.
        DemoHelper.getInstance().setCurrentGroupId(conversationId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBarMessage = findViewById(R.id.title_bar_message);
        // The fragment must exist before initListener runs, because that method dereferences the
        // fragment field to attach this activity as its listener.
        initChatFragment();
        setTitleBarRight();
        hintTitle();
    }

    /**
     * Called with true when the fragment enters multi-select mode, so the right side shows a
     * cancel label; false restores the info icon for the chat type.
     */
    public void isMultipleSelect(boolean multipleSelect) {
        if (multipleSelect) {
            titleBarMessage.setRightTitleResource(R.string.cancel);
        } else {
            setTitleBarRight();
        }
    }

    /**
     * Every call builds a new fragment and replaces whatever is in fl_fragment, so onNewIntent
     * gets a fresh fragment for the new conversation.
     */
    private void initChatFragment() {
        fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", chatType);
        bundle.putString("history_msg_id", historyMsgId);
        bundle.putBoolean("first", isFirstVisit);
        bundle.putString("orderCode", mOrderCode);
        // The roaming flag comes from the app model rather than the intent, so it reflects the
        // current setting each time a fragment is created.
        boolean isRoaming = DemoHelper.getInstance().getModel().isMsgRoaming();
        bundle.putBoolean("isRoaming", isRoaming);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment, fragment, "chat")
                .commit();
    }

    private void setTitleBarRight() {
        // Type 1 gets the user-info icon; every other type, including group chats, gets the
        // group-info icon.
        if (chatType == 1) {
            titleBarMessage.setRightImageResource(R.drawable.chat_user_info);
        } else {
            titleBarMessage.setRightImageResource(R.drawable.chat_group_info);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBarMessage.setOnBackPressListener(this);
        titleBarMessage.setOnRightClickListener(this);
        fragment.setOnFragmentInfoListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs the whole setup for the new conversation; the listener has to be attached again
        // because initChatFragment replaced the fragment that initListener bound.
        if (intent != null) {
            initIntent(intent);
            initChatFragment();
            fragment.setOnFragmentInfoListener(this);
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private List<EaseUser> currentData;

    @Override
    protected void initData() {
        super.initData();
        // Captured once here; the "contact_change" observer below closes the screen only if no
        // conversation existed at this moment.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        MessageViewModel messageViewModel = new ViewModelProvider(this)
                .get(MessageViewModel.class);
        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        detailViewModel = new ViewModelProvider(this).get(GroupDetailViewModel.class);
        contactViewModel = new ViewModelProvider(this).get(GroupContactViewModel.class);
        // Delivers the group's member list; the ids are reconciled against the local profile store
        // off the main thread.
        contactViewModel.getGroupNoDataMember().observe(this, data -> {
            parseResource(data, new OnResourceParseCallback<List<EaseUser>>() {
                @Override
                public void onSuccess(List<EaseUser> data) {
                    currentData = data;

                    // The database lookups run on the IO thread; only ids missing locally lead to
                    // a network request.
                    EaseThreadManager.getInstance().runOnIOThread(() -> {
                        // 1. 提取所有需要处理的用户ID
                        List<String> userIds = data.stream()
                                .map(EaseUser::getUsername)
                                .collect(Collectors.toList());

                        LogUtils.i("ChatActivity", "开始批量处理用户ID，总数：" + userIds.size());

                        // 2. 使用 HashSet 收集已存在的ID，提升查询效率
                        Set<String> existingIds = new HashSet<>();

                        // 3. 分批查询数据库，每批最多999条
                        int batchSize = 999;
                        // Ids are looked up in slices of at most 999, for example 2100 ids become
                        // slices of 999, 999 and 102, with batch numbers 1, 2 and 3 in the logs.
                        for (int i = 0; i < userIds.size(); i += batchSize) {
                            // 获取当前批次的子列表
                            List<String> subList = userIds.subList(i, Math.min(i + batchSize, userIds.size()));

                            LogUtils.d("ChatActivity", "处理批次 [" + (i / batchSize + 1) + "] 用户数量：" + subList.size());

                            // 4. 一次性查询当前批次的所有用户
                            List<EaseUser> existingUsers = DemoHelper.getInstance().getGroupUserByIds(subList.toArray(new String[0]));

                            LogUtils.v("ChatActivity", "批次 [" + (i / batchSize + 1) + "] 查询到 " + existingUsers.size() + " 个用户信息");

                            // 5. 将已存在的用户ID加入集合
                            existingUsers.stream()
                                    .map(EaseUser::getUsername)
                                    .forEach(existingIds::add);
                        }

                        // 6. 找出本地不存在的用户并批量加载
                        List<String> nonExistingIds = userIds.stream()
                                .filter(userId -> !existingIds.contains(userId))
                                .collect(Collectors.toList());
                        LogUtils.i("ChatActivity", "需要从服务器加载的用户数：" + nonExistingIds.size() + ", IDs: " + nonExistingIds);
                        // When every member is already stored locally no server request is made.
                        if (!nonExistingIds.isEmpty()) {
                            loadUserInfoFromServer(nonExistingIds);
                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                    // A failed member load only resets the title; no profiles are fetched.
                    setDefaultTitle();
                }
            });
        });
        detailViewModel.getGroupObservable().observe(this, data -> {
            parseResource(data, new OnResourceParseCallback<EMGroup>(true) {
                @Override
                public void onSuccess(EMGroup data) {
                    setGroupTitle(data);
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                }
            });
        });
        // Start of the timing that loadUserInfoFromServer logs when its response arrives.
        startTime = System.currentTimeMillis();
        // Group chats request both the group details, which set the title, and the member list,
        // which feeds the profile reconciliation above.
        if (chatType == 2) {
            detailViewModel.getGroup(conversationId);
            contactViewModel.getGroupMemberNoUser(conversationId);
        } else if (chatType == 1) {
            EaseUser user = DemoHelper.getInstance().getGroupUserById(conversationId);
            // The single-chat partner is always refreshed from the server; a locally cached
            // profile only lets the title be shown before that response arrives.
            loadUserInfoFromServer(Arrays.asList(conversationId));
            if (user != null) {
                setSingleChatTitle();
            }
        }


        viewModel.getDeleteObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(@Nullable Boolean data) {
                    // The screen closes first, then a "conversation_delete" event is posted so
                    // other observers of the message change can update.
                    finish();
                    EaseEvent event = EaseEvent.create("conversation_delete", EaseEvent.TYPE.MESSAGE);
                    messageViewModel.setMessageChange(event);
                }
            });
        });

        viewModel.getChatRoomObservable().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<EMChatRoom>() {

                @Override
                public void onSuccess(@Nullable EMChatRoom data) {
                    setDefaultTitle();
                }
            });
        });
        // Any group change refreshes the title; leaving a group closes the screen only when the
        // event's message carries this conversation's id.
        messageViewModel.getMessageChange().with("group_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    setDefaultTitle();
                    if (event.isGroupLeave()) {
                        if (TextUtils.equals(conversationId, event.message)) {
                            finish();
                        }
                    }
                });
        messageViewModel.getMessageChange().with("chat_room_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (event.isChatRoomLeave()) {
                        if (TextUtils.equals(conversationId, event.message)) {
                            finish();
                        }
                    }
                });

        // Forwarding results are shown as a short snackbar anchored to the title bar, using the
        // event's text.
        messageViewModel.getMessageChange().with("message_forward", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (event.isMessageChange()) {
                        showSnackBar(event.event);
                    }
                });

        messageViewModel.getMessageChange().with("contact_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (conversation == null) {
                        finish();
                    }
                });

        messageViewModel.getMessageChange().with("contact_update", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    setDefaultTitle();
                });

        setDefaultTitle();
    }

    private void showSnackBar(String event) {
        Snackbar.make(titleBarMessage, event, Snackbar.LENGTH_SHORT)
                .show();
    }


    /**
     * Reports an analytics event with the group name, then builds a title such as "Cardio(12)"
     * from the name and member count; a non-empty personal group mark replaces it entirely.
     */
    private void setGroupTitle(EMGroup group) {
        if (group == null) {
            return;
        }
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("group_name", group.getGroupName());
        UAUmentUtil.getInstance().onUmengEvent(this, "V2_app_chatall_a", contentMap);

        String string = group.getGroupName() + "(" + group.getMemberCount() + ")";
        String groupMark = getGroupMark();
        if (!TextUtils.isEmpty(groupMark)) {
            string = groupMark;
        }
        title = string;
        titleBarMessage.setTitle(string);
    }

    /**
     * The mark is keyed per user and group: the MD5 of conversationId followed by the current user
     * id, so the same group can carry a different mark for each signed-in account.
     */
    private String getGroupMark() {
        String markKeySource = conversationId + EMClient.getInstance().getCurrentUser();
        String encrypt2MD5 = MD5.encrypt2MD5(markKeySource);
        GroupExtensionBean groupUserExtList = DemoHelper.getInstance().getGroupUserExtList(encrypt2MD5);
        if (groupUserExtList != null && !TextUtils.isEmpty(groupUserExtList.getGroupMark())) {
            return groupUserExtList.getGroupMark();
        } else {
            return null;
        }
    }

    private void setChatRoomTitle() {
        EMChatRoom chatRoom = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
        // When the room is not cached locally a server request is made, and its result reaches the
        // chat-room observer set up in initData.
        if (chatRoom == null) {
            viewModel.getChatRoom(conversationId);
            return;
        }
        // Falls back to the conversation id when the room has no name.
        String string = TextUtils.isEmpty(chatRoom.getName()) ? this.conversationId : chatRoom.getName();
        title = string;
        titleBarMessage.setTitle(string);
    }

    private void setDefaultTitle() {

    }

    /**
     * The title falls back to an empty string when there is no profile provider or no profile for
     * the partner; the same name is sent with an analytics event.
     */
    private void setSingleChatTitle() {
        //此处需要展示对方的信息
        EaseUserProfileProvider provider = EaseIM.getInstance().getUserProvider();
        String string = "";
        if (provider != null && provider.getUser(conversationId) != null) {
            EaseUser userInfo = provider.getUser(conversationId);
            string = userInfo.getNickname();
        }
        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("doctor_name", string);
        UAUmentUtil.getInstance().onUmengEvent(this, "V2_siliao_yisheng_chat",contentMap);

        title = string;
        titleBarMessage.setTitle(string);
    }

    @Override
    public void onBackPress(View view) {
        onBackPressed();
    }

    @Override
    public void onRightClick(View view) {
        // In multi-select mode the right button acts as cancel for both chat types; otherwise it
        // opens the single-chat settings or the group manager, and other chat types ignore the
        // click.
        if (chatType == 1) {
            if (EaseChatMessageMultiSelectHelper.getInstance().isMultiStyle(this, conversationId)) {
                resetMultiStyle();
            } else {
                IntentUtil.startSingleChatSetActivity(this, conversationId);
            }
        } else if (chatType == 2) {
            if (EaseChatMessageMultiSelectHelper.getInstance().isMultiStyle(this, conversationId)) {
                resetMultiStyle();
            } else {
                IntentUtil.startGroupManagerActivity(this, conversationId);
            }
        }
    }

    /**
     * Set in initData and read when a profile response arrives, so the logged duration covers the
     * time from initData to that response.
     */
    private long startTime;

    private void loadUserInfoFromServer(List<String> nonExistingIds) {
        GroupChatMoudle.getuserlist(nonExistingIds, new OnHttpParseResponse<BaseResponse<List<EaseLoaclUser>>>() {
            @Override
            public void onSuccessResponse(BaseResponse<List<EaseLoaclUser>> response) {
                // Each returned user is stored with its avatar URL derived from the uid rather
                // than taken from the response, then written in one upsert.
                if (response.isSuccess()) {
                    List<GroupUserEntity> entities = new ArrayList<>();
                    for (EaseLoaclUser user : response.getResult()) {
                        GroupUserEntity GroupUserEntity = new GroupUserEntity();
                        GroupUserEntity.setUsername(user.getUid());
                        GroupUserEntity.setNickname(user.getNickname());
                        GroupUserEntity.setTitle(user.getTitle());
                        GroupUserEntity.setUserRole(user.getUserRole());
                        GroupUserEntity.setAvatar(EaseCommonUtils.getBaseAvatarUrl(user.getUid()));
                        entities.add(GroupUserEntity);
                    }
                    GroupUserModel.getInstance(App.getInstance())
                            .upsertGroupUsersAndExtensionsHighPriority(entities,null);
                    // The single-chat title is re-read from the provider after the upsert so it
                    // can pick up the freshly stored nickname.
                    if (chatType == 1) {
                        setSingleChatTitle();
                    }
                    long endTime = System.currentTimeMillis();
                    // Posting "message_change" lets the message list re-render sender names and
                    // avatars from the new profiles.
                    LiveDataBus.get().with("message_change")
                            .postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    // Elapsed milliseconds are shown as seconds with two decimals, for example
                    // 1530 ms is logged as "1.53秒".
                    LogUtils.i("loadUserInfoFromServer", "耗时：" + String.format("%.2f秒", (endTime - startTime) / 1000.0));
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        }, new CompositeDisposable());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A history screen leaves the current group id set to its conversation when destroyed,
        // while the regular chat screen clears it to null.
        if (this instanceof ChatHistoryActivity) {
            DemoHelper.getInstance().setCurrentGroupId(conversationId);
        } else {
            DemoHelper.getInstance().setCurrentGroupId(null);
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        handleOnChatError(code, errorMsg);
    }

    private void handleOnChatError(int code, String errorMsg) {
        // 215 shows a fixed "you have been muted" toast, 1 shows the message supplied by the
        // caller, and every other code is handed to ErrorCode.Error.handleError.
        switch (code) {
            case 215:
                ToastUtils.showLong("您已被禁言");
                break;
            case 1:
                ToastUtils.showLong(errorMsg);
                break;
            default:
                ErrorCode.Error.handleError(code, ChatActivity.this, errorMsg);
                break;
        }
    }


    /**
     * 正在输入中状态回调
     */
    @Override
    public void onOtherTyping(String action) {
        // Only the exact "TypingBegin" and "TypingEnd" actions change the title; any other action
        // is ignored.
        if (TextUtils.equals(action, "TypingBegin")) {
            titleBarMessage.setTitle(getString(R.string.alert_during_typing));
        } else if (TextUtils.equals(action, "TypingEnd")) {
            setDefaultTitle();
        }
    }

    @Override
    public void onChatError(int errorCode, String errorMsg, EMMessage message) {
        showTopByType(message);
    }

    /**
     * Only text messages produce a dialog; the listed media and custom types, and any type not
     * listed, show nothing.
     */
    public void showTopByType(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                showTopTextMessage(message);
                break;
            case VOICE:
                break;
            case VIDEO:
                break;
            case LOCATION:
                break;
            case IMAGE:
                break;
            case FILE:
                break;
            case CUSTOM:
                break;
        }
    }

    //显示文本消息
    private void showTopTextMessage(EMMessage message) {
        // The cast relies on showTopByType having routed only TXT messages here.
        EMTextMessageBody body = (EMTextMessageBody) message.getBody();
        String text = body.getMessage();
        showTopMessageDialog(text);
    }


    private void showTopMessageDialog(String message) {
        TopMsgDialog topMsgDialog = new TopMsgDialog(this);
        topMsgDialog.setShengMing(message);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(topMsgDialog).show();

    }


    /**
     * Clears the multi-select flag, restores the right icon, refreshes the list, drops the stored
     * selection and hides the multi-select menu; the fragment steps are skipped if no fragment
     * exists.
     */
    public void resetMultiStyle() {
        EaseChatMessageMultiSelectHelper.getInstance().setMultiStyle(this, conversationId, false);
        isMultipleSelect(false);
        if (fragment != null) {
            fragment.chatLayout.getChatMessageListLayout().refreshMessages();
            EaseChatMessageMultiSelectHelper.getInstance().clear(this, conversationId);
            fragment.setMultiSelectMenuVisble(false);
        }
    }


    /**
     * Delivered on the main thread because it touches the fragment and title bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVisitEvent(AnyEvent event) {
        if (event.getFromID() == 14) {
            // Events with id 14 carry a SendBingLiBean whose JSON is sent as a text message
            // labelled "[病历]" in this conversation.
            SendBingLiBean bingLiBean = (SendBingLiBean) event.getDiscribe();
            LogUtils.i("sendcummsg", bingLiBean.toJson());
            fragment.sendTxtNewMessage("[病历]", bingLiBean.toJson(), conversationId);

        } else if (event.getFromID() == 15) {
            if (EaseChatMessageMultiSelectHelper.getInstance().isMultiStyle(this, conversationId)) {
                resetMultiStyle();
            }
        }
    }
}
