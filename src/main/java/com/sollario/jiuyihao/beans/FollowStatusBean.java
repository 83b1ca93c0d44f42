/*
 * Pairs an id with a followStatus string; the status is text, not a boolean, so callers compare
 * its value rather than test it.
 */
package com.sollario.jiuyihao.beans;

public class FollowStatusBean {
    private String followStatus;
    private String id;

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
