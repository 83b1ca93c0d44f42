/*
 * Holds the details needed to book one appointment slot: doctor, visit slot, prices, patient and
 * membership. It adds two derived checks. isVipMember is true only when vipExpired is exactly "0".
 * isJoinDc is true when joinDcId is non-empty. No other member computes anything, so fields read
 * back as they were set.
 */
package com.sollario.jiuyihao.beans;

import android.text.TextUtils;

public class OrderConfigBean {

    /**
     * doctorId : 1003
     * visitId : 80477
     * hospitalId : 1010501
     * visitTime : "20181103"
     * visitTimeText : "2018-11-03"
     * weekId : 5
     * timeBucketId : 2
     * timeBucketName : "上午"
     * visitType : "3"
     * visitNotice : "就诊请注意患者信息的验证，以免影响就诊。"
     * ghPrice : 119.99
     * ghOriPrice:200.00
     * priceDescription:“挂号费“
     * visitPersonId : 286677
     * requireCard : "1"
     */

    private int doctorId;
    /**
     * visitId and hospitalId are primitive ints, so absent values read as 0.
     */
    private int visitId;
    private int hospitalId;
    private String doctorName;
    /**
     * In the sample, visitTime is a compact digits-only form and visitTimeText is a display form
     * of the same day. The setters never keep the two in step.
     */
    private String visitTime;
    private String visitTimeText;
    /**
     * weekId and timeBucketId are ints. timeBucketName carries the matching display text, and
     * nothing checks that the two agree.
     */
    private int weekId;
    private int timeBucketId;
    private String timeBucketName;
    private String visitType;
    private String pointName;
    private String visitNotice;
    /**
     * In the sample, ghPrice is a discounted price and ghOriPrice the original one. No check
     * enforces that ghPrice is at most ghOriPrice.
     */
    private double ghPrice;
    private double ghOriPrice;
    private String priceDescription;
    /**
     * visitPersonId is a String even though the sample value is numeric.
     */
    private String visitPersonId;
    private String visitName;
    private String visitIdNo;
    private String visitPhoneNumber;
    /**
     * requireCard is a string flag ("1" in the sample), so compare it by string equality.
     */
    private String requireCard;
    private String payFlag;
    private String cooperatedFlag;

    /**
     * vipAmount is a String, so callers must parse it before doing arithmetic.
     */
    private String vipAmount;
    private String vipEndDate;
    /**
     * vipExpired is the only input to isVipMember.
     */
    private String vipExpired;

    private String joinDcId;//加入DC返回的标记

    /**
     * isJoinDc only tests whether this value is empty; its content is never read.
     */
    public String getJoinDcId() {
        return joinDcId;
    }

    public void setJoinDcId(String joinDcId) {
        this.joinDcId = joinDcId;
    }

    public String getVipAmount() {
        return vipAmount;
    }

    public void setVipAmount(String vipAmount) {
        this.vipAmount = vipAmount;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public String getVipExpired() {
        return vipExpired;
    }

    public void setVipExpired(String vipExpired) {
        this.vipExpired = vipExpired;
    }

    /**
     * 0有效会员
     * @return
     */
    public boolean isVipMember(){
        // The constant sits on the left, so a null vipExpired gives false instead of throwing.
        // Only the exact value "0" counts. "3", "" and every other code give false, whereas
        // PrivateChatInfoBean.isVipMemvber also accepts "3".
        return "0".equals(vipExpired);
    }

    public boolean isJoinDc(){
        // TextUtils.isEmpty treats both null and "" as not joined. Any non-empty value, even
        // whitespace, counts as joined.
        return !TextUtils.isEmpty(joinDcId);
    }



    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getCooperatedFlag() {
        return cooperatedFlag;
    }

    public void setCooperatedFlag(String cooperatedFlag) {
        this.cooperatedFlag = cooperatedFlag;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public int getVisitId() {
        return visitId;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitTimeText() {
        return visitTimeText;
    }

    public void setVisitTimeText(String visitTimeText) {
        this.visitTimeText = visitTimeText;
    }

    public int getWeekId() {
        return weekId;
    }

    public void setWeekId(int weekId) {
        this.weekId = weekId;
    }

    public int getTimeBucketId() {
        return timeBucketId;
    }

    public void setTimeBucketId(int timeBucketId) {
        this.timeBucketId = timeBucketId;
    }

    public String getTimeBucketName() {
        return timeBucketName;
    }

    public void setTimeBucketName(String timeBucketName) {
        this.timeBucketName = timeBucketName;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getVisitNotice() {
        return visitNotice;
    }

    public void setVisitNotice(String visitNotice) {
        this.visitNotice = visitNotice;
    }

    public double getGhPrice() {
        return ghPrice;
    }

    public void setGhPrice(double ghPrice) {
        this.ghPrice = ghPrice;
    }

    public double getGhOriPrice() {
        return ghOriPrice;
    }

    public void setGhOriPrice(double ghOriPrice) {
        this.ghOriPrice = ghOriPrice;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getVisitPersonId() {
        return visitPersonId;
    }

    public void setVisitPersonId(String visitPersonId) {
        this.visitPersonId = visitPersonId;
    }

    public String getVisitName() {
        return visitName;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }

    public String getVisitIdNo() {
        return visitIdNo;
    }

    public void setVisitIdNo(String visitIdNo) {
        this.visitIdNo = visitIdNo;
    }

    public String getVisitPhoneNumber() {
        return visitPhoneNumber;
    }

    public void setVisitPhoneNumber(String visitPhoneNumber) {
        this.visitPhoneNumber = visitPhoneNumber;
    }

    public String getRequireCard() {
        return requireCard;
    }

    public void setRequireCard(String requireCard) {
        this.requireCard = requireCard;
    }
}
