/*
 * Holds every field of one registration channel as a string, including appointment figures, link
 * targets and phone text, with a getter and setter for each. Extending BaseNode lets it sit in a
 * node-tree adapter, and getChildNode returning null makes it a leaf. It is Serializable, so it
 * can be passed in an Intent or Bundle.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.node.BaseNode;
import java.io.Serializable;
import java.util.List;

/**
 * A registration channel of a hospital (official site, mini program, phone ...), a leaf row of
 * the channel tree.
 */
public class ChannelListBean extends BaseNode implements Serializable {
    /**
     * The appointment fields are plain strings; nothing here parses the ratio or times, so callers
     * format or parse them.
     */
    private String appointPeriod;
    private String appointRatio;
    private String appointUpdateTime;
    /**
     * The bean only stores centerLinkUrl beside the linkType and linkUrl pair; nothing here
     * chooses between them.
     */
    private String centerLinkUrl;
    private String channelId;
    private String lastUseTime;
    private String linkType;
    private String linkUrl;
    private String logoUrl;
    private String name;
    private String nameShort;
    private String phoneNumber;
    private String phoneNumberText;
    private String useScene;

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

    /**
     * null, not an empty list, marks the node as having no children, so a node adapter adds no
     * rows under a channel and a null check like TipsExpandableItemAdapter's treats it as
     * childless.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
