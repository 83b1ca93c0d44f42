/*
 * Groups three independent lists of followed doctors, hospitals and media, each with a plain
 * getter and setter. Any list may be null if never set, and the getters return the stored list
 * itself, not a copy.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class FollowListBean {

    /**
     * 医生
     * */
    private List<DoctorInfoBean> doctorList;
    /**
     * 医院
     * */
    private List<HospitalDetailBean> hospitalList;
    /**
     * 媒体
     * */
    private List<MediaBean> mediaList;

    public List<DoctorInfoBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorInfoBean> doctorList) {
        this.doctorList = doctorList;
    }

    public List<HospitalDetailBean> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<HospitalDetailBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public List<MediaBean> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaBean> mediaList) {
        this.mediaList = mediaList;
    }


}
