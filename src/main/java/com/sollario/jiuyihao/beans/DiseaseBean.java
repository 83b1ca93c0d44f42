/*
 * Holds a disease id as an int, 0 when absent, and its name, both read-only.
 */
package com.sollario.jiuyihao.beans;

public class DiseaseBean {
    private int diseaseId;
    private String diseaseName;

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

}
