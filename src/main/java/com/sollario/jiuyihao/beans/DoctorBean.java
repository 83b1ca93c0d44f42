/*
 * Holds one doctor row: city, hospital, head image URL, name, title and three ids. It implements
 * MultiItemEntity so a multi-type adapter can ask getItemType which layout to use, and the answer
 * is always 2, so every instance gets the same kind of row regardless of which ids are set.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DoctorBean implements MultiItemEntity {
    private String cityName;
    /**
     * doctorId, ddDoctorId and joinId are independent fields; nothing here links or derives one
     * from another, so code must choose the one its request needs.
     */
    private String ddDoctorId;
    private String doctorId;
    private String headImgUrl;
    private String hospitalName;
    private String joinId;
    private String name;
    private String title;

    public String getCityName() {
        return cityName;
    }

    public String getDdDoctorId() {
        return ddDoctorId;
    }

    public void setDdDoctorId(String ddDoctorId) {
        this.ddDoctorId = ddDoctorId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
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

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * DoctorExpandableItemAdapter.TYPE_DOCTOR: a doctor row under a level row.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
