/*
 * Holds what an order screen needs for a doctor's group: the doctor's profile text and uid, the
 * group's gid and gname, the VIP amount and end date, and the free and vipMember flags. It is
 * Serializable, and every field is a String or boolean, so it serializes without extra handling.
 * Both booleans are false when never set.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;

public class GroupOrderInfoBean implements Serializable {
    private String deptName;
    private String doctorId;
    private String doctorName;
    private String doctorUid;
    private String gid;
    private String gname;
    private String hospitalName;
    private String title;
    /**
     * vipAmount and vipEndDate are text; nothing here parses them into a number or a date.
     */
    private String vipAmount;
    private String vipEndDate;
    /**
     * free and vipMember are independent; nothing here stops both being true.
     */
    private boolean free;
    private boolean vipMember;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorUid() {
        return doctorUid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVipAmount() {
        return vipAmount;
    }

    public void setVipAmount(String vipAmount) {
        this.vipAmount = vipAmount;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isVipMember() {
        return vipMember;
    }

    /**
     * Whether the user holds a VIP membership of this doctor's groups.
     */
    public boolean haveVip() {
        // Returns the same field as isVipMember, so the two always agree.
        return vipMember;
    }
}
