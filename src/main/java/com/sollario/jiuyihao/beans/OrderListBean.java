/*
 * Holds one order list row: amount, creation time, group id and name, order code, and a status
 * code with its display name.
 */
package com.sollario.jiuyihao.beans;

public class OrderListBean {
    /**
     * amount is a string, so any sum or comparison needs parsing first. amount and orderCode have
     * only getters.
     */
    private String amount;
    private String createTime;
    private String groupId;
    private String groupName;
    private String orderCode;
    /**
     * proStatus and proStatusName are separate fields. Changing the code with setProStatus does
     * not update the name, which has no setter.
     */
    private String proStatus;
    private String proStatusName;

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getProStatus() {
        return proStatus;
    }

    public void setProStatus(String proStatus) {
        this.proStatus = proStatus;
    }

    public String getProStatusName() {
        return proStatusName;
    }

}
