/*
 * Reads the system conversation from the chat client and adds one older page from the local store
 * when not all messages are in memory. It then marks the conversation read and shows the list
 * reversed, so the newest message comes first. loadMessages first runs in initData, after initView
 * has built the adapter, and runs again on the empty view's retry. Marking the conversation read
 * posts a conversation_read event on the shared bus, so other screens can refresh their unread
 * counts.
 */
package com.sollario.jiuyihao.em.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.manager.EaseSystemMsgManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 系统通知: the messages of the local system conversation ("em_system"), newest first. Opening the
 * screen marks them read and tells the conversation list.
 */
public class SystemMsgsActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener {

    /**
     * Messages read from the store per page.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SystemMsgAdapter msgAdapter;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SystemMsgsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_msgs;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(getString(R.string.ease_system_notice));
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        msgAdapter = new SystemMsgAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(msgAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadMessages();
    }

    private void loadMessages() {
        // A null conversation is handled below; the list then stays empty.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(EaseSystemMsgManager.SYSTEM_MESSAGE_CONVERSATION_ID);
        List<EMMessage> messages = new ArrayList<>();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            // The conversation keeps only its latest messages in memory; older ones come from
            // the store.
            if (!messages.isEmpty() && messages.size() < conversation.getAllMsgCount()) {
                // Only one page is added. With 120 stored and 20 in memory, up to 50 older
                // messages join and the rest stay unshown. The first message in memory, the
                // oldest, is the anchor.
                List<EMMessage> older = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), PAGE_SIZE);
                if (older != null) {
                    messages.addAll(0, older);
                }
            }
            // Only when something is unread, so reopening a fully read screen posts no event.
            if (conversation.getUnreadMsgCount() > 0) {
                conversation.markAllMessagesAsRead();
                LiveDataBus.get().with("conversation_read")
                        .postValue(new EaseEvent("conversation_read", EaseEvent.TYPE.MESSAGE));
            }
        }
        // The list is oldest first up to here; reversing puts the newest at the top.
        Collections.reverse(messages);
        msgAdapter.setList(messages);
        // True when at least one message was found.
        emptyView2.responseEmptyView(messages.size() > 0, null);
    }

    @Override
    public void noNetRetry() {
        loadMessages();
    }

    static class SystemMsgAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {
        /**
         * One formatter per adapter, used only while binding rows. It shows minutes in the
         * device's time zone and drops seconds.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        SystemMsgAdapter() {
            super(R.layout.item_system_msg);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, EMMessage item) {
            // The digest gives each message a line of text, whatever its type.
            helper.setText(R.id.tv_msg_content, EaseCommonUtils.getMessageDigest(item, getContext()));
            // getMsgTime is milliseconds since the epoch, which is what Date expects.
            helper.setText(R.id.tv_msg_time, format.format(new Date(item.getMsgTime())));
        }
    }
}
