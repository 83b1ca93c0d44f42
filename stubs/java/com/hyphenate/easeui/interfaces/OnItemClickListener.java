// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.interfaces.OnItemClickListener.
package com.hyphenate.easeui.interfaces;

import android.view.View;

/** A click on a list item (e.g. a conversation). */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
