/*
 * Carries a department's id, name and logo URL and implements Parcelable, so it can be put into an
 * Intent or Bundle and rebuilt on the other side through CREATOR.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DeptBean implements Parcelable {
    private String deptId;
    private String deptName;
    private String logoUrl;

    public DeptBean() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them, deptId, deptName, logoUrl; a
     * new field must go at the same position in both methods.
     */
    protected DeptBean(Parcel in) {
        deptId = in.readString();
        deptName = in.readString();
        logoUrl = in.readString();
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deptId);
        dest.writeString(deptName);
        dest.writeString(logoUrl);
    }

    @Override
    public int describeContents() {
        // 0 because nothing written is a file descriptor.
        return 0;
    }

    public static final Creator<DeptBean> CREATOR = new Creator<DeptBean>() {
        @Override
        public DeptBean createFromParcel(Parcel in) {
            return new DeptBean(in);
        }

        @Override
        public DeptBean[] newArray(int size) {
            return new DeptBean[size];
        }
    };

}
