// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMMessagePinInfo.
package com.hyphenate.chat;

/** Who pinned a message and when (ms). */
public class EMMessagePinInfo {
    public enum PinOperation {
        PIN, UNPIN
    }

    private final String operatorId;
    private final long pinTime;

    public EMMessagePinInfo(String operatorId, long pinTime) {
        this.operatorId = operatorId == null ? "" : operatorId;
        this.pinTime = pinTime;
    }

    public String operatorId() {
        return operatorId;
    }

    public long pinTime() {
        return pinTime;
    }
}
