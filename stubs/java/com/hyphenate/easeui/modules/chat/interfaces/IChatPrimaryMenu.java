// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.widget.EditText;

import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle;

/** The input row: text field, voice button, "+" and send buttons. */
public interface IChatPrimaryMenu {
    void setMenuShowType(EaseInputMenuStyle style);

    EditText getEditText();

    /** Inserts text at the cursor. */
    void onTextInsert(CharSequence text);

    void hideSoftKeyboard();

    void setChatPrimaryMenuListener(ChatPrimaryMenuListener listener);
}
