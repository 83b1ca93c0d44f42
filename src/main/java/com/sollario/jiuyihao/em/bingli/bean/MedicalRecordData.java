/*
 * Holds one medical record, with every field kept as a string, including the visit date that
 * BingLiAdapter formats from epoch milliseconds. It is Serializable, so it can be put into an
 * Intent or a Bundle whole.
 */
package com.sollario.jiuyihao.em.bingli.bean;

import java.io.Serializable;

public class MedicalRecordData implements Serializable {
    private String birthday;
    private String description;
    /**
     * BingLiAdapter.deleteData and updateData find this record by this key.
     */
    private String id;
    /**
     * Kept as a string, not a number: BingLiAdapter parses it as epoch milliseconds and shows it
     * unchanged if parsing fails.
     */
    private String medicalDate;
    private String personName;
    private String recordName;
    private String reportFileUrl;
    private String reportImgUrl;
    /**
     * Added after the person's name in the list row when it is non-empty.
     */
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedicalDate() {
        return medicalDate;
    }

    public void setMedicalDate(String medicalDate) {
        this.medicalDate = medicalDate;
    }

    public String getPersonName() {
        return personName;
    }

    public String getRecordName() {
        return recordName;
    }

    public String getReportFileUrl() {
        return reportFileUrl;
    }

    public String getReportImgUrl() {
        return reportImgUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

}
