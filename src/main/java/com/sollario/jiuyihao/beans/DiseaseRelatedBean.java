/*
 * Holds a related disease's id and name as read-only Strings; the id is text here, not an int as
 * in DiseaseBean.
 */
package com.sollario.jiuyihao.beans;

public class DiseaseRelatedBean {
    private String diseaseId;
    private String diseaseName;

    public String getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

}
