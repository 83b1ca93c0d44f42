/*
 * Holds one record with a hospital name, type code, visit date and a list of image entries.
 * getImgList returns the stored list reference itself, and it is null until something writes the
 * field, because there is no setter.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class HealthyStataBean {
    private String hospitalName;
    private List<HealthyStataBean.ImgListBean> imgList;
    private String typeCode;
    private String visitDate;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public List<HealthyStataBean.ImgListBean> getImgList() {
        return imgList;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getVisitDate() {
        return visitDate;
    }

    /**
     * One image entry carrying only an id, which is a long here rather than the string ids used by
     * the other beans.
     */
    public static class ImgListBean {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

    }
}
