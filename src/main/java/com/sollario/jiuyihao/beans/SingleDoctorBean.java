/*
 * Holds one doctor row: id, name, title, department, specialty text, head image URL and hospital
 * name, each a plain string with a getter and setter. Its fields overlap HosDocBean's, except that
 * it has one id and a name field where HosDocBean has two ids and doctorName.
 */
package com.sollario.jiuyihao.beans;

public class SingleDoctorBean {
    private String deptName;
    private String goodat;
    private String headImgUrl;
    private String hospitalName;
    /**
     * The id is a string, so two ids match only through equals, not ==.
     */
    private String id;
    private String name;
    private String title;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
