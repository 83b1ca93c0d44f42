/*
 * Plain data holder with no checks. Unlike GroupBean it is not Serializable, so it cannot go into
 * an Intent as a Serializable extra.
 */
package com.sollario.jiuyihao.em.common.db.entity;

/**
 * The group card sent in a chat: the JSON in the message attribute "group_content". gid is the
 * chat group id, gn its name, id the doctor the group belongs to.
 */
public class GroupCardBean {
    private String id;
    private String gid;
    private String gn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }
}
