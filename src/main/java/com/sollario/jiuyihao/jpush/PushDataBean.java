/*
 * notifyType has a getter but no setter, and this class never assigns it.
 */
package com.sollario.jiuyihao.jpush;

/**
 * The payload of a push notification; notifyType decides what PushHelper opens.
 */
public class PushDataBean {
    private String notifyType;

    public String getNotifyType() {
        return notifyType;
    }
}
