// Stand-in for the Easemob UI kit (EaseIMKit): the kit's row for message kinds it has no own row
// for (video, voice, file, location, custom, combine...): one line describing the message.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;

/** Shows the message's digest ("[视频]", "[文件]"...) in the bubble. */
public class EaseChatRowPlain extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowPlain(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowPlain(Context context, EMMessage message, int position, Object adapter) {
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
        contentView.setText(EaseCommonUtils.getMessageDigest(message, context));
    }
}
