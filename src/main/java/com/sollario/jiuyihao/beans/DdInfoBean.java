/*
 * Holds a doctor's profile text: department, name, goodat, head image URL, hospital name,
 * introduction and title, each a nullable String with a getter and setter. The same fields, minus
 * introduction and plus a group list, appear in DoctorSaneerBean, so a change to this set of
 * doctor fields may need repeating there.
 */
package com.sollario.jiuyihao.beans;

public class DdInfoBean {
    private String deptName;
    private String doctorName;
    private String goodat;
    private String headImgUrl;
    private String hospitalName;
    private String introduction;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
