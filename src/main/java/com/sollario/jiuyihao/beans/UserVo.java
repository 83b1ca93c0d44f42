/*
 * Holds the values that make up a user's profile and session: contact and personal details, avatar
 * url, names, token, ids and two boolean flags. Some values, among them areaCode, unionId,
 * wxNickname and both flags, have getters only, so they change only through direct writes to the
 * fields. Every field starts as null or false until something fills it.
 */
package com.sollario.jiuyihao.beans;

public class UserVo {
    private String areaCode;
    private String birthday;
    private String headimgurl;
    private String nickname;
    private String phoneNumber;
    private String sex;
    /**
     * Kept as a plain string with a getter and setter; nothing here checks or expires it.
     */
    private String token;
    private String uid;
    private String unionId;
    private String wxNickname;
    /**
     * Java booleans cannot be null, so both flags read as false when the source leaves them out.
     */
    private boolean addDoctor;
    private boolean dcasst;
    private String passStatus;

    public String getAreaCode() {
        return areaCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public boolean isAddDoctor() {
        return addDoctor;
    }

    public boolean isDcasst() {
        return dcasst;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

}
