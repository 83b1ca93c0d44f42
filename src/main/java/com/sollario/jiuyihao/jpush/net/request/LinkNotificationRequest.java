/*
 * Groups the body into public fields and two nested holders with no logic: Message is the shared
 * header, and Link describes the notification and its url. Nothing is set by default, so the
 * booleans start false, offline_expire_time starts at 0 and the strings stay null until the caller
 * fills them.
 */
package com.sollario.jiuyihao.jpush.net.request;

/**
 * Request body of a push to one device (cid) whose notification opens a web link when tapped.
 * Message is the common message header, also used by TransmissionRequest.
 */
public class LinkNotificationRequest {
    public String cid;
    public Message message;
    public Link link;
    public String requestid;

    public static class Message {
        public String appkey;
        /** Keep the message for a device that is offline. */
        public boolean is_offline;
        /** How long an offline message is kept, in ms. */
        public long offline_expire_time;
        /** "link" for this request, "transmission" for a TransmissionRequest. */
        public String msgtype;
    }

    public static class Link {
        public String title;
        public String text;
        public String logo;
        public String logourl;
        public String url;
        public boolean is_ring;
        public boolean is_vibrate;
        public boolean is_clearable;
    }
}
