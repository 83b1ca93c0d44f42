/*
 * Holds one advertisement: its text and image, where a tap leads (linkType, linkUrl) and oriId,
 * all as strings.
 */
package com.sollario.jiuyihao.beans;

public class AdInfoBean {
    private String adContent;
    private String adImg;
    private String linkType;
    private String linkUrl;
    private String oriId;

    /**
     * Text and image have no setters here; only the link fields and oriId can be changed after the
     * object is built.
     */
    public String getAdContent() {
        return adContent;
    }

    public String getAdImg() {
        return adImg;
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

    public String getOriId() {
        return oriId;
    }

    public void setOriId(String oriId) {
        this.oriId = oriId;
    }

}
