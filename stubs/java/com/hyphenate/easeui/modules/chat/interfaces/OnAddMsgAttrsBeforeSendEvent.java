// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent.
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

/** Called for every message just before it is sent, to add ext attributes. */
public interface OnAddMsgAttrsBeforeSendEvent {
    void addMsgAttrsBeforeSend(EMMessage message);
}
