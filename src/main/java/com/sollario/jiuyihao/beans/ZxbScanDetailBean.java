/*
 * Holds a group id and name, a title and a list of integer paramIds. paramIds has only a getter,
 * which returns the stored list itself; it may be null if nothing filled it.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class ZxbScanDetailBean {
    private String groupId;
    private String groupName;
    private List<Integer> paramIds;
    private String title;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Integer> getParamIds() {
        return paramIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
