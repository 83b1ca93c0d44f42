/*
 * Plain data holder for a push request: target cid, request id, a link-notification message and a
 * nested transmission block.
 */
package com.sollario.jiuyihao.jpush.net.request;

public class TransmissionRequest {
    public String cid;
    public LinkNotificationRequest.Message message;
    public Transmission transmission;
    public String requestid;

    public static class Transmission {
        public String transmission_content;
        public boolean transmission_type;
        public String duration_begin;
        public String duration_end;
    }
}
