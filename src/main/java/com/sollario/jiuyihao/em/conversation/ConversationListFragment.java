/*
 * Shows the chat conversation list, styles its rows and reloads them from the layout's default
 * data whenever a relevant bus event arrives. initView looks up the header views and calls
 * initViewModel, which registers the view-model and bus observers. initData styles the list. On a
 * first install with no local conversations it asks ConversationListViewModel to fetch from the
 * server, and the conversation-info observer pushes that result into the layout; otherwise the
 * base class loads the data. Item clicks open either the system-message screen or a chat, and the
 * long-press menu deletes, pins or unpins a conversation.
 */
package com.sollario.jiuyihao.em.conversation;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseSearchTextView;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.base.BaseActivity;
import com.sollario.jiuyihao.em.chat.activity.ChatActivity;
import com.sollario.jiuyihao.em.chat.viewmodel.MessageViewModel;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.OnResourceParseCallback;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.em.common.net.Resource;
import com.sollario.jiuyihao.em.conversation.viewmodel.ConversationListViewModel;
import com.sollario.jiuyihao.em.group.viewmodels.GroupDetailViewModel;
import com.sollario.jiuyihao.em.message.SystemMsgsActivity;

import java.util.List;

public class ConversationListFragment extends EaseConversationListFragment {
    private LiveDataBus messageChange;
    private EaseSearchTextView tvSearch;    //搜索
    private ImageView imgCreatGroup;
    /**
     * Parallel to menu: index i holds the icon for menu[i], and both are filled with two entries
     * in initData.
     */
    int[] iconIds;
    String[] menu;
    private ConversationListViewModel mViewModel;
    private EMGroup group;
    private GroupDetailViewModel groupDetailViewModel;
    /**
     * Built by iniScanConfig on every initData call.
     */
    private MNScanConfig scanConfig;
    private int REQUEST_CODE_SCAN = 1;

    /**
     * The base setup runs first, so the view lookups and observers below work against the view it
     * has set up.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvSearch = findViewById(R.id.tv_search);
        imgCreatGroup = findViewById(R.id.img_creat_group);
        initViewModel();
    }

    /**
     * Handles the three conversation actions only when the row wraps an EMConversation, returning
     * true to mark the click consumed; any other item id or row type goes to the base handler,
     * whose result is passed back.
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
     * Deletes the row at once, with no confirmation step, then posts a conversation_delete event
     * so observers of that key, including loadList here, can refresh.
     */
    private void showDeleteDialog(int position, EaseConversationInfo conversationInfo) {
        conversationListLayout.deleteConversation(position, conversationInfo);
        LiveDataBus.get().with("conversation_delete").postValue(new EaseEvent("conversation_delete", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    /**
     * The scan config and the two-entry header menu are prepared before the list itself is styled
     * and loaded.
     */
    @Override
    public void initData() {

        iniScanConfig();
        menu = new String[2];
        menu[0]="添加群聊";
        menu[1]="扫一扫";
        iconIds = new int[2];
        iconIds[0]=R.mipmap.icon_add_group;iconIds[1]=R.mipmap.icon_saoyisao;

        // Local data is loaded first, and the style setters that follow apply to the rows it
        // produced.
        conversationListLayout.loadDefaultData();
        //设置头像大小
        conversationListLayout.setAvatarSize(EaseCommonUtils.dip2px(mContext, 50));
        //设置头像形状
        conversationListLayout.setAvatarShapeType(EaseImageView.ShapeType.RECTANGLE);
        //设置头像圆角
        conversationListLayout.setAvatarRadius((int) EaseCommonUtils.dip2px(mContext, 5));
        //设置会话标题文字颜色
        conversationListLayout.setTitleTextColor(ContextCompat.getColor(mContext, R.color.black));
        //设置会话是否显示未读数
        conversationListLayout.hideUnreadDot(false);
        //设置未读数显示在会话左侧
        conversationListLayout.showUnreadDotPosition(EaseConversationSetStyle.UnreadDotPosition.LEFT);
        //判断是否第一次安装，获取所有会话是否为空，同步服务端会话列表
        if (DemoHelper.getInstance().isFirstInstall() && EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            // The fetch result arrives through the conversation-info observer from initViewModel,
            // which calls setData. The first-install flag is cleared right after the request, so
            // later launches take the else branch even if this fetch fails.
            mViewModel.fetchConversationsFromServer();
            DemoHelper.getInstance().makeNotFirstInstall();
        } else {
            // Every launch except the first empty one uses the base class's normal load.
            super.initData();
        }
    }

    /**
     * Builds the scanner settings kept in scanConfig; nothing in this file reads them after they
     * are built.
     */
    private void iniScanConfig(){
        scanConfig = new MNScanConfig.Builder()
                .isShowVibrate(true)                            //扫码成功后是否需要震动
                .isShowBeep(false)                               //扫码成功后是否需要蜂鸣声
                .isShowPhotoAlbum(true)                         //是否需要显示相册按钮
                .isShowLightController(true)                    //是否需要显示控制灯光的按钮
                .setScanHintText("请将二维码放入框中")                            //提示文字
                .setScanHintTextColor("#FFFF00")                //提示文字颜色
                .setScanHintTextSize(16)                        //提示文字大小
                .setScanColor("#1890FF")                        //扫描线、扫描框四个直角颜色
                .setLaserStyle(MNScanConfig.LaserStyle.Line)    //激光样式
                .setBgColor("#33FF0000")                        //没有扫描到二维码的背景颜色
                .setGridScanLineColumn(30)                      //网格扫描线列数
                .setGridScanLineHeight(150)                     //网格扫描线高度
                .setFullScreenScan(true)                        //是否需要扫整个屏幕
                .setResultPointConfigs(36,12,2,"#FFFFFFFF","#CC00A81F")
                .setStatusBarConfigs("#00000000",true)
                .builder();
    }
    /**
     * Observers use the view lifecycle owner, so each one stops when the view is destroyed and is
     * added again for the next view.
     */
    private void initViewModel(){
        mViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        // delete conversation
        mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(), response -> {
            // Delete and read results both announce message_change on the global bus and reload
            // the list. parseResource reaches onSuccess only through the host activity, so nothing
            // runs when the host is another type.
            parseResource(response, new OnResourceParseCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change")
                            .postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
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
                    conversationListLayout.loadDefaultData();
                }
            });
        });
        mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(), response -> {
            // On success the server list replaces the layout's rows wholesale, which is how the
            // first-install fetch reaches the screen.
            parseResource(response, new OnResourceParseCallback<List<EaseConversationInfo>>(true) {

                @Override
                public void onSuccess(List<EaseConversationInfo> data) {
                    conversationListLayout.setData(data);
                }
            });
        });
        //会话列表实现监听
        messageChange = new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();
        // Every EaseEvent key goes to loadList, which reloads only for the event kinds it checks.
        // Boolean keys go to refreshList, which reloads only on true, and group_update goes to
        // loadItemList, which reloads on any non-null event.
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
        messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
        messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
        messageChange.with("login_out", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
        messageChange.with("group_update", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadItemList);
    }


