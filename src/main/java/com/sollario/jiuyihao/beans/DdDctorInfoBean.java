/*
 * Carries one doctor's profile together with a tree of practice points, each holding the bookable
 * visit slots shown for that doctor. All three levels implement Serializable, so the whole tree,
 * including the point and visit lists, can be written with Java serialization as long as the list
 * objects themselves are serializable. Membership and joining state are read through isVipMember
 * and isJoinDc rather than from the raw flags. Visit prices are read through getters that pass the
 * stored strings to StringUtil before returning them, and the member discount is computed from the
 * stored raw strings each time it is requested.
 */
package com.sollario.jiuyihao.beans;

import android.text.TextUtils;

import com.sollario.jiuyihao.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DdDctorInfoBean implements Serializable {

    /**
     * Held as an int here, while PointListBean and VisitListBean each carry their own doctorId
     * field; no code in this class keeps them in step.
     */
    private int doctorId;
    private String doctorName;
    private String title;
    private String teacherid;
    private String goodat;
    private String hospitalName;
    private String deptName;
    private String headImgUrl;
    private String joinId;
    private String subscribe;
    /**
     * One entry per practice point; it stays null until set, and getPointList returns the stored
     * list itself rather than a copy.
     */
    private List<PointListBean> pointList;
    private String joinHospitalId;
    //会员费用
    private String vipAmount;
    //会员到期时间
    private String vipEndDate;
    //是否加入会员 0 加入
    private String vipExpired;
    /**
     * Read by isJoinDc: any non-empty value, even whitespace, marks the joined case, while null
     * and the empty string do not.
     */
    private String joinDcId;

    /**
     * True only for the exact string "0"; null, "1" or any other text, including " 0" with a
     * space, gives false. Calling equals on the literal keeps a null field from throwing.
     */
    public boolean isVipMember(){
        return "0".equals(vipExpired);
    }

    //此时，医院加入得情况
    public boolean isJoinDc(){
        // TextUtils.isEmpty treats null and length zero alike, so an id of "" counts as not
        // joined, while "12" counts as joined.
        return  !TextUtils.isEmpty(joinDcId);
    }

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

    public String getJoinHospitalId() {
        return joinHospitalId;
    }

    public void setJoinHospitalId(String joinHospitalId) {
        this.joinHospitalId = joinHospitalId;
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

    public String getTitle() {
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

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    /**
     * One practice point of the doctor: its hospital, department and flags as strings, plus the
     * visit slots offered there in visitList. hospitalId is a String here while VisitListBean
     * stores it as an int, so comparing the two needs a conversion.
     */
    public static class PointListBean implements Serializable {

        private String cooperatedFlag;
        private String payFlag;
        private int doctorId;
        private String hospitalId;
        private String ybFlag;
        private String pointName;
        private String pointDeptName;
        private String visitTime;
        private String guahaoIdent;
        private List<VisitListBean> visitList;

        public String getCooperatedFlag() {
            return cooperatedFlag;
        }

        public void setCooperatedFlag(String cooperatedFlag) {
            this.cooperatedFlag = cooperatedFlag;
        }

        public String getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(String payFlag) {
            this.payFlag = payFlag;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getYbFlag() {
            return ybFlag;
        }

        public void setYbFlag(String ybFlag) {
            this.ybFlag = ybFlag;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public String getPointDeptName() {
            return pointDeptName;
        }

        public void setPointDeptName(String pointDeptName) {
            this.pointDeptName = pointDeptName;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public void setVisitTime(String visitTime) {
            this.visitTime = visitTime;
        }

        public String getGuahaoIdent() {
            return guahaoIdent;
        }

        public void setGuahaoIdent(String guahaoIdent) {
            this.guahaoIdent = guahaoIdent;
        }

        public List<VisitListBean> getVisitList() {
            return visitList;
        }

        public void setVisitList(List<VisitListBean> visitList) {
            this.visitList = visitList;
        }

        /**
         * One bookable visit slot. The two price fields are stored as received and are only
         * exposed through StringUtil: getGhPrice and getGhOriPrice go through culculateFee, while
         * getPriceDescription and getPriceVip go through parsePrice.
         */
        public static class VisitListBean implements Serializable {
            private boolean isGh;
            private String payType;
            private String cooperaType;
            private String priceDescription;
            private int doctorId;
            private int hospitalId;
            private int id;
            private int weekId;
            private int timeBucketId;
            private String timeBucketName;
            private String visitType;
            private String visitTime;
            private String visitTimeText;
            private String ghOriPrice;
            private String ghPrice;
            private String guahaoIdent;

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getCooperaType() {
                return cooperaType;
            }

            public void setCooperaType(String cooperaType) {
                this.cooperaType = cooperaType;
            }

            public boolean isGh() {
                return isGh;
            }

            public void setGh(boolean gh) {
                isGh = gh;
            }

            public int getDoctorId() {
                return doctorId;
            }

            public void setDoctorId(int doctorId) {
                this.doctorId = doctorId;
            }

            public int getHospitalId() {
                return hospitalId;
            }

            public void setHospitalId(int hospitalId) {
                this.hospitalId = hospitalId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            /**
             * Returns the result of StringUtil.culculateFee on the stored text, not the stored
             * text itself, so passing this value back into setGhPrice would store the processed
             * form.
             */
            public String getGhPrice() {
                return  StringUtil.culculateFee(ghPrice);
            }

            public void setGhPrice(String ghPrice) {
                this.ghPrice = ghPrice;
            }

            public String getGhOriPrice() {
                return StringUtil.culculateFee(ghOriPrice);
            }

            public void setGhOriPrice(String ghOriPrice) {
                this.ghOriPrice = ghOriPrice;
            }

            /**
             * Recomputed from ghPrice and ghOriPrice on each call; the priceDescription field is
             * not read here. Example: if parsePrice gives 50 for ghOriPrice and 30 for ghPrice,
             * the difference 20 is positive and the text with the formatted 20 and " 元" is
             * returned. If both give 30, the difference is 0 and the result is the empty string.
             */
            public String getPriceDescription() {

                BigDecimal bigFee = StringUtil.parsePrice(ghPrice);
                // Original minus current price, so a positive value means the current price is
                // lower.
                BigDecimal bigOriFee = StringUtil.parsePrice(ghOriPrice).subtract(bigFee);

                // compareTo ignores scale, so 0.00 counts as zero. A negative difference, where
                // the current price is higher, also gives the empty string.
                if(bigOriFee.compareTo(BigDecimal.ZERO) >0){
                    // doubleValue converts the difference before formatting, so priceDecimol
                    // receives a double rather than the BigDecimal.
                    return "医生专属会员优惠"+ StringUtil.priceDecimol(bigOriFee.doubleValue())+" 元";
                }else{
                    return "";
                }
            }

            /**
             * Same difference as getPriceDescription but without the sign check, so it can be zero
             * or negative. For example, an original of 30 against a current price of 50 gives -20.
             */
            public BigDecimal getPriceVip() {
                BigDecimal bigFee = StringUtil.parsePrice(ghPrice);
                return StringUtil.parsePrice(ghOriPrice).subtract(bigFee);
            }

            public void setPriceDescription(String priceDescription) {
                this.priceDescription = priceDescription;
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


            public String getGuahaoIdent() {
                return guahaoIdent;
            }

            public void setGuahaoIdent(String guahaoIdent) {
                this.guahaoIdent = guahaoIdent;
            }
        }
    }
}
