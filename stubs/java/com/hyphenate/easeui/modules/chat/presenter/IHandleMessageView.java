// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.presenter.IHandleMessageView.
package com.hyphenate.easeui.modules.chat.presenter;

import com.hyphenate.chat.EMMessage;

/** What {@link EaseHandleMessagePresenterImpl} reports back (on the main thread). */
public interface IHandleMessageView {
    /** Lets the screen add ext attributes just before a message is sent. */
    void addMsgAttrsBeforeSend(EMMessage message);

    /** The message was handed to the SDK (it is stored, INPROGRESS). */
    void sendMessageFinish(EMMessage message);

    void onPresenterMessageSuccess(EMMessage message);

    void onPresenterMessageError(EMMessage message, int code, String error);

    void onPresenterMessageInProgress(EMMessage message, int progress);

    void sendMessageFail(String error);

    void deleteLocalMessageSuccess(EMMessage message);

    void recallMessageFinish(EMMessage message);

    void recallMessageFail(int code, String message);
}
