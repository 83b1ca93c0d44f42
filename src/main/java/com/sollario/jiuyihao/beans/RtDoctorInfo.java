/*
 * Carries one doctor record as plain fields, each with a getter and setter that store or return
 * the given reference with no checks, copying or derived values. Identifiers are split across
 * types: id, uid and qrId are strings, while deptSubclassId, joinId and joinHospitalId are
 * Integer. Code that matches records must therefore compare each identifier with its own type.
 * Every field stays null until a setter or a deserializer fills it.
 */
package com.sollario.jiuyihao.beans;

public class RtDoctorInfo {

    /**
     * String identifiers are compared by value with equals, not with ==, since equal text may sit
     * in different String objects.
     */
    private String id;
    private String uid;
    private String name;
    private String sex;
    private String headImgUrl;
    private String qrId;
    private String qrUrl;
    private String birthday;
    private String idcardImgUrl;
    private String goodat;
    private String inviteDoctor;
    private String title;
    /**
     * isUse and doctorStatus keep their values as strings rather than booleans or enums, so any
     * check against a value is an exact, case-sensitive string comparison.
     */
    private String isUse;
    private String doctorStatus;
    private String certificateUrl;
    /**
     * Boxed Integer rather than int, so it can be null. Passing a getter's result straight into
     * int arithmetic or an int parameter auto-unboxes it and throws NullPointerException when the
     * field is unset.
     */
    private Integer deptSubclassId;
    private String deptName;
    private String hospitalName;
    /**
     * joinId and joinHospitalId are Integer too and follow the same null unboxing rule. Compare
     * two of them with equals, because == on Integer compares references outside the small cached
     * range of -128 to 127.
     */
    private Integer joinId;
    /**
     * The group counts are boxed, so an absent count reads as null, not zero; handle null
     * explicitly before summing or displaying them.
     */
    private Integer crtPublicGroupCount;
    private Integer crtVipGroupCount;
    private Integer vipAmount;
    private String diseaseLabel;
    /**
     * Error text sits in the same object as the doctor data, and nothing here links it to the
     * other fields, so a reader checks it on its own.
     */
    private String errorMsg;
    private Integer joinHospitalId;
    private Integer serialNo;
    private String titleUrl;
    private String introduction;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public Integer getCrtPublicGroupCount() {
        return crtPublicGroupCount;
    }

    public void setCrtPublicGroupCount(Integer crtPublicGroupCount) {
        this.crtPublicGroupCount = crtPublicGroupCount;
    }

    public Integer getCrtVipGroupCount() {
        return crtVipGroupCount;
    }

    public void setCrtVipGroupCount(Integer crtVipGroupCount) {
        this.crtVipGroupCount = crtVipGroupCount;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Integer getDeptSubclassId() {
        return deptSubclassId;
    }

    public void setDeptSubclassId(Integer deptSubclassId) {
        this.deptSubclassId = deptSubclassId;
    }

    public String getDiseaseLabel() {
        return diseaseLabel;
    }

    public void setDiseaseLabel(String diseaseLabel) {
        this.diseaseLabel = diseaseLabel;
    }

    public String getDoctorStatus() {
        return doctorStatus;
    }

    public void setDoctorStatus(String doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdcardImgUrl() {
        return idcardImgUrl;
    }

    public void setIdcardImgUrl(String idcardImgUrl) {
        this.idcardImgUrl = idcardImgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getInviteDoctor() {
        return inviteDoctor;
    }

    public void setInviteDoctor(String inviteDoctor) {
        this.inviteDoctor = inviteDoctor;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public Integer getJoinHospitalId() {
        return joinHospitalId;
    }

    public void setJoinHospitalId(Integer joinHospitalId) {
        this.joinHospitalId = joinHospitalId;
    }

    public Integer getJoinId() {
        return joinId;
    }

    public void setJoinId(Integer joinId) {
        this.joinId = joinId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public Integer getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(Integer serialNo) {
        this.serialNo = serialNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the boxed value exactly as stored; null means the amount was never set, which is not
     * the same as zero.
     */
    public Integer getVipAmount() {
        return vipAmount;
    }

    public void setVipAmount(Integer vipAmount) {
        this.vipAmount = vipAmount;
    }
}
