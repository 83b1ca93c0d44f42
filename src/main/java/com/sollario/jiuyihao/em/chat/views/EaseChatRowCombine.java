/*
 * Shows a merged chat-history message. The body's summary is passed through the emoji converter
 * and shown in the summary view, while the main text is a fixed label.
 */
package com.sollario.jiuyihao.em.chat.views;

import android.content.Context;
import android.text.Spannable;
import android.widget.TextView;

import com.hyphenate.chat.EMCombineMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.sollario.jiuyihao.R;

/**
 * 多会话消息
 */
public class EaseChatRowCombine extends EaseChatRow {

    protected TextView contentView;
    protected TextView tvChatSummary;

    public EaseChatRowCombine(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    public EaseChatRowCombine(Context context, boolean sender) {
        super(context, sender);
    }

    @Override
    protected void onInflateView() {
        // The layout choice reads showSenderType from the base row, not isSender.
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_combine : R.layout.ease_row_received_combine, this);
    }

    @Override
    protected void onFindViewById() {
        contentView =  (TextView) findViewById(R.id.tv_chatcontent);
        tvChatSummary =  (TextView) findViewById(R.id.tv_chat_summary);
    }

    @Override
    protected void onSetUpView() {
        // A missing message or a body that is not a combine body returns early and leaves both
        // views untouched.
        if (message==null || !(message.getBody() instanceof EMCombineMessageBody)) {
            return;
        }
        EMCombineMessageBody combineBody = (EMCombineMessageBody)message.getBody();
        // getSmiledText turns emoji codes in the summary into spans, which is why the SPANNABLE
        // buffer type is used.
        Spannable span = EaseSmileUtils.getSmiledText(context, combineBody.getSummary());
        tvChatSummary.setText(span, TextView.BufferType.SPANNABLE);
        contentView.setText("群聊的聊天记录");
    }
}
