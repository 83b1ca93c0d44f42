// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.modules.chat.EaseChatInputMenu.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.interfaces.ChatInputMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.ChatPrimaryMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;

/**
 * The bottom of the chat screen, top to bottom: the fork's quick-action row (menu_recyclerView,
 * hidden until the app fills it), the input area rl_bottom (primary menu, then the extend menu
 * opened with "+"), and the multi-select bar chat_multi_select_menu (hidden; its buttons are
 * iv_multi_select_forward and iv_multi_select_delete).
 */
public class EaseChatInputMenu extends LinearLayout implements ChatPrimaryMenuListener {
    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        primaryMenu = findViewById(R.id.ease_primary_menu);
        extendMenu = findViewById(R.id.ease_extend_menu);
        primaryMenu.setChatPrimaryMenuListener(this);
        extendMenu.setEaseChatExtendMenuItemClickListener((itemId, view) -> {
            if (listener != null) {
                listener.onChatExtendMenuItemClick(itemId, view);
            }
        });
    }

    public IChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public IChatExtendMenu getChatExtendMenu() {
        return extendMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public boolean isExtendMenuShowing() {
        return extendMenu.getVisibility() == VISIBLE;
    }

    public void showExtendMenu(boolean show) {
        extendMenu.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            primaryMenu.hideSoftKeyboard();
        }
    }

    public void hideExtendContainer() {
        showExtendMenu(false);
    }

    @Override
    public void onSendBtnClicked(String content) {
        if (listener != null) {
            listener.onSendMessage(content);
        }
    }

    @Override
    public void onTyping(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onTyping(s, start, before, count);
        }
    }

    @Override
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        return listener != null && listener.onPressToSpeakBtnTouch(v, event);
    }

    @Override
    public void onToggleExtendClicked() {
        showExtendMenu(!isExtendMenuShowing());
    }
}
