// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.interfaces.OnItemLongClickListener.
package com.hyphenate.easeui.interfaces;

import android.view.View;

/** A long click on a list item; true when handled. */
public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
