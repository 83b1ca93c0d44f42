/*
 * Holds one author's profile in sixteen string fields: identity, avatar URL, subscribe flag,
 * doctor title and specialty, hospital name, type, level and insurance flag, department, plus ids
 * and free text. AutherDetailBean nests it and parcels it through writeParcelable. For that reason
 * it implements Parcelable, with writeToParcel and the Parcel constructor visiting the fields in
 * one fixed order. Apart from getDoctorGoodat, each accessor only gets or sets its field.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AuthorInfoBean implements Parcelable{

    private String authorId;//作者ID
    private String authorName;//姓名
    private String authorLogoUrl;//作者头像
    /**
     * A string code ("1" or "2" per the note); nothing here validates it.
     */
    private String authorSubscribeFlag;//是否订阅1-未订阅 2-已订阅
    private String doctorTitle;//医生职称
    private String doctorGoodat;//擅长
    private String hospitalName;//所属医院
    /**
     * This code, level and yibaoFlag are kept as strings, so the values in their notes must be
     * compared as text, not as numbers.
     */
    private String hospitalType;//医院等级 0:三甲医院、1:二甲医院、2:社区医院
    private String deptName;//科室
    private String level;//医院地域 0:高地、1:洼地
    private String yibaoFlag;//0-定点医院、1-非定点医院
    /**
     * joinId, introduction and authentification have no notes and no logic here; they are only
     * parceled and exposed through accessors.
     */
    private String joinId;
    private String introduction;
    private String authentification;
    private String ddDoctorId;//医生ID
    private String hospitalId;//医院ID

    public String getHospitalType() {
        return hospitalType;
    }

    public void setHospitalType(String hospitalType) {
        this.hospitalType = hospitalType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getYibaoFlag() {
        return yibaoFlag;
    }

    public void setYibaoFlag(String yibaoFlag) {
        this.yibaoFlag = yibaoFlag;
    }

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public String getAuthentification() {
        return authentification;
    }

    public void setAuthentification(String authentification) {
        this.authentification = authentification;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getDdDoctorId() {
        return ddDoctorId;
    }

    public void setDdDoctorId(String ddDoctorId) {
        this.ddDoctorId = ddDoctorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorLogoUrl() {
        return authorLogoUrl;
    }

    public void setAuthorLogoUrl(String authorLogoUrl) {
        this.authorLogoUrl = authorLogoUrl;
    }

    public String getAuthorSubscribeFlag() {
        return authorSubscribeFlag;
    }

    public void setAuthorSubscribeFlag(String authorSubscribeFlag) {
        this.authorSubscribeFlag = authorSubscribeFlag;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    /**
     * When the specialty is null or empty, this writes the placeholder "暂无" back into the field
     * before returning it. After any call the field is therefore never empty, and a later
     * writeToParcel sends the placeholder instead of null.
     */
    public String getDoctorGoodat() {
        if(TextUtils.isEmpty(doctorGoodat))
            doctorGoodat = "暂无";
        return doctorGoodat;
    }

    public void setDoctorGoodat(String doctorGoodat) {
        this.doctorGoodat = doctorGoodat;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }


    /**
     * The empty constructor leaves all sixteen strings null for setters to fill.
     */
    public AuthorInfoBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in this order, not in declaration order. The Parcel constructor reads
     * them in exactly this sequence, so both lists must change together or each later field lands
     * in the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hospitalType);
        dest.writeString(this.level);
        dest.writeString(this.yibaoFlag);
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeString(this.authorLogoUrl);
        dest.writeString(this.authorSubscribeFlag);
        dest.writeString(this.doctorTitle);
        dest.writeString(this.hospitalName);
        dest.writeString(this.joinId);
        dest.writeString(this.doctorGoodat);
        dest.writeString(this.deptName);
        dest.writeString(this.authentification);
        dest.writeString(this.introduction);
        dest.writeString(this.ddDoctorId);
        dest.writeString(this.hospitalId);
    }

    /**
     * Reads each string in the same sequence writeToParcel used; a string written as null is read
     * back as null.
     */
    protected AuthorInfoBean(Parcel in) {
        this.hospitalType = in.readString();
        this.level = in.readString();
        this.yibaoFlag = in.readString();
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.authorLogoUrl = in.readString();
        this.authorSubscribeFlag = in.readString();
        this.doctorTitle = in.readString();
        this.hospitalName = in.readString();
        this.joinId = in.readString();
        this.doctorGoodat = in.readString();
        this.deptName = in.readString();
        this.authentification = in.readString();
        this.introduction = in.readString();
        this.ddDoctorId = in.readString();
        this.hospitalId = in.readString();
    }

    /**
     * Android calls this static hook to rebuild the bean, including when AutherDetailBean reads it
     * through readParcelable.
     */
    public static final Creator<AuthorInfoBean> CREATOR = new Creator<AuthorInfoBean>() {
        @Override
        public AuthorInfoBean createFromParcel(Parcel source) {
            return new AuthorInfoBean(source);
        }

        @Override
        public AuthorInfoBean[] newArray(int size) {
            return new AuthorInfoBean[size];
        }
    };
}
