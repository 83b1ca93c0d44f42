// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.modules.chat.EaseChatLayout.
package com.hyphenate.easeui.modules.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.modules.chat.interfaces.ChatInputMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatRecordTouchListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.chat.presenter.EaseHandleMessagePresenterImpl;
import com.hyphenate.easeui.modules.chat.presenter.IHandleMessageView;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.linkutil.PhoneLinkUtils;

import java.util.List;

/**
 * The chat screen's body: the message list (ease_layout_chat_message), the input menu
 * (ease_layout_chat_input_menu) and the fork's floating tool area (layout_float, holding the
 * FloatingActionMenu fab1 with the float_* buttons, and float_rpt).
 * <p>
 * Call {@link #init(String, int)} and {@link #loadDefaultData(String)}. Sending goes through
 * {@link EaseHandleMessagePresenterImpl}; the screen hears of results and clicks through
 * {@link OnChatLayoutListener}. While attached to a window the layout listens to the SDK: new
 * messages of its conversation are shown (and marked read), recalls and read receipts refresh the
 * list, and the peer's typing notices (CMD "TypingBegin") reach onOtherTyping.
 */
public class EaseChatLayout extends RelativeLayout implements IHandleMessageView, MessageListItemClickListener,
        ChatInputMenuListener, PhoneLinkUtils.OnPhoneClickListener {
    private static final long TYPING_SHOW_MS = 5000;
    private static final long TYPING_SEND_GAP_MS = 5000;

    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;
    private final EaseHandleMessagePresenterImpl presenter = new EaseHandleMessagePresenterImpl();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String conversationId;
    private int chatType = EaseConstant.CHATTYPE_SINGLE;
    private OnChatLayoutListener listener;
    private OnRecallMessageResultListener recallListener;
    private OnAddMsgAttrsBeforeSendEvent addMsgAttrsListener;
    private OnChatRecordTouchListener recordTouchListener;
    private OnMenuChangeListener menuChangeListener;
    private EasePopupWindowHelper menuHelper;
    private String targetLanguageCode;
    private boolean typingMonitor;
    private long lastTypingSent;
    private boolean listening;

    private final Runnable typingEnd = () -> {
        if (listener != null) {
            listener.onOtherTyping(EaseConstant.ACTION_TYPING_END);
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if (containsOurs(messages)) {
                handler.removeCallbacks(typingEnd);
                messageListLayout.onNewMessages();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            if (!typingMonitor || chatType != EaseConstant.CHATTYPE_SINGLE) {
                return;
            }
            for (EMMessage message : messages) {
                if (!TextUtils.equals(message.getFrom(), conversationId) || !(message.getBody() instanceof EMCmdMessageBody)) {
                    continue;
                }
                String action = ((EMCmdMessageBody) message.getBody()).action();
                if (EaseConstant.ACTION_TYPING_BEGIN.equals(action)) {
                    if (listener != null) {
                        listener.onOtherTyping(EaseConstant.ACTION_TYPING_BEGIN);
                    }
                    handler.removeCallbacks(typingEnd);
                    handler.postDelayed(typingEnd, TYPING_SHOW_MS);
                } else if (EaseConstant.ACTION_TYPING_END.equals(action)) {
                    handler.removeCallbacks(typingEnd);
                    typingEnd.run();
                }
            }
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            boolean ours = false;
            for (EMMessage message : messages) {
                if (TextUtils.equals(message.conversationId(), conversationId)) {
                    EaseHandleMessagePresenterImpl.saveRecallNotice(message, false);
                    ours = true;
                }
            }
            if (ours) {
                messageListLayout.refreshMessages();
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            if (containsOurs(messages)) {
                messageListLayout.refreshMessages();
            }
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            if (containsOurs(messages)) {
                messageListLayout.refreshMessages();
            }
        }
    };

    public EaseChatLayout(Context context) {
        this(context, null);
    }

    public EaseChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ease_layout_chat, this);
        messageListLayout = findViewById(R.id.ease_layout_chat_message);
        inputMenu = findViewById(R.id.ease_layout_chat_input_menu);
        presenter.attachView(this);
        messageListLayout.setItemClickListener(this);
        inputMenu.setChatInputMenuListener(this);
    }

    private boolean containsOurs(List<EMMessage> messages) {
        if (messages == null || conversationId == null) {
            return false;
        }
        for (EMMessage message : messages) {
            if (TextUtils.equals(message.conversationId(), conversationId)) {
                return true;
            }
        }
        return false;
    }

    /** The conversation shown: peer or group id, and the kit chat type (EaseConstant.CHATTYPE_*). */
    public void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        presenter.setupWithToUser(chatType, conversationId);
        messageListLayout.init(conversationId, chatType);
    }

    public void loadDefaultData(String targetMsgId) {
        messageListLayout.loadDefaultData(targetMsgId);
    }

    public void loadDefaultData() {
        loadDefaultData(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!listening) {
            EMClient.getInstance().chatManager().addMessageListener(messageListener);
            listening = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listening) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            listening = false;
        }
        handler.removeCallbacksAndMessages(null);
        if (menuHelper != null) {
            menuHelper.dismiss();
        }
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public EaseHandleMessagePresenterImpl getPresenter() {
        return presenter;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public void setOnRecallMessageResultListener(OnRecallMessageResultListener listener) {
        this.recallListener = listener;
    }

    public void setOnAddMsgAttrsBeforeSend(OnAddMsgAttrsBeforeSendEvent listener) {
        this.addMsgAttrsListener = listener;
    }

    public void setOnChatRecordTouchListener(OnChatRecordTouchListener listener) {
        this.recordTouchListener = listener;
    }

    public void setOnPopupWindowItemClickListener(OnMenuChangeListener listener) {
        this.menuChangeListener = listener;
    }

    /** The language messages would be translated to (kept; the stand-in does not translate). */
    public void setTargetLanguageCode(String languageCode) {
        this.targetLanguageCode = languageCode;
    }

    public String getTargetLanguageCode() {
        return targetLanguageCode;
    }

    /** Single chats: tells the peer while the user types, and reports the peer's typing. */
    public void turnOnTypingMonitor(boolean turnOn) {
        this.typingMonitor = turnOn;
    }

    // ---------------------------------------------------------------- sending

    public void sendTextMessage(String content) {
        presenter.sendTextMessage(content);
    }

    public void sendImageMessage(Uri imageUri) {
        presenter.sendImageMessage(imageUri, false);
    }

    public void sendImageMessage(Uri imageUri, boolean sendOriginalImage) {
        presenter.sendImageMessage(imageUri, sendOriginalImage);
    }

    public void sendVideoMessage(Uri videoUri, int videoLength) {
        presenter.sendVideoMessage(getContext(), videoUri, videoLength);
    }

    /** Sends a message made by the caller (receiver defaults to this conversation). */
    public void sendMessage(EMMessage message) {
        presenter.sendMessage(message);
    }

    public void resendMessage(EMMessage message) {
        presenter.resendMessage(message);
    }

    public void deleteMessage(EMMessage message) {
        presenter.deleteMessage(message);
    }

    /** Recalls a sent message; the result goes to the OnRecallMessageResultListener. */
    public void recallMessage(EMMessage message) {
        presenter.recallMessage(message);
    }

    /** The text in the input field. */
    public String getInputContent() {
        CharSequence text = inputMenu.getPrimaryMenu().getEditText().getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Puts a mention of the user into the input field (group chats, not the current user): "@name "
     * or, when the "@" is already typed, "name ". The name is the user's nickname when known.
     */
    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        if (TextUtils.isEmpty(username) || chatType != EaseConstant.CHATTYPE_GROUP
                || TextUtils.equals(username, EMClient.getInstance().getCurrentUser())) {
            return;
        }
        String name = EaseUserUtils.getDisplayName(username);
        inputMenu.getPrimaryMenu().onTextInsert((autoAddAtSymbol ? "@" : "") + name + " ");
    }

    /** The pinned-message bar was clicked: scrolls the list to that message. */
    public void onTopViewClick(EMMessage message) {
        messageListLayout.moveToTarget(message);
    }

    // ---------------------------------------------------------------- IHandleMessageView

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
        if (addMsgAttrsListener != null) {
            addMsgAttrsListener.addMsgAttrsBeforeSend(message);
        }
    }

    @Override
    public void sendMessageFinish(EMMessage message) {
        if (message.getType() != EMMessage.Type.CMD) {
            messageListLayout.refreshToLatest();
        }
    }

    @Override
    public void onPresenterMessageSuccess(EMMessage message) {
        messageListLayout.refreshMessages();
        if (listener != null) {
            listener.onChatSuccess(message);
        }
    }

    @Override
    public void onPresenterMessageError(EMMessage message, int code, String error) {
        messageListLayout.refreshMessages();
        if (listener != null) {
            listener.onChatError(code, error, message);
        }
    }

    @Override
    public void onPresenterMessageInProgress(EMMessage message, int progress) {
    }

    @Override
    public void sendMessageFail(String error) {
        if (listener != null) {
            listener.onChatError(com.hyphenate.EMError.GENERAL_ERROR, error);
        }
    }

    @Override
    public void deleteLocalMessageSuccess(EMMessage message) {
        messageListLayout.refreshMessages();
    }

    @Override
    public void recallMessageFinish(EMMessage message) {
        messageListLayout.refreshMessages();
        if (recallListener != null) {
            recallListener.recallSuccess(message);
        }
    }

    @Override
    public void recallMessageFail(int code, String message) {
        if (recallListener != null) {
            recallListener.recallFail(code, message);
        }
        if (listener != null) {
            listener.onChatError(code, message);
        }
    }

    // ---------------------------------------------------------------- MessageListItemClickListener

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return listener != null && listener.onBubbleClick(message);
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        if (listener != null && listener.onBubbleLongClick(v, message)) {
            return true;
        }
        showMessageMenu(v, message);
        return true;
    }

    @Override
    public boolean onResendClick(EMMessage message) {
        resendMessage(message);
        return true;
    }

    @Override
    public void onUserAvatarClick(String username) {
        if (listener != null) {
            listener.onUserAvatarClick(username);
        }
    }

    @Override
    public void onUserAvatarLongClick(String username) {
        if (listener != null) {
            listener.onUserAvatarLongClick(username);
        }
    }

    @Override
    public void onPhoneClick(String phoneNumber) {
        if (listener != null) {
            listener.onPhoneClick(phoneNumber);
        }
    }

    // ---------------------------------------------------------------- message menu

    /**
     * Shows the message menu (copy, delete, recall, forward, multi-select; the screen's onPreMenu
     * may hide items). An item the screen's onMenuItemClick does not handle gets the kit's action:
     * copy puts the text on the clipboard, delete and recall act on the message.
     */
    protected void showMessageMenu(View anchor, EMMessage message) {
        Context context = getContext();
        if (menuHelper != null) {
            menuHelper.dismiss();
        }
        menuHelper = new EasePopupWindowHelper();
        menuHelper.addItemMenu(0, R.id.action_chat_copy, 1, context.getString(R.string.ease_action_copy));
        menuHelper.addItemMenu(0, R.id.action_chat_forward, 2, context.getString(R.string.ease_action_forward));
        menuHelper.addItemMenu(0, R.id.action_mutiselect, 3, context.getString(R.string.ease_action_multi_select));
        menuHelper.addItemMenu(0, R.id.action_chat_recall, 4, context.getString(R.string.ease_action_recall));
        menuHelper.addItemMenu(0, R.id.action_chat_reTranslate, 5, context.getString(R.string.ease_action_re_translate));
        menuHelper.addItemMenu(0, R.id.action_chat_delete, 6, context.getString(R.string.ease_action_delete));
        menuHelper.findItemVisible(R.id.action_chat_copy, message.getType() == EMMessage.Type.TXT);
        menuHelper.findItemVisible(R.id.action_chat_recall, message.direct() == EMMessage.Direct.SEND
                && message.status() == EMMessage.Status.SUCCESS);
        menuHelper.findItemVisible(R.id.action_chat_reTranslate, false);
        if (menuChangeListener != null) {
            menuChangeListener.onPreMenu(menuHelper, message, anchor);
        }
        menuHelper.setOnPopupMenuItemClickListener(item -> {
            if (menuChangeListener != null && menuChangeListener.onMenuItemClick(item, message)) {
                return true;
            }
            return onDefaultMenuItemClick(item, message);
        });
        menuHelper.show(anchor);
    }

    public EasePopupWindowHelper getMenuHelper() {
        return menuHelper;
    }

    private boolean onDefaultMenuItemClick(MenuItemBean item, EMMessage message) {
        int id = item.getItemId();
        if (id == R.id.action_chat_copy) {
            if (message.getBody() instanceof EMTextMessageBody) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
                    Toast.makeText(getContext(), R.string.ease_copied, Toast.LENGTH_SHORT).show();
                }
            }
            return true;
        } else if (id == R.id.action_chat_delete) {
            deleteMessage(message);
            return true;
        } else if (id == R.id.action_chat_recall) {
            recallMessage(message);
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- ChatInputMenuListener

    @Override
    public void onSendMessage(String content) {
        sendTextMessage(content);
    }

    @Override
    public void onTyping(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTextChanged(s, start, before, count);
        }
        if (typingMonitor && chatType == EaseConstant.CHATTYPE_SINGLE && count > 0
                && System.currentTimeMillis() - lastTypingSent > TYPING_SEND_GAP_MS
                && EMClient.getInstance().getCurrentUser() != null) {
            lastTypingSent = System.currentTimeMillis();
            EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
            cmd.addBody(new EMCmdMessageBody(EaseConstant.ACTION_TYPING_BEGIN));
            cmd.setTo(conversationId);
            cmd.setChatType(EMMessage.ChatType.Chat);
            EMClient.getInstance().chatManager().sendMessage(cmd);
        }
    }

    /**
     * The hold-to-talk button: the screen's onRecordTouch decides (e.g. the microphone permission);
     * voice recording itself is not available in the stand-in, so a released press shows a notice.
     */
    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        // Unlike the kit, where a press starts the recorder and sliding off the button offers to
        // cancel, this stub does nothing on press or move beyond consuming the event (returning
        // true). The only visible effect of a hold is the notice when the finger is lifted.
        boolean allowed = recordTouchListener == null || recordTouchListener.onRecordTouch(v, event);
        if (!allowed) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Toast.makeText(getContext(), R.string.ease_voice_unavailable, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onChatExtendMenuItemClick(int itemId, View view) {
        if (listener != null) {
            listener.onChatExtendMenuItemClick(view, itemId);
        }
    }
}
