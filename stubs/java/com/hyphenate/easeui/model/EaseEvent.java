// Stand-in for the Easemob UI kit (EaseIMKit, app fork): com.hyphenate.easeui.model.EaseEvent.
package com.hyphenate.easeui.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * An app-wide change notice posted on the app's LiveDataBus: {@link #event} names the change
 * (usually the bus key, e.g. "message_change"), {@link #type} its kind, {@link #message} an optional
 * detail (a group id, a user id, a message id...).
 */
public class EaseEvent implements Serializable {
    /** Event name of a group-leave notice posted with TYPE.GROUP (see {@link #isGroupLeave()}). */
    public static final String EVENT_GROUP_LEAVE = "group_leave";

    public enum TYPE {
        GROUP, GROUP_LEAVE, CONTACT, MESSAGE, CHAT_ROOM, CHAT_ROOM_LEAVE, NOTIFY, ACCOUNT_CHANGE,
        /** A group remark (mark) changed. */
        GROUP_MARK,
        /** A conversation was pinned to the top or unpinned. */
        MSG_TOP,
        /** Cached profiles of group members changed. */
        GROUP_USER_UPDATE
    }

    public String event;
    public TYPE type;
    public String message;

    public EaseEvent() {
    }

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public EaseEvent(String event, TYPE type, String message) {
        this.event = event;
        this.type = type;
        this.message = message;
    }

    public static EaseEvent create(String event, TYPE type) {
        return new EaseEvent(event, type);
    }

    public static EaseEvent create(String event, TYPE type, String message) {
        return new EaseEvent(event, type, message);
    }

    public boolean isMessageChange() {
        return type == TYPE.MESSAGE;
    }

    public boolean isGroupChange() {
        return type == TYPE.GROUP;
    }

    /**
     * A group was left (or the user was removed): TYPE.GROUP_LEAVE, or a TYPE.GROUP event named
     * "group_leave" (as the group screens post it); {@link #message} holds the group id.
     */
    public boolean isGroupLeave() {
        return type == TYPE.GROUP_LEAVE || (type == TYPE.GROUP && TextUtils.equals(event, EVENT_GROUP_LEAVE));
    }

    public boolean isChatRoomLeave() {
        return type == TYPE.CHAT_ROOM_LEAVE;
    }

    public boolean isContactChange() {
        return type == TYPE.CONTACT;
    }

    public boolean isNotifyChange() {
        return type == TYPE.NOTIFY;
    }

    public boolean isAccountChange() {
        return type == TYPE.ACCOUNT_CHANGE;
    }

    public boolean isGroupMark() {
        return type == TYPE.GROUP_MARK;
    }

    public boolean isGroupUserUpdate() {
        return type == TYPE.GROUP_USER_UPDATE;
    }

    @Override
    public String toString() {
        return "EaseEvent{event=" + event + ", type=" + type + ", message=" + message + "}";
    }
}
