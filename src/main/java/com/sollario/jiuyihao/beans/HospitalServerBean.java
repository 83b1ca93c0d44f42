/*
 * Holds three parallel sets of jump data under the prefixes phy, rpt and sev, each made of an id,
 * a link type and a link URL, plus one groupId. All values are Strings passed through getters and
 * setters unchanged. The class does not choose between sets or check that a set is complete, so a
 * caller must read the set it needs and handle any null parts.
 */
package com.sollario.jiuyihao.beans;

public class HospitalServerBean {
    private String phyOriId;//物理医院id
    private String phyLinkType;//跳转类型【3：H5】
    private String phyLinkUrl;

    /**
     * The rpt and sev sets have the same shape as the phy set, and setting one set never changes
     * another.
     */
    private String rptOriId;//档案id
    private String rptLinkType;
    private String rptLinkUrl;

    /**
     * groupId stands alone, outside the three sets, and is not copied into any of them.
     */
    private String groupId;//就诊人分组

    private String sevLinkType;
    private String sevLinkUrl;
    private String sevOriId;//档案id

    public String getPhyLinkType() {
        return phyLinkType;
    }

    public void setPhyLinkType(String phyLinkType) {
        this.phyLinkType = phyLinkType;
    }

    public String getPhyOriId() {
        return phyOriId;
    }

    public void setPhyOriId(String phyOriId) {
        this.phyOriId = phyOriId;
    }

    public String getPhyLinkUrl() {
        return phyLinkUrl;
    }

    public void setPhyLinkUrl(String phyLinkUrl) {
        this.phyLinkUrl = phyLinkUrl;
    }

    public String getRptLinkType() {
        return rptLinkType;
    }

    public void setRptLinkType(String rptLinkType) {
        this.rptLinkType = rptLinkType;
    }

    public String getRptOriId() {
        return rptOriId;
    }

    public void setRptOriId(String rptOriId) {
        this.rptOriId = rptOriId;
    }

    public String getRptLinkUrl() {
        return rptLinkUrl;
    }

    public void setRptLinkUrl(String rptLinkUrl) {
        this.rptLinkUrl = rptLinkUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSevLinkType() {
        return sevLinkType;
    }

    public void setSevLinkType(String sevLinkType) {
        this.sevLinkType = sevLinkType;
    }

    public String getSevLinkUrl() {
        return sevLinkUrl;
    }

    public void setSevLinkUrl(String sevLinkUrl) {
        this.sevLinkUrl = sevLinkUrl;
    }

    public String getSevOriId() {
        return sevOriId;
    }

    public void setSevOriId(String sevOriId) {
        this.sevOriId = sevOriId;
    }
}
