/*
 * Holds a clinic's name, introduction text and logo URL; each is a String with a getter and
 * setter, and nothing here validates or defaults them, so an unset field reads as null.
 */
package com.sollario.jiuyihao.beans;

public class ClinicInstructionBean {
    private String clinicName;
    private String introduction;
    private String logoUrl;

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

}
