/*
 * Holds one order (appointed time, order number, subject name and a gh flag) and implements
 * Parcelable so it can be passed in an Android Intent or Bundle. A Parcel is read back by
 * position, so writeToParcel and the Parcel constructor must handle the fields in the same order:
 * three strings, then one byte. Swapping any two breaks every field after them.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    private String appointedTime;
    private String orderNo;
    private String subjectName;
    private boolean gh;

    public OrderBean() {
    }

    protected OrderBean(Parcel in) {
        appointedTime = in.readString();
        orderNo = in.readString();
        subjectName = in.readString();
        // The boolean is carried as a byte, written as 1 for true and 0 for false. Any non-zero
        // byte reads back as true.
        gh = in.readByte() != 0;
    }

    public String getAppointedTime() {
        return appointedTime;
    }

    public void setAppointedTime(String appointedTime) {
        this.appointedTime = appointedTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isGh() {
        return gh;
    }

    public void setGh(boolean gh) {
        this.gh = gh;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appointedTime);
        dest.writeString(orderNo);
        dest.writeString(subjectName);
        dest.writeByte(gh ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild OrderBean objects from a Parcel.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

}
