/*
 * Carries a doctor's profile for lists and detail screens, including membership fields, several
 * channel and role flags, and a nested list of recommended doctors of the same type. writeToParcel
 * and the Parcel constructor form a pair that must write and read the same fields in the same
 * order: seventeen strings, then itemType, then the recommended list, which is rebuilt recursively
 * through CREATOR. Some getters normalise on read, so getTitle and getDeptName never return null.
 */
package com.sollario.jiuyihao.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Passed between components as a Parcelable. The multi-item adapter reads getItemType to choose a
 * layout, and itemType is part of the parcel.
 */
public class DoctorInfoBean implements Parcelable, MultiItemEntity {
    public static final int SEARCH_FAMOUS = 0;
    public static final int SEARCH_ALL = 1;

    /**
     * Set by callers with setItemType rather than derived from the data; a bean built with the
     * no-argument constructor has 0 until set.
     */
    private int itemType;

    //会员到期时间
    private String vipEndDate;
    //距离会员到期天数
    private String vipDays;
    //是否是会员，0会员，非0
    private String vipExpired;

    //判断是否是会员
    public boolean isVipMember(){
       // True only for the exact string "0"; null, empty or any other value gives false. Calling
       // equals on the literal avoids a null dereference.
       return "0".equals(vipExpired);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /*
    作者标识
     */
    private String authorFlag;
    /*
    是否是开通多渠道医生
     */
    private String multiChannelFlag;

    /**
     * Both strings are parceled, ddDoctorId after kghDate and ddDoctorFlag after multiChannelFlag,
     * so their read order in the Parcel constructor is fixed.
     */
    private String ddDoctorFlag;
    private String ddDoctorId;
    /**
     * 家庭医生标识
     */

    private String familyDoctor;

    /**
     * Nested beans of this same class, so a recommended doctor may itself carry a list; parceling
     * recurses through every level that is not null.
     */
    private List<DoctorInfoBean> recomDoctorList;
    /**
     * Kept as a String here, while DdDctorInfoBean stores doctorId as an int, so passing an id
     * between the two beans needs a conversion.
     */
    private String doctorId;
    private String doctorName;
    private String headImgUrl;
    private String title;
    private String teacherid;
    private String hospitalName;
    private String deptName;

    private String hospitalId;
    private String goodat;
    private String introduction;
    private String subscribe;
    private String kghDate;


    public String getAuthorFlag() {
        return authorFlag;
    }

    public void setAuthorFlag(String authorFlag) {
        this.authorFlag = authorFlag;
    }

    public String getMultiChannelFlag() {
        return multiChannelFlag;
    }

    public void setMultiChannelFlag(String multiChannelFlag) {
        this.multiChannelFlag = multiChannelFlag;
    }

    public String getDdDoctorFlag() {
        return ddDoctorFlag;
    }

    public void setDdDoctorFlag(String ddDoctorFlag) {
        this.ddDoctorFlag = ddDoctorFlag;
    }

    public String getDdDoctorId() {
        return ddDoctorId;
    }

    public void setDdDoctorId(String ddDoctorId) {
        this.ddDoctorId = ddDoctorId;
    }

    public String getFamilyDoctor() {
        return familyDoctor;
    }

    public void setFamilyDoctor(String familyDoctor) {
        this.familyDoctor = familyDoctor;
    }

    public List<DoctorInfoBean> getRecomDoctorList() {
        return recomDoctorList;
    }

    public String getKghDate() {
        return kghDate;
    }

    public void setKghDate(String kghDate) {
        this.kghDate = kghDate;
    }

    public void setRecomDoctorList(List<DoctorInfoBean> recomDoctorList) {
        this.recomDoctorList = recomDoctorList;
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

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * Replaces a null or empty title with "" and stores it. After the first call the field itself
     * is "" rather than null, and a later writeToParcel writes "" instead of null.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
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

    /**
     * Same write-back as getTitle: a null deptName becomes "" in the field, so callers can
     * concatenate it with other text without a null check.
     */
    public String getDeptName() {
        if (TextUtils.isEmpty(deptName)) {
            deptName = "";
        }
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public DoctorInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Inserting, removing or
     * reordering a read on one side without the other shifts every later value; for example, an
     * added string before itemType would make readInt consume string data.
     */
    protected DoctorInfoBean(Parcel in) {
        doctorId = in.readString();
        doctorName = in.readString();
        headImgUrl = in.readString();
        title = in.readString();
        teacherid = in.readString();
        hospitalId = in.readString();
        hospitalName = in.readString();
        deptName = in.readString();
        goodat = in.readString();
        introduction = in.readString();
        subscribe = in.readString();
        kghDate = in.readString();
        ddDoctorId = in.readString();
        familyDoctor = in.readString();
        multiChannelFlag = in.readString();
        ddDoctorFlag = in.readString();
        authorFlag = in.readString();
        itemType = in.readInt();
        // Uses the same CREATOR for each element, so nested recommended doctors are built by this
        // constructor too. A list written as null comes back as null rather than empty.
        recomDoctorList = in.createTypedArrayList(CREATOR);
    }

    /**
     * Required by Parcelable under the name CREATOR; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<DoctorInfoBean> CREATOR = new Creator<DoctorInfoBean>() {
        @Override
        public DoctorInfoBean createFromParcel(Parcel in) {
            return new DoctorInfoBean(in);
        }

        @Override
        public DoctorInfoBean[] newArray(int size) {
            return new DoctorInfoBean[size];
        }
    };

    /**
     * 0 because the parcel carries only strings, an int and a typed list, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // vipEndDate, vipDays and vipExpired are not written. A copy rebuilt from the parcel has
        // them null, and its isVipMember returns false. itemType is written after the strings.
        dest.writeString(doctorId);
        dest.writeString(doctorName);
        dest.writeString(headImgUrl);
        dest.writeString(title);
        dest.writeString(teacherid);
        dest.writeString(hospitalId);
        dest.writeString(hospitalName);
        dest.writeString(deptName);
        dest.writeString(goodat);
        dest.writeString(introduction);
        dest.writeString(subscribe);
        dest.writeString(kghDate);
        dest.writeString(ddDoctorId);
        dest.writeString(familyDoctor);
        dest.writeString(multiChannelFlag);
        dest.writeString(ddDoctorFlag);
        dest.writeString(authorFlag);
        dest.writeInt(itemType);
        // Must stay last to match the constructor, which reads the list after the strings and
        // itemType.
        dest.writeTypedList(recomDoctorList);
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public String getVipDays() {
        return vipDays;
    }

    public void setVipDays(String vipDays) {
        this.vipDays = vipDays;
    }

    public String getVipExpired() {
        return vipExpired;
    }

    public void setVipExpired(String vipExpired) {
        this.vipExpired = vipExpired;
    }
}
