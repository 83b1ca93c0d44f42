/*
 * Holds a group's owning doctor ID and its join-fee payment flag as plain read/write properties,
 * with no checks on either value.
 */
package com.sollario.jiuyihao.em.group.bean;

public class GroupExtBean {
    private String doctorId;//	群主医生ID,
    private int joinPaid;//	支付入群费状态:0未支付/1已支付,

    public String getDoctorId() {
        return doctorId;
    }

    public int getJoinPaid() {
        return joinPaid;
    }

    public void setJoinPaid(int joinPaid) {
        this.joinPaid = joinPaid;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
