/*
 * Callbacks for channel editing: moves within a list, moves into my channels or other channels,
 * and item clicks.
 */
package com.sollario.jiuyihao.lisenner;

import com.sollario.jiuyihao.beans.ChannlBean;

public interface OnChannelListener {
    public void onItemMove(int starPos, int endPos);

    public void onMoveToMyChannel(ChannlBean starPos, int endPos);

    public void onMoveToOtherChannel(int starPos, int endPos);

    void onClickLisenner(int pos);
}
