/*
 * Holds one doctor listing: two doctor ids, name, title, department, specialty text, head image
 * URL and hospital name, each with a plain getter and setter. Nothing is validated or derived
 * here. Every value is read back exactly as stored, and unset fields stay null.
 */
package com.sollario.jiuyihao.beans;

public class HosDocBean {
    /**
     * A second doctor id kept next to doctorId. The two are separate fields, and nothing here
     * keeps them in step.
     */
    private String ddDoctorId;
    private String deptName;
    private String doctorId;
    private String doctorName;
    /**
     * Free-text specialty description; HospitalDetailBean and SingleDoctorBean use the same field
     * name.
     */
    private String goodat;
    private String headImgUrl;
    private String hospitalName;
    private String title;

    public String getDdDoctorId() {
        return ddDoctorId;
    }

    public void setDdDoctorId(String ddDoctorId) {
        this.ddDoctorId = ddDoctorId;
    }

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
