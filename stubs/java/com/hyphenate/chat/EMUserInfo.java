// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.chat.EMUserInfo.
package com.hyphenate.chat;

/** A user's public profile as the relay keeps it ({@code /im/users}). */
public class EMUserInfo {
    public enum EMUserInfoType {
        NICKNAME, AVATAR_URL, EMAIL, PHONE, GENDER, SIGN, BIRTH, EXT
    }

    private String userId = "";
    private String nickname = "";
    private String avatarUrl = "";
    private String email = "";
    private String phoneNumber = "";
    private int gender;
    private String signature = "";
    private String birth = "";
    private String ext = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public String getNickname() {
        return nickname;
    }

    /** Same as {@link #getNickname()}. */
    public String getNickName() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname == null ? "" : nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber == null ? "" : phoneNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature == null ? "" : signature;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth == null ? "" : birth;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext == null ? "" : ext;
    }

    EMUserInfo copy() {
        EMUserInfo u = new EMUserInfo();
        u.userId = userId;
        u.nickname = nickname;
        u.avatarUrl = avatarUrl;
        u.email = email;
        u.phoneNumber = phoneNumber;
        u.gender = gender;
        u.signature = signature;
        u.birth = birth;
        u.ext = ext;
        return u;
    }
}
