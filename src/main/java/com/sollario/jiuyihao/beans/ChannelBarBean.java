/*
 * Pairs an int default flag (1 yes, 0 no per its note) with a list of ChannlBean entries. Both are
 * plain fields with get and set accessors.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class ChannelBarBean {

    /**
     * 是否默认1:yes 0:no
     */
    private int isDefault;
    private List<ChannlBean> myList;

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public List<ChannlBean> getMyList() {
        return myList;
    }

    public void setMyList(List<ChannlBean> myList) {
        this.myList = myList;
    }

}
