/*
 * Opens a forwarded chat history. initIntent takes the COMBINE message, initView titles the screen
 * from its body and sets up an EaseMessageAdapter, and initData asks the chat SDK to download and
 * unpack the bundled messages. The SDK callbacks are moved onto the main thread before any view is
 * touched. The empty view shows loading, then either the list or an empty state, and its retry
 * starts the load again.
 */
package com.sollario.jiuyihao.em.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCombineMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.base.BaseInitActivity;
import com.sollario.jiuyihao.util.IntentUtil;
import com.sollario.jiuyihao.weight.EmptyView2;

import java.util.List;

/**
 * 聊天记录: the messages bundled in a forwarded chat history (a COMBINE message, extra
 * "groupcombineid"), shown with the chat's own rows. A history inside it opens the same way.
 */
public class ChatCombineActivity extends BaseInitActivity implements EmptyView2.NetRetryClickLisener, MessageListItemClickListener {

    @BindView(R.id.empty_3)
    EmptyView2 emptyView2;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Null when the extra is missing, which leads straight to the empty state.
     */
    private EMMessage combineMessage;
    private EaseMessageAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_combine;
    }

    @Override
    protected void initSystemFit() {
        super.initSystemFit();
        // The explicit dark-text call overrides the light text that setFitSystemForTheme chooses
        // for a colour other than white.
        setFitSystemForTheme(true, R.color.color_19A3E3);
        setStatusBarTextColor(true);
    }

    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);
        combineMessage = intent.getParcelableExtra("groupcombineid");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String title = null;
        // Only a combine body carries a title; any other body, or an empty title, falls back to
        // 聊天记录.
        if (combineMessage != null && combineMessage.getBody() instanceof EMCombineMessageBody) {
            title = ((EMCombineMessageBody) combineMessage.getBody()).getTitle();
        }
        setTitle(TextUtils.isEmpty(title) ? "聊天记录" : title);
        // Passing this screen as the last argument sends the empty view's retry to noNetRetry.
        emptyView2.init(this, -1, R.mipmap.icon_default, R.string.empty_txt_data, 0, null, this);
        messageAdapter = new EaseMessageAdapter();
        // This screen handles bubble taps so that a nested history can be opened.
        messageAdapter.setListItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(messageAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadMessages();
    }

    private void loadMessages() {
        if (combineMessage == null) {
            emptyView2.responseEmptyView(false, null);
            return;
        }
        emptyView2.showLoading();
        // The SDK fetches the bundle and parses it into messages. Its callbacks may arrive off the
        // main thread, which is why both of them post to the main thread.
        EMClient.getInstance().chatManager().downloadAndParseCombineMessage(combineMessage, new EMValueCallBack<List<EMMessage>>() {
            @Override
            public void onSuccess(List<EMMessage> value) {
                EaseThreadManager.getInstance().runOnMainThread(() -> {
                    // The user may have left while the load was running; in that case no view is
                    // touched.
                    if (isFinishing()) {
                        return;
                    }
                    messageAdapter.setData(value);
                    // A null or empty result shows the empty state.
                    emptyView2.responseEmptyView(value != null && value.size() > 0, null);
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                EaseThreadManager.getInstance().runOnMainThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    // A failure shows the same empty state as an empty history; the error code and
                    // message are not shown.
                    emptyView2.responseEmptyView(false, null);
                });
            }
        });
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Returning true marks the tap as handled; for any other type this screen does nothing and
        // returns false.
        if (message != null && message.getType() == EMMessage.Type.COMBINE) {
            IntentUtil.startChatCombineActivity(this, message);
            return true;
        }
        return false;
    }

    @Override
    public void noNetRetry() {
        // A retry repeats the whole load, including the case where the message is missing.
        loadMessages();
    }
}
