/*
 * Holds one hospital service entry: a logo URL, a display name, a link type, a link URL and an
 * origin id, all strings with plain getters and setters.
 */
package com.sollario.jiuyihao.beans;

public class HospitalAllServerBean {
    private String logoUrl;
    private String name;
    /**
     * The link type is kept as a string, so any test on it has to be a string comparison, not a
     * numeric one.
     */
    private String sevLinkType;
    private String sevLinkUrl;
    /**
     * Stored exactly as given; nothing here checks it against sevLinkUrl.
     */
    private String sevOriId;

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
