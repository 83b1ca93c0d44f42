/*
 * Describes one group of doctors: its deptId, levelId and levelName, an odType string and peCount.
 * Every field has a getter and setter and nothing is validated.
 */
package com.sollario.jiuyihao.beans;

public class DoctorGroupBean {
    private String deptId;
    private String levelId;
    private String levelName;
    private String odType;
    /**
     * A primitive int, so it is 0 rather than null when never set.
     */
    private int peCount;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getOdType() {
        return odType;
    }

    public void setOdType(String odType) {
        this.odType = odType;
    }

    public int getPeCount() {
        return peCount;
    }

    public void setPeCount(int peCount) {
        this.peCount = peCount;
    }

}
