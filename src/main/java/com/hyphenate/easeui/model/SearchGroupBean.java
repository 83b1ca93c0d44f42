/*
 * Plain holder of two strings, which stay null until their setters run; the accessors do no checks
 * or conversion.
 */
package com.hyphenate.easeui.model;

/**
 * A doctor group's own data as the server returns it for a list of group ids (dpgu/groupinfolist):
 * the chat group id and its name.
 */
public class SearchGroupBean {
    private String gid;
    private String gname;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }
}
