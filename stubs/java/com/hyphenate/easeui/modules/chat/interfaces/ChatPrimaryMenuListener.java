// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.interfaces.ChatPrimaryMenuListener.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.MotionEvent;
import android.view.View;

/** What the primary input menu reports to the input menu. */
public interface ChatPrimaryMenuListener {
    void onSendBtnClicked(String content);

    void onTyping(CharSequence s, int start, int before, int count);

    /** The hold-to-talk button was touched; true when the touch was used. */
    boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

    /** The "+" button was clicked: show or hide the extend menu. */
    void onToggleExtendClicked();
}
