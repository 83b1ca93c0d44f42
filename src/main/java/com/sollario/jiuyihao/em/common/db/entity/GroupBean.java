/*
 * Plain data holder filled from the parsed JSON, and its getters and setters add no checks or
 * conversion. Being Serializable lets it be put into an Intent.
 */
package com.sollario.jiuyihao.em.common.db.entity;

import java.io.Serializable;

/**
 * A group as a QR code or link names it: the JSON after "=" in the code, e.g.
 * {"gid":"123","id":"d1","st":3}. gid is the chat group id, id the doctor (or clinic) it belongs
 * to, st the kind of code: 1 the doctor's group list, 2 a group to join (scanned), 3 a group to
 * join (shared). Passed between screens as a Serializable extra.
 */
public class GroupBean implements Serializable {
    private String gid;
    private String id;
    /**
     * This is an int, so a GroupBean whose st was never set reports 0.
     */
    private int st;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }
}
