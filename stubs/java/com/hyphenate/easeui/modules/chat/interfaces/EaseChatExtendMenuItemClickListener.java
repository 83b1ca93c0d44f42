// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.interfaces.EaseChatExtendMenuItemClickListener.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

public interface EaseChatExtendMenuItemClickListener {
    void onChatExtendMenuItemClick(int itemId, View view);
}