    /**
     * Null or false leave the list as it is. synchronized makes this, loadList and loadItemList
     * take turns on this fragment instance.
     */
    private synchronized void refreshList(Boolean event) {
        if(event == null) {
            return;
        }
        boolean needRefresh = false;
        if(event) {
            needRefresh = true;
        }
        if(needRefresh) {
            conversationListLayout.loadDefaultData();
        }
    }

    /**
     * Reloads when any listed check passes. A pin event passes through its MSG_TOP type even if
     * none of the is... checks match, while an event failing every check is ignored.
     */
    private synchronized void loadList(EaseEvent event) {
        if(event == null) {
            return;
        }
        boolean needRefresh = false;
        if(event.isMessageChange() ||
                event.isNotifyChange() ||
                event.isGroupLeave() ||
                event.isChatRoomLeave() ||
                event.isContactChange() ||
                event.type == EaseEvent.TYPE.MSG_TOP ||
                event.type == EaseEvent.TYPE.CHAT_ROOM ||
                event.isGroupChange() ||
                event.isGroupUserUpdate()
        ){
            needRefresh = true;
        }
        if(needRefresh) {
            conversationListLayout.loadDefaultData();
        }
    }
    /**
     * Reloads for any non-null group_update event, without checking its kind.
     */
    private synchronized void loadItemList(EaseEvent event) {
        if(event == null) {
            return;
        }
        conversationListLayout.loadDefaultData();
    }
    /**
     * The host activity's parser decides which callback method to call. If mContext is not a
     * com.sollario.jiuyihao.base.BaseActivity, the response is dropped and no callback runs.
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if(mContext instanceof com.sollario.jiuyihao.base.BaseActivity) {
            ((BaseActivity) mContext).parseResource(response, callback);
        }
    }

    public void showToast(String text) { ToastUtils.showLong(text); }

    /**
     * The base click runs first, and negative positions stop there. System conversations open
     * SystemMsgsActivity; any other EMConversation opens ChatActivity with its id and the chat
     * type derived from it.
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

    /**
     * After the base update of one row, message_change is posted so that every observer of that
     * key, this fragment included, can refresh.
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
}
