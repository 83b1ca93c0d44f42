/*
 * Carries two sets of jump data with plain getters and setters: a hos-prefixed id, URL and type,
 * and an unprefixed id, URL and type. The class never checks or links the two sets. A caller
 * reading linkUrl must decide what to do from linkType itself, and each field stays null until a
 * setter or deserializer fills it.
 */
package com.sollario.jiuyihao.beans;

public class HosCheckBean {

    private String hosOriId;
    private String hosLinkUrl;//预约挂号H5地址
    private String hosLinkType;//预约挂号H5地址类型
    private String linkType;//跳转类型
    private String oriId;//物理医院获取的时候是物理医院Id，检验报告获取的时候是档案Id
    private String linkUrl;//跳转H5地址

    public String getHosOriId() {
        return hosOriId;
    }

    public void setHosOriId(String hosOriId) {
        this.hosOriId = hosOriId;
    }

    public String getHosLinkUrl() {
        return hosLinkUrl;
    }

    public void setHosLinkUrl(String hosLinkUrl) {
        this.hosLinkUrl = hosLinkUrl;
    }

    public String getHosLinkType() {
        return hosLinkType;
    }

    public void setHosLinkType(String hosLinkType) {
        this.hosLinkType = hosLinkType;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getOriId() {
        return oriId;
    }

    public void setOriId(String oriId) {
        this.oriId = oriId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
