/*
 * Holds one group chat entry: ids (gid, realGid, backGid), the group name and its formatted form,
 * the owning doctor's profile text, a listNo, a member list, a membersOnly flag and a free flag.
 * It is Serializable so it can travel in an Intent or Bundle, which works only if the members
 * list's runtime class is itself serializable. getFormattedGroupName is the one method with logic.
 */
package com.sollario.jiuyihao.beans;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;

public class GroupChatBean implements Serializable {
    private String backGid;
    private String deptName;
    private String doctorId;
    private String doctorName;
    private String formattedGroupName;
    private String gid;
    private String gname;
    private String goodat;
    private String hospitalName;
    private String listNo;
    private List<String> members;
    /**
     * An int flag, 0 when never set; nothing here restricts it to 0 or 1.
     */
    private int membersOnly;
    private String realGid;
    private String title;
    private boolean free;

    public String getBackGid() {
        return backGid;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getListNo() {
        return listNo;
    }

    public List<String> getMembers() {
        return members;
    }

    public int getMembersOnly() {
        return membersOnly;
    }

    public String getRealGid() {
        return realGid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFree() {
        return free;
    }

    /**
     * The group name as HTML (the server marks the search words); the plain name when it sent none.
     */
    public String getFormattedGroupName() {
        // TextUtils.isEmpty treats null and "" alike: formattedGroupName "" with gname "A" returns
        // "A", and both null returns "", so callers never get null.
        if (!TextUtils.isEmpty(formattedGroupName)) {
            return formattedGroupName;
        }
        return gname == null ? "" : gname;
    }
}
