/*
 * Describes one visit entry by name, type id and hospital id, all strings, plus an int backGround
 * value, each with plain accessors.
 */
package com.sollario.jiuyihao.beans;

public class VisitBean {

    private String visitName;

    private String visitTypeId;

    private String hospitalId;
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int backGround;

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }


    public int getBackGround() {
        return backGround;
    }

    public void setBackGround(int backGround) {
        this.backGround = backGround;
    }

    public String getVisitTypeId() {
        return visitTypeId;
    }

    public void setVisitTypeId(String visitTypeId) {
        this.visitTypeId = visitTypeId;
    }

    public String getVisitName() {
        return visitName;
    }

    public void setVisitName(String visitName) {
        this.visitName = visitName;
    }
}
