/*
 * Holds one doctor's record as a three-level tree of plain values: the doctor's own fields, a list
 * of PointListDTO entries, and inside each entry a list of VisitListDTO entries. Every member is a
 * private field with a getter and setter that store or return the value unchanged. None of them
 * parses, validates or supplies defaults, so an unset field reads as null. All three classes
 * implement Serializable, so Java serialization of a whole instance also needs the list objects
 * set into pointList and visitList to be serializable.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;
import java.util.List;

public class DoctorVipInfo implements Serializable {

    private String deptName;
    private String doctorId;
    private String doctorName;
    private String goodat;
    private String headImgUrl;
    private String hospitalName;
    private String joinDcId;
    private String joinHospitalId;
    private String joinId;
    private String subscribe;
    private String teacherid;
    private String title;
    /**
     * vipAmount, vipEndDate and vipExpired are kept as raw text, unlike DpgDoctorHomeData, which
     * holds its vipAmount as a Double. Any numeric or date reading must be parsed by the caller,
     * and a null or empty value reaches the caller as it is.
     */
    private String vipAmount;
    private String vipEndDate;
    private String vipExpired;
    /**
     * Null until setPointList is called. Code that walks the tree must check it before iterating,
     * since nothing here substitutes an empty list.
     */
    private List<PointListDTO> pointList;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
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

    public String getJoinDcId() {
        return joinDcId;
    }

    public void setJoinDcId(String joinDcId) {
        this.joinDcId = joinDcId;
    }

    public String getJoinHospitalId() {
        return joinHospitalId;
    }

    public void setJoinHospitalId(String joinHospitalId) {
        this.joinHospitalId = joinHospitalId;
    }

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<PointListDTO> getPointList() {
        return pointList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setPointList(List<PointListDTO> pointList) {
        this.pointList = pointList;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
     * Static nested class, so it can be built as new DoctorVipInfo.PointListDTO() without an outer
     * DoctorVipInfo. Its hospitalId, guahaoIdent and visitTime use the same names as fields in
     * VisitListDTO, but nothing here keeps the two levels equal.
     */
    public static class PointListDTO implements Serializable {

        /**
         * All the flag fields are Strings, so any check on them is a string comparison. A null
         * flag must be handled by the caller, since none of these getters supplies a fallback.
         */
        private String cooperatedFlag;
        private String guahaoIdent;
        private String hospitalId;
        private String payFlag;
        private String pointDeptName;
        private String pointName;
        private String visitTime;
        private String ybFlag;
        /**
         * Each point owns its own visit list. Like pointList, it stays null until set, and its
         * getter and setter pass the reference through without copying.
         */
        private List<VisitListDTO> visitList;

        public String getCooperatedFlag() {
            return cooperatedFlag;
        }

        public void setCooperatedFlag(String cooperatedFlag) {
            this.cooperatedFlag = cooperatedFlag;
        }

        public String getGuahaoIdent() {
            return guahaoIdent;
        }

        public void setGuahaoIdent(String guahaoIdent) {
            this.guahaoIdent = guahaoIdent;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(String payFlag) {
            this.payFlag = payFlag;
        }

        public String getPointDeptName() {
            return pointDeptName;
        }

        public void setPointDeptName(String pointDeptName) {
            this.pointDeptName = pointDeptName;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public List<VisitListDTO> getVisitList() {
            return visitList;
        }

        public void setVisitList(List<VisitListDTO> visitList) {
            this.visitList = visitList;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public String getYbFlag() {
            return ybFlag;
        }

        public void setYbFlag(String ybFlag) {
            this.ybFlag = ybFlag;
        }

        /**
         * Innermost level, nested two deep, so outside code names it
         * DoctorVipInfo.PointListDTO.VisitListDTO. It is also static and needs no enclosing
         * instance.
         */
        public static class VisitListDTO implements Serializable {

            /**
             * This doctorId is a separate value from DoctorVipInfo's own doctorId. Nothing ties
             * the two together, so a caller that needs them to match must check it.
             */
            private String doctorId;
            /**
             * ghOriPrice and ghPrice are both text, so any comparison between them needs parsing
             * first. A null or non-numeric value will fail at that parsing step, not in this
             * class.
             */
            private String ghOriPrice;
            private String ghPrice;
            private String guahaoIdent;
            private String hospitalId;
            private String id;
            private String priceDescription;
            /**
             * timeBucketId and timeBucketName are stored separately, and setting one does not
             * update the other.
             */
            private String timeBucketId;
            private String timeBucketName;
            /**
             * visitTime, visitTimeText and weekId are independent strings, and this class does no
             * conversion between them.
             */
            private String visitTime;
            private String visitTimeText;
            private String visitType;
            private String weekId;

            public String getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public String getGhOriPrice() {
                return ghOriPrice;
            }

            public void setGhOriPrice(String ghOriPrice) {
                this.ghOriPrice = ghOriPrice;
            }

            public String getGhPrice() {
                return ghPrice;
            }

            public void setGhPrice(String ghPrice) {
                this.ghPrice = ghPrice;
            }

            public String getGuahaoIdent() {
                return guahaoIdent;
            }

            public void setGuahaoIdent(String guahaoIdent) {
                this.guahaoIdent = guahaoIdent;
            }

            public String getHospitalId() {
                return hospitalId;
            }

            public void setHospitalId(String hospitalId) {
                this.hospitalId = hospitalId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPriceDescription() {
                return priceDescription;
            }

            public void setPriceDescription(String priceDescription) {
                this.priceDescription = priceDescription;
            }

            public String getTimeBucketId() {
                return timeBucketId;
            }

            public void setTimeBucketId(String timeBucketId) {
                this.timeBucketId = timeBucketId;
            }

            public String getTimeBucketName() {
                return timeBucketName;
            }

            public void setTimeBucketName(String timeBucketName) {
                this.timeBucketName = timeBucketName;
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

            public String getVisitType() {
                return visitType;
            }

            public void setVisitType(String visitType) {
                this.visitType = visitType;
            }

            public String getWeekId() {
                return weekId;
            }

            public void setWeekId(String weekId) {
                this.weekId = weekId;
            }
        }
    }
}
