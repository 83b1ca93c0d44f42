/*
 * Holds one order's summary as Strings: doctor name and uid, group id, order code, psubjectBody
 * and vipAmount. It is Serializable, so it can go into an Intent extra or Bundle, and String
 * fields need no extra handling to serialize.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;

public class DpgOrderBean implements Serializable {
    private String doctorName;
    private String doctorUid;
    private String groupId;
    private String orderCode;
    private String psubjectBody;
    /**
     * The amount is kept as text; any arithmetic must parse it first.
     */
    private String vipAmount;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorUid() {
        return doctorUid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPsubjectBody() {
        return psubjectBody;
    }

    public String getVipAmount() {
        return vipAmount;
    }

    public void setVipAmount(String vipAmount) {
        this.vipAmount = vipAmount;
    }

}
