/*
 * Holds the full detail of one clinic as Strings: the summary fields shared with ClinicBean plus
 * image URL, coordinates, phone number and work time. Unlike ClinicBean it is not Parcelable, so
 * it cannot be put into an Intent as it stands.
 */
package com.sollario.jiuyihao.beans;

public class ClinicDetailBean {
    private String address;
    private String clinicId;
    private String clinicName;
    private String deptNames;
    private String imgUrl;
    private String isVerify;
    /**
     * Latitude and longitude are stored as text, so any map or distance code must parse them and
     * cope with a null or non-numeric value.
     */
    private String latitude;
    private String longitude;
    private String phoneNumber;
    private String workTime;
    private String yibaoFlag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClinicId() {
        return clinicId;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getDeptNames() {
        return deptNames;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getYibaoFlag() {
        return yibaoFlag;
    }

    public void setYibaoFlag(String yibaoFlag) {
        this.yibaoFlag = yibaoFlag;
    }

}
