/*
 * Channel listener that is also told when a drag starts, with the item's view holder.
 */
package com.sollario.jiuyihao.lisenner;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener {
    public void onStarDrag(BaseViewHolder viewHolder);
}
