/*
 * Holds four text fields of a user (nickname, title, uid and user role), each with a plain getter
 * and setter and no checks.
 */
package com.sollario.jiuyihao.em.group.bean;

/**
 * Every field stays null until its setter is called.
 */
public class EaseLoaclUser {
    private String nickname;
    private String title;
    private String uid;
    private String userRole;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

}
