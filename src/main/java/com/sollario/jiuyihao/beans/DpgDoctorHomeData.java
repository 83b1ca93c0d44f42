/*
 * Holds a doctor's profile as flat fields whose getters and setters pass values through unchanged.
 * The one exception is getHeadImgUrl, which adds a time-based query parameter on every read.
 * Counts and dates are stored as Strings and vipAmount as a boxed Double, so each can be null when
 * unset.
 */
package com.sollario.jiuyihao.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class DpgDoctorHomeData implements Serializable {

    private String id;
    private String uid;
    private String name;
    private String sex;
    private String birthday;
    private String joinHospitalId;
    private String hospitalName;
    private String deptSubclassId;
    private String deptName;
    private String title;
    private String goodat;
    private String diseaseLabel;
    private String introduction;
    private String certificateNo;
    private String headImgUrl;
    private String joinId;
    private String ddJoinId;
    private String inviteDoctor;
    /**
     * crtPublicGroupCount and crtVipGroupCount are text, so they must be parsed before any
     * arithmetic.
     */
    private String crtPublicGroupCount;
    private String crtVipGroupCount;
    /**
     * Boxed Double, so an unset amount is null. Unboxing it into a double, for example in
     * arithmetic, throws NullPointerException, so callers must guard against it.
     */
    private Double vipAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getJoinHospitalId() {
        return joinHospitalId;
    }

    public void setJoinHospitalId(String joinHospitalId) {
        this.joinHospitalId = joinHospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptSubclassId() {
        return deptSubclassId;
    }

    public void setDeptSubclassId(String deptSubclassId) {
        this.deptSubclassId = deptSubclassId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getDiseaseLabel() {
        return diseaseLabel;
    }

    public void setDiseaseLabel(String diseaseLabel) {
        this.diseaseLabel = diseaseLabel;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    // 追加时间戳参数，避免图片缓存
    public String getHeadImgUrl() {
        // Null and empty values skip the rewrite and are returned as they are. Otherwise the
        // current time in milliseconds is appended as t, joined with "&" if the stored value
        // already contains "?" and with "?" if not. With a stored "a.png" and a time of 1000 the
        // result is "a.png?t=1000"; with "a.png?x=1" it is "a.png?x=1&t=1000".
        if(!TextUtils.isEmpty(headImgUrl)) {
            // The time is read on each call, so two reads of the same bean give different strings.
            // Comparing results for equality or using them as cache keys will not match, although
            // the stored field itself never changes.
            String timeTp = String.valueOf(System.currentTimeMillis());
            if (headImgUrl.contains("?")) {
                return headImgUrl + "&t=" + timeTp;
            } else {
                return headImgUrl + "?t=" + timeTp;
            }
        }
        return headImgUrl;
    }

    /**
     * Stores the value without the parameter, since only the getter adds it. A getter result
     * passed back in gains a second parameter on the next read: "a.png?t=1000" read at time 2000
     * becomes "a.png?t=1000&t=2000".
     */
    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public String getDdJoinId() {
        return ddJoinId;
    }

    public void setDdJoinId(String ddJoinId) {
        this.ddJoinId = ddJoinId;
    }

    public String getInviteDoctor() {
        return inviteDoctor;
    }

    public void setInviteDoctor(String inviteDoctor) {
        this.inviteDoctor = inviteDoctor;
    }

    public String getCrtPublicGroupCount() {
        return crtPublicGroupCount;
    }

    public void setCrtPublicGroupCount(String crtPublicGroupCount) {
        this.crtPublicGroupCount = crtPublicGroupCount;
    }

    public String getCrtVipGroupCount() {
        return crtVipGroupCount;
    }

    public void setCrtVipGroupCount(String crtVipGroupCount) {
        this.crtVipGroupCount = crtVipGroupCount;
    }

    public Double getVipAmount() {
        return vipAmount;
    }

    public void setVipAmount(Double vipAmount) {
        this.vipAmount = vipAmount;
    }
}
