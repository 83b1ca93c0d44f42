/*
 * Holds one display item with a type id, a name, a description and an int image value, all set
 * together by the only constructor. There is no no-argument constructor, so every instance needs
 * all four values up front. Setters can change each value afterwards without any checks.
 */
package com.sollario.jiuyihao.beans;

/**
 * 医院的绿色通道项目
 * */
public class GreenChannleBean {

    private String seviceTypeId;
    private String serviceName;
    private String serviceDes;
    private int    imgRes;

    public GreenChannleBean(String seviceTypeId, String serviceName, String serviceDes, int imgRes) {
        this.seviceTypeId = seviceTypeId;
        this.serviceName = serviceName;
        this.serviceDes = serviceDes;
        this.imgRes = imgRes;
    }

    public String getSeviceTypeId() {
        return seviceTypeId;
    }

    public void setSeviceTypeId(String seviceTypeId) {
        this.seviceTypeId = seviceTypeId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceDes() {
        return serviceDes;
    }

    public void setServiceDes(String serviceDes) {
        this.serviceDes = serviceDes;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
