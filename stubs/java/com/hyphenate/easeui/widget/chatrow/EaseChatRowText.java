// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.widget.chatrow.EaseChatRowText.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.linkutil.PhoneLinkUtils;

/**
 * Text row. Phone numbers in the text are links; a tap on one goes to the chat's onPhoneClick
 * hook. Local notices show their text centred.
 */
public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowText(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_text, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.ease_tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        String text;
        if (message.getBody() instanceof EMTextMessageBody) {
            text = ((EMTextMessageBody) message.getBody()).getMessage();
        } else {
            text = EaseCommonUtils.getMessageDigest(message, context);
        }
        Spannable span = EaseSmileUtils.getSmiledText(context, text);
        if (isNoticeRow()) {
            contentView.setTextSize(12);
            contentView.setText(span, TextView.BufferType.SPANNABLE);
            return;
        }
        contentView.setTextSize(16);
        if (itemClickListener instanceof PhoneLinkUtils.OnPhoneClickListener && PhoneLinkUtils.containsPhoneNumber(span.toString())) {
            PhoneLinkUtils.highlightWithClickableSpan(contentView, span, (PhoneLinkUtils.OnPhoneClickListener) itemClickListener);
        } else {
            contentView.setMovementMethod(null);
            contentView.setText(span, TextView.BufferType.SPANNABLE);
        }
        contentView.setOnLongClickListener(v -> bubbleLayout.performLongClick());
    }
}
