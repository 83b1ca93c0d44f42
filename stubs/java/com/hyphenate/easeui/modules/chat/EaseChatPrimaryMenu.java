// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.modules.chat.EaseChatPrimaryMenu.
package com.hyphenate.easeui.modules.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.interfaces.ChatPrimaryMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;

/**
 * The input row: the voice/keyboard switch, the text field (id et_sendmessage) or the hold-to-talk
 * button, the "+" button and the send button (enabled when there is text).
 */
public class EaseChatPrimaryMenu extends LinearLayout implements IChatPrimaryMenu {
    private final EaseInputEditText editText;
    private final View voiceButton;
    private final View keyboardButton;
    private final Button pressToSpeakButton;
    private final View moreButton;
    private final Button sendButton;
    private EaseInputMenuStyle style = EaseInputMenuStyle.ALL;
    private ChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenu(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        editText = findViewById(R.id.et_sendmessage);
        voiceButton = findViewById(R.id.ease_btn_set_mode_voice);
        keyboardButton = findViewById(R.id.ease_btn_set_mode_keyboard);
        pressToSpeakButton = findViewById(R.id.ease_btn_press_to_speak);
        moreButton = findViewById(R.id.ease_btn_more);
        sendButton = findViewById(R.id.ease_btn_send);

        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> {
            String content = editText.getText() == null ? "" : editText.getText().toString();
            if (TextUtils.isEmpty(content.trim())) {
                return;
            }
            // Sent before the field is cleared, so what the screen tracks about the text (e.g.
            // the members it @-mentions) still holds while the message is made.
            if (listener != null) {
                listener.onSendBtnClicked(content);
            }
            editText.setText("");
        });
        moreButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToggleExtendClicked();
            }
        });
        voiceButton.setOnClickListener(v -> showVoice(true));
        keyboardButton.setOnClickListener(v -> showVoice(false));
        pressToSpeakButton.setOnTouchListener((v, event) -> listener != null && listener.onPressToSpeakBtnTouch(v, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This stub keeps the send button in place and only enables or disables it. The
                // kit swaps the "+" button for the send button when the field has text and back
                // when it is empty.
                sendButton.setEnabled(s != null && s.toString().trim().length() > 0);
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        applyStyle();
    }

    private void showVoice(boolean voice) {
        boolean voiceAllowed = style == EaseInputMenuStyle.ALL || style == EaseInputMenuStyle.DISABLE_EMOJICON
                || style == EaseInputMenuStyle.DISABLE_MORE;
        voice = voice && voiceAllowed;
        editText.setVisibility(voice ? GONE : VISIBLE);
        pressToSpeakButton.setVisibility(voice ? VISIBLE : GONE);
        voiceButton.setVisibility(voiceAllowed && !voice ? VISIBLE : GONE);
        keyboardButton.setVisibility(voice ? VISIBLE : GONE);
        if (voice) {
            hideSoftKeyboard();
        }
    }

    /**
     * This stub builds no emoji button, so DISABLE_EMOJICON changes nothing visible here beyond
     * still allowing voice. In the kit, that style hides the emoji button that ALL shows.
     */
    private void applyStyle() {
        boolean voiceAllowed = style == EaseInputMenuStyle.ALL || style == EaseInputMenuStyle.DISABLE_EMOJICON
                || style == EaseInputMenuStyle.DISABLE_MORE;
        boolean moreAllowed = style != EaseInputMenuStyle.DISABLE_MORE && style != EaseInputMenuStyle.ONLY_TEXT;
        voiceButton.setVisibility(voiceAllowed ? VISIBLE : GONE);
        keyboardButton.setVisibility(GONE);
        pressToSpeakButton.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        moreButton.setVisibility(moreAllowed ? VISIBLE : GONE);
    }

    @Override
    public void setMenuShowType(EaseInputMenuStyle style) {
        this.style = style == null ? EaseInputMenuStyle.ALL : style;
        applyStyle();
    }

    public EaseInputMenuStyle getMenuShowType() {
        return style;
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onTextInsert(CharSequence text) {
        if (text == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        Editable editable = editText.getEditableText();
        editable.insert(start, text);
        showVoice(false);
        editText.requestFocus();
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void setChatPrimaryMenuListener(ChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    public Button getSendButton() {
        return sendButton;
    }
}
