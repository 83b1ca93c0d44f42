/*
 * Wraps either a section header, built from a flag and a title, or a channel row, built from a
 * ChannlBean, as one list entry type; isHeader() reports which of the two it is.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 频道分组条目
 */
public class SectionChannelBean extends JSectionEntity {

    public boolean isHeader;
    public String title;

    private int groupId;
    public ChannlBean channlBean;


    /**
     * Starts at -1 until setParentPos assigns a value, so -1 marks an entry with no parent
     * recorded.
     */
    private int parentPos = -1;


    public SectionChannelBean(boolean isHeader, String title) {
        this.isHeader = isHeader;
        this.title = title;
    }

    /**
     * Leaves isHeader false and title null, so an entry built this way is always a content row.
     */
    public SectionChannelBean(ChannlBean chlb) {
        this.channlBean = chlb;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getParentPos() {
        return parentPos;
    }

    public void setParentPos(int parentPos) {
        this.parentPos = parentPos;
    }

    public ChannlBean getChannlBean() {
        return channlBean;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }


}
