/*
 * Holds one guide card built in code: a title, a drawable resource id, instruction text, a link
 * and an optional hospital id. The four-argument constructor delegates to the five-argument one,
 * so every instance goes through the same assignments.
 */
package com.sollario.jiuyihao.beans;

public class HosipitalGuideBean {
    private String title;
    private int imgUrl; // drawable resource
    private String instruction;
    private String linkUrl;
    private String hospitalId;

    /**
     * Passes a null hospital id, so getHospitalId returns null until setHospitalId is called.
     */
    public HosipitalGuideBean(String title, int imgUrl, String instruction, String linkUrl) {
        this(title, imgUrl, instruction, linkUrl, null);
    }

    public HosipitalGuideBean(String title, int imgUrl, String instruction, String linkUrl, String hospitalId) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.instruction = instruction;
        this.linkUrl = linkUrl;
        this.hospitalId = hospitalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    /**
     * instruction and imgUrl have no setters, so they keep the values given to the constructor.
     */
    public String getInstruction() {
        return instruction;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

}
