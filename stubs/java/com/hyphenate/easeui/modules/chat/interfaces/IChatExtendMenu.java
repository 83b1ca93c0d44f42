// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu.
package com.hyphenate.easeui.modules.chat.interfaces;

/** The grid of extra actions under the input row (picture, camera, ...). */
public interface IChatExtendMenu {
    void clear();

    /** Adds an item; a click reports itemId to the chat's onChatExtendMenuItemClick. */
    void registerMenuItem(int nameRes, int drawableRes, int itemId);

    void registerMenuItem(String name, int drawableRes, int itemId);

    void setEaseChatExtendMenuItemClickListener(EaseChatExtendMenuItemClickListener listener);
}
