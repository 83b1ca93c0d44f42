/*
 * Holds a vip flag for one list row. getItemType always returns 0, so a multi-type adapter renders
 * every instance with the layout registered for 0.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyVipGroupBean implements MultiItemEntity {
    private boolean vip;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * VipClubAdapter.MY_GROUP: the my-clubs header.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
