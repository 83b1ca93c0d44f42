/*
 * Holds one person's numeric id, name, phone number and visitIdNo, and passes them between Android
 * components as a Parcel. The Parcel constructor reads the int id first and then the three
 * strings, matching writeToParcel.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitPersonBean implements Parcelable {
    /**
     * A primitive int, so it reads as 0 when unset.
     */
    private int id;
    private String personName;
    private String phoneNumber;
    private String visitIdNo;

    public VisitPersonBean() {
    }

    /**
     * The order must stay id, personName, phoneNumber, visitIdNo. Reading a string where the int
     * was written would shift every later field.
     */
    protected VisitPersonBean(Parcel in) {
        id = in.readInt();
        personName = in.readString();
        phoneNumber = in.readString();
        visitIdNo = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * personName has no setter, so it changes only through the Parcel constructor or direct writes
     * to the field.
     */
    public String getPersonName() {
        return personName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVisitIdNo() {
        return visitIdNo;
    }

    public void setVisitIdNo(String visitIdNo) {
        this.visitIdNo = visitIdNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(personName);
        dest.writeString(phoneNumber);
        dest.writeString(visitIdNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VisitPersonBean> CREATOR = new Creator<VisitPersonBean>() {
        @Override
        public VisitPersonBean createFromParcel(Parcel in) {
            return new VisitPersonBean(in);
        }

        @Override
        public VisitPersonBean[] newArray(int size) {
            return new VisitPersonBean[size];
        }
    };

}
