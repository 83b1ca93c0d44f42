// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.conversation.interfaces.OnConversationChangeListener.
package com.hyphenate.easeui.modules.conversation.interfaces;

/** The list changed one item (e.g. after a delete) or all of them (after pin/unpin). */
public interface OnConversationChangeListener {
    void notifyItemChange(int position);

    void notifyAllChange();
}
