/*
 * Groups the two lists of one order response: hospital channel entries and order entries, each
 * held in a nested item class. No member derives or checks anything, so every value reads back
 * exactly as it was set. Only the nested item classes implement Serializable. Single items can
 * therefore go into a Bundle, but the outer wrapper cannot be Java-serialized as a whole.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;
import java.util.List;

public class OrderBeanList {

    /**
     * Either list may be null if it was never set. The getters return the stored list itself
     * rather than a copy, so changes a caller makes to it show up here.
     */
    private List<ChannelHospitalListBean> channelHospitalList;
    private List<DdOrderListBean> ddOrderList;

    public List<ChannelHospitalListBean> getChannelHospitalList() {
        return channelHospitalList;
    }

    public void setChannelHospitalList(List<ChannelHospitalListBean> channelHospitalList) {
        this.channelHospitalList = channelHospitalList;
    }

    public List<DdOrderListBean> getDdOrderList() {
        return ddOrderList;
    }

    public void setDdOrderList(List<DdOrderListBean> ddOrderList) {
        this.ddOrderList = ddOrderList;
    }

    /**
     * One hospital entry. Its int fields read as 0 when they were never set, which cannot be told
     * apart from a real 0.
     */
    public static class ChannelHospitalListBean implements Serializable {
        /**
         * order : 1
         * ddGhDisable : 0
         * hospitalId : 100001
         */

        private int order;
        private int ddGhDisable;
        /**
         * hospitalId is a String here, while OrderConfigBean keeps hospitalId as an int, so
         * comparing the two needs a conversion.
         */
        private String hospitalId;
        private String hospitalLogoUrl;
        private String hospitalName;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getDdGhDisable() {
            return ddGhDisable;
        }

        public void setDdGhDisable(int ddGhDisable) {
            this.ddGhDisable = ddGhDisable;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalLogoUrl() {
            return hospitalLogoUrl;
        }

        public void setHospitalLogoUrl(String hospitalLogoUrl) {
            this.hospitalLogoUrl = hospitalLogoUrl;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
    }

    /**
     * One order row, mixing numeric fields with string fields that carry flags and display text.
     */
    public static class DdOrderListBean implements Serializable {
        /**
         * ghPrice : 100.0
         * doctorId : 160016
         * isUsed : 0
         * orderNo : 190115112414142001
         * orderStatusCode : 2
         * proStatus :
         * visitTimeText : 16:10-17:10
         */

        private double ghPrice;
        /**
         * doctorId is an int, while teacherId further down is a String.
         */
        private int doctorId;
        private String title;
        private String headImgUrl;
        private String deptName;
        private String doctorName;
        private String hospitalName;
        /**
         * isUsed is a String flag ("0" in the sample), so it has to be compared by string
         * equality, not numerically.
         */
        private String isUsed;
        /**
         * orderNo is kept as a String. The sample has 18 digits, which is beyond int range, so a
         * String holds it without overflow.
         */
        private String orderNo;
        /**
         * orderStatusCode is a primitive int, so a missing value reads as 0.
         */
        private int orderStatusCode;
        /**
         * The sample shows proStatus empty, so callers should expect both empty and null here.
         */
        private String proStatus;
        /**
         * visitTimeText is ready-made display text such as "16:10-17:10". Nothing in this class
         * parses it.
         */
        private String visitTimeText;
        private String kfPhone;
        private String appointedTime;
        private String payFlag;
        private String pointName;
        private String pointAddress;
        private String pointDeptName;

        private int progressBarKind;//    进度条类型
        /**
         * Nothing ties progressBarLight to progressBarKind; both are stored exactly as given.
         */
        private int progressBarLight;//   进度亮的个数
        /**
         * refundDisable is an int flag that reads as 0 when it was never set.
         */
        private int refundDisable;

        private String teacherId;

        /**
         * createTime and appointedTime are plain strings with no date parsing or validation.
         */
        private String createTime;
        private String visitName;
        private String visitIdNo;
        private String visitPhoneNumber;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPointAddress() {
            return pointAddress;
        }

        public void setPointAddress(String pointAddress) {
            this.pointAddress = pointAddress;
        }

        public String getPointDeptName() {
            return pointDeptName;
        }

        public void setPointDeptName(String pointDeptName) {
            this.pointDeptName = pointDeptName;
        }

        public String getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(String payFlag) {
            this.payFlag = payFlag;
        }

        public String getKfPhone() {
            return kfPhone;
        }

        public void setKfPhone(String kfPhone) {
            this.kfPhone = kfPhone;
        }

        public String getAppointedTime() {
            return appointedTime;
        }

        public void setAppointedTime(String appointedTime) {
            this.appointedTime = appointedTime;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        /**
         * The price is held as a double, so a value such as 119.99 is stored as the nearest binary
         * value. Rounding only happens wherever the price is formatted for display.
         */
        public double getGhPrice() {
            return ghPrice;
        }

        public void setGhPrice(double ghPrice) {
            this.ghPrice = ghPrice;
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

        public String getIsUsed() {
            return isUsed;
        }

        public void setIsUsed(String isUsed) {
            this.isUsed = isUsed;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderStatusCode() {
            return orderStatusCode;
        }

        public void setOrderStatusCode(int orderStatusCode) {
            this.orderStatusCode = orderStatusCode;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getProStatus() {
            return proStatus;
        }

        public void setProStatus(String proStatus) {
            this.proStatus = proStatus;
        }

        public int getProgressBarKind() {
            return progressBarKind;
        }

        public void setProgressBarKind(int progressBarKind) {
            this.progressBarKind = progressBarKind;
        }

        public int getProgressBarLight() {
            return progressBarLight;
        }

        public void setProgressBarLight(int progressBarLight) {
            this.progressBarLight = progressBarLight;
        }

        public int getRefundDisable() {
            return refundDisable;
        }

        public void setRefundDisable(int refundDisable) {
            this.refundDisable = refundDisable;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVisitIdNo() {
            return visitIdNo;
        }

        public void setVisitIdNo(String visitIdNo) {
            this.visitIdNo = visitIdNo;
        }

        public String getVisitName() {
            return visitName;
        }

        public void setVisitName(String visitName) {
            this.visitName = visitName;
        }

        public String getVisitPhoneNumber() {
            return visitPhoneNumber;
        }

        public void setVisitPhoneNumber(String visitPhoneNumber) {
            this.visitPhoneNumber = visitPhoneNumber;
        }

        public String getVisitTimeText() {
            return visitTimeText;
        }

        public void setVisitTimeText(String visitTimeText) {
            this.visitTimeText = visitTimeText;
        }
    }
}
