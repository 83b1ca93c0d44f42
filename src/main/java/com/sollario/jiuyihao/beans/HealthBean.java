/*
 * Holds one visit record: hospital name, id, phone number, type name, visit date and week name,
 * all as strings. typeName, visitDate and weekName have only getters, so code using this class can
 * read them but cannot change them through it.
 */
package com.sollario.jiuyihao.beans;

public class HealthBean {
    private String hospitalName;
    private String id;
    private String phoneNumber;
    private String typeName;
    /**
     * Kept as a string; nothing here parses it or checks its format.
     */
    private String visitDate;
    private String weekName;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getWeekName() {
        return weekName;
    }

}
