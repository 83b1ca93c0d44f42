/*
 * Plain data holder for a notification reply: status, task id, result and description.
 */
package com.sollario.jiuyihao.jpush.net.response;

public class NotificationResp {
    public String status;//返回状态
    public String taskid;
    public String result;
    public String desc;
}
