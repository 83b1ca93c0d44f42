/*
 * Holds one doctor's profile as listed for a clinic: department, id, name, goodat text, head image
 * URL, introduction, phone number, pointName, title and visitTime. Every field is a nullable
 * String with a getter and setter, and no method checks or converts a value, so null or empty text
 * reaches whoever displays it unchanged.
 */
package com.sollario.jiuyihao.beans;

public class ClinicDoctorBean {
    private String deptName;
    /**
     * The id is a String, not a number, so comparisons must use equals rather than ==.
     */
    private String doctorId;
    private String doctorName;
    private String goodat;
    private String headImgUrl;
    private String introduction;
    private String phoneNumber;
    private String pointName;
    private String title;
    /**
     * Nothing in this class parses visitTime into a date or time; it stays free text.
     */
    private String visitTime;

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

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

}
