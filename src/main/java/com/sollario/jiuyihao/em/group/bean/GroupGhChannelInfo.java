/*
 * Holds a group's registration-channel data and turns groupCategory, ddJoinId, joinHospitalId and
 * doctorId into three show/hide decisions for the group screen's menus. Category values are
 * compared as the strings "0", "1" and "2" with equals, so null or any other value reaches the
 * final return false in every check. Emptiness is tested with TextUtils.isEmpty, which treats null
 * and "" alike. The nested ChannelInfo carries one channel's booking entry, contact and display
 * data as plain strings, and defaultChannel holds one such record.
 */
package com.sollario.jiuyihao.em.group.bean;

import android.text.TextUtils;

public class GroupGhChannelInfo {
    /**
     * Kept as a string, not a boolean; the display checks below do not read it, so callers
     * interpret it themselves.
     */
    private String ddGhDisable;//	钉钉挂号开关:0-否，1-是，
    private String ddJoinId;//整合医生专家团,

    /**
     * Only a getter is declared for this field, so nothing in this class changes it; every display
     * check branches on it first.
     */
    private String groupCategory; //群状态:0-医生群，1-研学群(医+),2-一般群(医+)
    /**
     * The display checks do not look at this channel; it is reached only through its getter and
     * setter.
     */
    private ChannelInfo defaultChannel;//	医生默认渠道信息
    private String doctorId;//	专家医生
    private String joinHospitalId;//	专家所属医院
    private String groupId;//群ID
    private String joinId;

    public ChannelInfo getDefaultChannel() {
        return defaultChannel;
    }

    public void setDefaultChannel(ChannelInfo defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDdGhDisable() {
        return ddGhDisable;
    }

    public void setDdGhDisable(String ddGhDisable) {
        this.ddGhDisable = ddGhDisable;
    }

    public String getDdJoinId() {
        return ddJoinId;
    }

    public void setDdJoinId(String ddJoinId) {
        this.ddJoinId = ddJoinId;
    }

    public String getGroupCategory() {
        return groupCategory;
    }

    /**
     * Category "0" returns true whatever the other fields hold; "1" returns true only when
     * ddJoinId is non-empty, so "1" with ddJoinId null gives false. Category "2", null or any
     * unknown value gives false.
     */
    public boolean isShowFolatMenu(){
        if ("0".equals(groupCategory)) {
            return true;//"0"医生群显示悬浮
        }else if ("1".equals(groupCategory)) {
            return !TextUtils.isEmpty(ddJoinId);//"1"且整合医生专家团显示悬浮
        }else if ("2".equals(groupCategory)) {//"2"一般群不显示悬浮
            return false;
        }
        return false;
    }
    /**
     * Category "0" depends only on joinHospitalId. Category "1" shows the menu whenever ddJoinId
     * is set, and otherwise needs both joinHospitalId and doctorId: "1" with ddJoinId "",
     * joinHospitalId "h1" and doctorId null gives false, while doctorId "d1" turns it true.
     * Everything else gives false.
     */
    public boolean isShowExtentMenu(){
        if ("0".equals(groupCategory)) {
            return !TextUtils.isEmpty(joinHospitalId);//"0"专家所属医院不为空显示“挂号”，若为空则不显示
        }else if ("1".equals(groupCategory)) {
            if (!TextUtils.isEmpty(ddJoinId)) {
                return true;
            }else {
                return !TextUtils.isEmpty(joinHospitalId)&&!TextUtils.isEmpty(doctorId);//"1"时“专家所属医院”与“专家医生”都不为空则显示“预约”，否则不显示
            }
        }else if ("2".equals(groupCategory)) {//"2"一般群不显示
            return false;
        }
        return  false;
    }
    /**
     * True only for category "0" with a non-empty joinHospitalId, so for "0" it matches
     * isShowExtentMenu, while for "1" it stays false even when a hospital is set.
     */
    public boolean isShowJoinHospital(){
        if ("0".equals(groupCategory)) {
            return !TextUtils.isEmpty(joinHospitalId);
        }
        return false;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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
     * Static nested, so it can be created without an outer instance; every field, including times,
     * ratio and phone number, is a String, so callers parse numeric or date values themselves.
     */
    public static class ChannelInfo{

        private String appointPeriod;// 预约日期,
        private String appointRatio;//	预约比例,
        private String appointUpdateTime;//	预约信息更新时间,
        private String centerLinkUrl;//	渠道中心页面回链接:用于在掌上医院app中跳转,
        private String channelId;//	渠道ID,
        private String lastUseTime;//	上次更新时间,
        /**
         * Held as a string, so compare against "1" or "2" with equals rather than as a number.
         */
        private String linkType;//预约入口类型:1-外链接H5,2-二级入口
        private String linkUrl;//	预约入口URL,
        private String logoUrl;//	渠道logo地址,
        private String name;//	渠道名称,
        private String nameShort;//	渠道简称,
        private String phoneNumber;//电话号码,
        private String phoneNumberText;//电话号码文本,
        private String useScene;//	使用场景:1所有,2日间,3夜门,4当日退,

        public String getAppointPeriod() {
            return appointPeriod;
        }

        public void setAppointPeriod(String appointPeriod) {
            this.appointPeriod = appointPeriod;
        }

        public String getAppointRatio() {
            return appointRatio;
        }

        public void setAppointRatio(String appointRatio) {
            this.appointRatio = appointRatio;
        }

        public String getAppointUpdateTime() {
            return appointUpdateTime;
        }

        public void setAppointUpdateTime(String appointUpdateTime) {
            this.appointUpdateTime = appointUpdateTime;
        }

        public String getCenterLinkUrl() {
            return centerLinkUrl;
        }

        public void setCenterLinkUrl(String centerLinkUrl) {
            this.centerLinkUrl = centerLinkUrl;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getLastUseTime() {
            return lastUseTime;
        }

        public void setLastUseTime(String lastUseTime) {
            this.lastUseTime = lastUseTime;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameShort() {
            return nameShort;
        }

        public void setNameShort(String nameShort) {
            this.nameShort = nameShort;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumberText() {
            return phoneNumberText;
        }

        public void setPhoneNumberText(String phoneNumberText) {
            this.phoneNumberText = phoneNumberText;
        }

        public String getUseScene() {
            return useScene;
        }

        public void setUseScene(String useScene) {
            this.useScene = useScene;
        }
    }

}
