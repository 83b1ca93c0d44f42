/*
 * Holds a doctor's profile text (department, name, goodat, head image URL, hospital name, title)
 * together with a list of GroupChatBean groups. Only the group list lacks a setter, so it can be
 * read but not replaced through this class.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class DoctorSaneerBean {
    private String deptName;
    private String doctorName;
    private String goodat;
    /**
     * Null when unset, so callers should check before iterating.
     */
    private List<GroupChatBean> groupList;
    private String headImgUrl;
    private String hospitalName;
    private String title;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public List<GroupChatBean> getGroupList() {
        return groupList;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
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

}
