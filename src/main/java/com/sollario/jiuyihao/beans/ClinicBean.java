/*
 * Carries a clinic's summary fields as Strings and implements Parcelable, so an instance can
 * travel between Android components in an Intent or Bundle. writeToParcel flattens the eight
 * fields, the protected Parcel constructor reads them back, and CREATOR is the object the platform
 * calls to rebuild single instances or arrays. ClinicListBeans holds a list of these.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ClinicBean implements Parcelable {
    private String address;
    private String clinicId;
    private String clinicName;
    private String deptNames;
    private String distance;
    private String isVerify;
    private String logoUrl;
    private String yibaoFlag;

    public ClinicBean() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them; swapping two reads
     * would silently put, say, clinicId into address. A new field must be added at the same
     * position in both methods.
     */
    protected ClinicBean(Parcel in) {
        address = in.readString();
        clinicId = in.readString();
        clinicName = in.readString();
        deptNames = in.readString();
        distance = in.readString();
        isVerify = in.readString();
        logoUrl = in.readString();
        yibaoFlag = in.readString();
    }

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

    public String getDistance() {
        return distance;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getYibaoFlag() {
        return yibaoFlag;
    }

    public void setYibaoFlag(String yibaoFlag) {
        this.yibaoFlag = yibaoFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(clinicId);
        dest.writeString(clinicName);
        dest.writeString(deptNames);
        dest.writeString(distance);
        dest.writeString(isVerify);
        dest.writeString(logoUrl);
        dest.writeString(yibaoFlag);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field written is a file descriptor.
        return 0;
    }

    public static final Creator<ClinicBean> CREATOR = new Creator<ClinicBean>() {
        @Override
        public ClinicBean createFromParcel(Parcel in) {
            return new ClinicBean(in);
        }

        @Override
        public ClinicBean[] newArray(int size) {
            return new ClinicBean[size];
        }
    };

}
