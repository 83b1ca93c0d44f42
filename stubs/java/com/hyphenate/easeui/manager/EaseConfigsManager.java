// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.manager.EaseConfigsManager.
package com.hyphenate.easeui.manager;

/**
 * Kit switches. enableSendChannelAck: when on, opening a single chat acknowledges the whole
 * conversation as read at once (a channel ack); when off, received messages are acknowledged one
 * by one by the rows that show them.
 */
public class EaseConfigsManager {
    private boolean enableSendChannelAck = true;

    public boolean enableSendChannelAck() {
        return enableSendChannelAck;
    }

    public void setEnableSendChannelAck(boolean enable) {
        this.enableSendChannelAck = enable;
    }
}
