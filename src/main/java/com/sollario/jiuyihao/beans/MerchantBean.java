/*
 * Holds one merchant card: description, image URL, link URL, name and phone number text, all
 * stored exactly as given.
 */
package com.sollario.jiuyihao.beans;

public class MerchantBean {
    private String description;
    private String imgUrl;
    private String linkUrl;
    private String name;
    /**
     * Kept as display text. Nothing here checks or normalises its format.
     */
    private String phoneNumberText;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * imgUrl is the only field without a setter, so it can be read but not changed through this
     * class.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumberText() {
        return phoneNumberText;
    }

    public void setPhoneNumberText(String phoneNumberText) {
        this.phoneNumberText = phoneNumberText;
    }

}
