// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.presenter.EaseHandleMessagePresenterImpl.
package com.hyphenate.easeui.modules.chat.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Sends, deletes and recalls the messages of one conversation through the SDK
 * ({@code EMMessage.create…SendMessage} + chat type + {@code chatManager().sendMessage}) and reports
 * to an {@link IHandleMessageView}. Set the conversation with {@link #setupWithToUser(int, String)}.
 */
public class EaseHandleMessagePresenterImpl {
    private static final String TAG = "EaseHandleMessagePresenter";
    private IHandleMessageView view;
    private int chatType = EaseConstant.CHATTYPE_SINGLE;
    private String toChatUsername;

    public EaseHandleMessagePresenterImpl() {
    }

    public void attachView(IHandleMessageView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /** The conversation: kit chat type (EaseConstant.CHATTYPE_*) and peer or group id. */
    public void setupWithToUser(int chatType, String toChatUsername) {
        this.chatType = chatType;
        this.toChatUsername = toChatUsername;
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    public int getChatType() {
        return chatType;
    }

    public void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    public void sendImageMessage(Uri imageUri, boolean sendOriginalImage) {
        if (imageUri == null) {
            return;
        }
        sendMessage(EMMessage.createImageSendMessage(imageUri, sendOriginalImage, toChatUsername));
    }

    /** Sends a video; its first frame (when it can be read) becomes the thumbnail. */
    public void sendVideoMessage(Context context, Uri videoUri, int videoLength) {
        if (videoUri == null) {
            return;
        }
        String thumbPath = makeVideoThumb(context, videoUri);
        sendMessage(EMMessage.createVideoSendMessage(videoUri, thumbPath, videoLength, toChatUsername));
    }

    private String makeVideoThumb(Context context, Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("content".equals(videoUri.getScheme()) || "file".equals(videoUri.getScheme())) {
                retriever.setDataSource(context, videoUri);
            } else {
                retriever.setDataSource(videoUri.toString());
            }
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            File dir = PathUtil.getInstance().getVideoPath();
            if (dir == null) {
                return null;
            }
            dir.mkdirs();
            File thumb = new File(dir, "thvideo" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(thumb)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return thumb.getAbsolutePath();
        } catch (Exception e) {
            EMLog.e(TAG, "no video thumbnail: " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    /**
     * Sends a message made by the caller: addressed to this conversation when it has no receiver,
     * given the chat type, passed to the screen for ext attributes, then sent. A status callback
     * the caller set on the message is still called, before the view hears of the outcome.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) {
            if (view != null) {
                view.sendMessageFail("message is null");
            }
            return;
        }
        if (TextUtils.isEmpty(message.getTo())) {
            message.setTo(toChatUsername);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        if (view != null) {
            view.addMsgAttrsBeforeSend(message);
        }
        setStatusCallback(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (view != null) {
            view.sendMessageFinish(message);
        }
    }

    /** Sends a failed message again. */
    public void resendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        setStatusCallback(message);
        EMClient.getInstance().chatManager().resendMessage(message);
        if (view != null) {
            view.sendMessageFinish(message);
        }
    }

    private void setStatusCallback(EMMessage message) {
        EMCallBack previous = currentStatusCallback(message);
        if (previous instanceof StatusCallback) {
            previous = ((StatusCallback) previous).previous;
        }
        message.setMessageStatusCallback(new StatusCallback(message, previous));
    }

    /** Passes the outcome to the caller's own callback (if any), then to the view. */
    private class StatusCallback implements EMCallBack {
        final EMMessage message;
        final EMCallBack previous;

        StatusCallback(EMMessage message, EMCallBack previous) {
            this.message = message;
            this.previous = previous;
        }

        @Override
        public void onSuccess() {
            if (previous != null) {
                previous.onSuccess();
            }
            EaseThreadManager.getInstance().runOnMainThread(() -> {
                if (view != null) {
                    view.onPresenterMessageSuccess(message);
                }
            });
        }

        @Override
        public void onError(int code, String error) {
            if (previous != null) {
                previous.onError(code, error);
            }
            EaseThreadManager.getInstance().runOnMainThread(() -> {
                if (view != null) {
                    view.onPresenterMessageError(message, code, error);
                }
            });
        }

        @Override
        public void onProgress(int progress, String status) {
            if (previous != null) {
                previous.onProgress(progress, status);
            }
            EaseThreadManager.getInstance().runOnMainThread(() -> {
                if (view != null) {
                    view.onPresenterMessageInProgress(message, progress);
                }
            });
        }
    }

    /** The status callback already set on the message (the SDK offers no getter), or null. */
    private static EMCallBack currentStatusCallback(EMMessage message) {
        for (Class<?> c = message.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (EMCallBack.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        return (EMCallBack) f.get(message);
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /** Removes the message from the device. */
    public void deleteMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(
                toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.removeMessage(message.getMsgId());
        if (view != null) {
            view.deleteLocalMessageSuccess(message);
        }
    }

    /**
     * Recalls a sent message; on success a local notice ("你撤回了一条消息") takes its place.
     */
    public void recallMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        EMClient.getInstance().chatManager().asyncRecallMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                EaseThreadManager.getInstance().runOnMainThread(() -> {
                    saveRecallNotice(message, true);
                    if (view != null) {
                        view.recallMessageFinish(message);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                EaseThreadManager.getInstance().runOnMainThread(() -> {
                    if (view != null) {
                        view.recallMessageFail(code, error);
                    }
                });
            }
        });
    }

    /** Stores the local notice shown where a recalled message was. */
    public static void saveRecallNotice(EMMessage recalled, boolean byMe) {
        String text = byMe ? "你撤回了一条消息" : EaseUserUtils.getDisplayName(recalled.getFrom()) + "撤回了一条消息";
        EMMessage notice = EMMessage.createTxtSendMessage(text, recalled.conversationId());
        notice.setChatType(recalled.getChatType());
        notice.setTo(recalled.conversationId());
        notice.setAttribute(EaseConstant.MESSAGE_TYPE_RECALL, true);
        notice.setMsgTime(recalled.getMsgTime());
        notice.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(notice);
    }
}
