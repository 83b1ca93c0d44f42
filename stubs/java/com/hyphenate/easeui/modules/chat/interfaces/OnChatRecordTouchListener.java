// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.interfaces.OnChatRecordTouchListener.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.MotionEvent;
import android.view.View;

/** The hold-to-talk button was touched; false stops the recording from starting. */
public interface OnChatRecordTouchListener {
    boolean onRecordTouch(View v, MotionEvent event);
}
