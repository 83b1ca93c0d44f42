/*
 * Numbers event kinds with the int codes 1 to 21, each used once, so code can tell events apart by
 * comparing codes for equality.
 */
package com.sollario.jiuyihao.constants;

public class EventType {

    /**
     * These are plain ints, not an enum, so nothing stops a caller from passing an unlisted
     * number. A new event must take a value not yet used here, such as 22.
     */
    public static final int EVENT_ORDER_ID=1;

    public static final int EVENT_VISIT_ID = 2;

    public static final int EVENT_SEARCH_MORE = 3;

    public static final int EVENT_VEIDO_DETAIL = 4;

    public static final int EVENT_FOCUS = 5;

    public static final int EVENT_LOGIN_OUT = 6;

    public static final int EVENT_LOGIN_IN = 7;

    public static final int EVENT_DELETE_COMMENT=8;

    public static final int EVENT_UPDATE_COMMENT = 9;

    public static final int EVENT_UPDATE_FOLLOW = 10;

    public static final int EVENT_MEDICINE_ADD = 11;

    public static final int EVENT_MEDICINE_DELETE = 12;

    public static final int EVENT_MEDICINE_UPDATE = 13; //修改子处方

    public static final int EVENT_MEDICINE_SEND = 14; //修改处方

    public static final int EVENT_COMBINE_SEND = 15;

    public static final int EVENT_FOLLOW = 16;

    public static final int EVENT_UNREAD_MESSAGE = 17;

    public static final int EVENT_UPDATE_DOCGH = 18;

    public static final int EVENT_GROUP_CARD_SEND = 19;

    public static final int EVENT_UPDATE_SIGLE = 20;

    public static final int EVENT_UPDATE_BADGE = 21;


}
