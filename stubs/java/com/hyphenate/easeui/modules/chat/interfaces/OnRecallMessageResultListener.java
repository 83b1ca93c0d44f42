// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener.
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

/** The outcome of {@code EaseChatLayout.recallMessage}. */
public interface OnRecallMessageResultListener {
    void recallSuccess(EMMessage message);

    void recallFail(int code, String errorMsg);
}
