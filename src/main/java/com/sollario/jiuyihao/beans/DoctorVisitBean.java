/*
 * Holds a doctor's visiting information: the doctor's name, department, title and head image, the
 * hospital id, name and address, a phone number text, a tips string and a visit schedule. Each
 * VisitListBean entry holds a weekName, a timeBucketName and a visitTypeName as text, so the
 * schedule is a list of labelled slots rather than parsed dates.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class DoctorVisitBean {
    private String address;
    private String deptName;
    private String doctorName;
    private String headImgUrl;
    private String hospitalId;
    private String hospitalName;
    /**
     * Only a display text form of the phone number is kept; this class has no separate raw number.
     */
    private String phoneNumberText;
    private String title;
    private List<DoctorVisitBean.VisitListBean> visitList;
    private String visitTips;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getPhoneNumberText() {
        return phoneNumberText;
    }

    public void setPhoneNumberText(String phoneNumberText) {
        this.phoneNumberText = phoneNumberText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DoctorVisitBean.VisitListBean> getVisitList() {
        return visitList;
    }

    public void setVisitList(List<DoctorVisitBean.VisitListBean> visitList) {
        this.visitList = visitList;
    }

    public String getVisitTips() {
        return visitTips;
    }

    /**
     * Each slot's fields are plain labels; only timeBucketName can be replaced, while weekName and
     * visitTypeName are read-only. No ordering of slots is enforced, so the list keeps whatever
     * order it was given.
     */
    public static class VisitListBean {
        private String timeBucketName;
        private String visitTypeName;
        private String weekName;

        public String getTimeBucketName() {
            return timeBucketName;
        }

        public void setTimeBucketName(String timeBucketName) {
            this.timeBucketName = timeBucketName;
        }

        public String getVisitTypeName() {
            return visitTypeName;
        }

        public String getWeekName() {
            return weekName;
        }

    }
}
