/*
 * Holds the pricing and membership data for private messages, and is Serializable so it can be
 * passed in a Bundle. isVipMemvber accepts two vipExpired codes, and getVipEndDate rewrites the
 * stored end date's '-' separators as '.'.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;

/**
 * 获取私信基本信息
 */
public class PrivateChatInfoBean implements Serializable {

    /**
     * The amounts are strings, and nothing here parses them as numbers.
     */
    private String orderAmount;
    private String orderOriAmount;
    private String vipDays;
    private String vipEndDate;
    private String vipExpired;

    public boolean isVipMemvber(){
        // True for "0" or "3". A null value gives false without throwing.
        // OrderConfigBean.isVipMember, by contrast, accepts only "0".
        return "0".equals(vipExpired) || "3".equals(vipExpired);
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderOriAmount() {
        return orderOriAmount;
    }

    public void setOrderOriAmount(String orderOriAmount) {
        this.orderOriAmount = orderOriAmount;
    }

    public String getVipDays() {
        return vipDays;
    }

    public void setVipDays(String vipDays) {
        this.vipDays = vipDays;
    }

    public String getVipEndDate() {
        // Stores the result back, turning every '-' into '.'. Repeat calls return the same string.
        // Returns null when vipEndDate is not set.
        if (vipEndDate == null) {
            return null;
        }
        vipEndDate = vipEndDate.replace("-",".");
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public String getVipExpired() {
        return vipExpired;
    }

    public void setVipExpired(String vipExpired) {
        this.vipExpired = vipExpired;
    }
}
