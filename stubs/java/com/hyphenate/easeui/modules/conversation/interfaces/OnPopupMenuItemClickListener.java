// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.modules.conversation.interfaces.OnPopupMenuItemClickListener.
package com.hyphenate.easeui.modules.conversation.interfaces;

import android.view.MenuItem;

/** An item of a conversation's long-click menu; true when handled. */
public interface OnPopupMenuItemClickListener {
    boolean onMenuItemClick(MenuItem item, int position);
}
