/*
 * Callback for a click on a channel item, given its position.
 */
package com.sollario.jiuyihao.lisenner;

public interface OnChannelClickListener {
    public void onClickLisenner(int position);
}
