/*
 * Holds the full detail of one hospital together with the tree of registration channels. The top
 * level carries the address, coordinates, level, contact details, flags and text blocks.
 * districtList nests three levels: each district holds channel types, and each channel type holds
 * channel rows. Every class in the tree implements Serializable, so a whole hospital and its
 * districts can be written in one object stream, but the write fails if any list element is not
 * serializable. Numeric-looking values such as distance, latitude, longitude and photoCount are
 * strings and are never parsed here.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;
import java.util.List;

public class HospitalDetailBean implements Serializable {
    private String address;
    private String authorFlag;
    private String cityCode;
    /**
     * distance, latitude and longitude have only getters and are held as text, so they must be
     * parsed before any arithmetic.
     */
    private String distance;
    /**
     * getDistrictList returns this stored list itself, or null if it was never set, so changes
     * made through the returned list show up in this bean.
     */
    private List<HospitalDetailBean.DistrictListBean> districtList;
    private String goodat;
    private String hospitalId;
    private String hospitalName;
    private String imgUrl;
    private String introduction;
    private String latitude;
    private String level;
    private String logoUrl;
    private String longitude;
    private String phoneNumber;
    private String photoCount;
    private String subscribe;
    /**
     * TipsListBean is not declared in this class. Its elements must also be serializable for this
     * bean to serialize.
     */
    private List<TipsListBean> tipsList;
    private String traffic;
    private String type;
    /**
     * yibaoFlag, authorFlag and subscribe are strings, not booleans, so any test on them compares
     * text.
     */
    private String yibaoFlag;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthorFlag() {
        return authorFlag;
    }

    public void setAuthorFlag(String authorFlag) {
        this.authorFlag = authorFlag;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistance() {
        return distance;
    }

    public List<HospitalDetailBean.DistrictListBean> getDistrictList() {
        return districtList;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public List<TipsListBean> getTipsList() {
        return tipsList;
    }

    public String getTraffic() {
        return traffic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYibaoFlag() {
        return yibaoFlag;
    }

    public void setYibaoFlag(String yibaoFlag) {
        this.yibaoFlag = yibaoFlag;
    }

    /**
     * One district of the hospital, with an int id and a name (both read-only here) and its list
     * of channel types.
     */
    public static class DistrictListBean implements Serializable {
        /**
         * The elements are the nested ChannelTypeListBean, so serialization recurses down to the
         * channel rows. A null list is written as null.
         */
        private List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean> channelTypeList;
        private int districtId;
        private String districtName;

        public List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean> getChannelTypeList() {
            return channelTypeList;
        }

        public int getDistrictId() {
            return districtId;
        }

        public String getDistrictName() {
            return districtName;
        }

        /**
         * One channel type within a district: its label string and its channel rows.
         */
        public static class ChannelTypeListBean implements Serializable {
            private List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean.ChannelListBean> channelList;
            private String channelType;

            public List<HospitalDetailBean.DistrictListBean.ChannelTypeListBean.ChannelListBean> getChannelList() {
                return channelList;
            }

            public String getChannelType() {
                return channelType;
            }

            /**
             * The channel rows of one channel type; the tree adapters treat them as ChannelListBean nodes.
             */
            public static class ChannelListBean extends com.sollario.jiuyihao.beans.ChannelListBean {
            }
        }
    }
}
