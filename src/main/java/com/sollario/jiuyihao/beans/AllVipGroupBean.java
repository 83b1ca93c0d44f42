/*
 * Header row data for the multi-type club list, holding bxType and city, with item type 1.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllVipGroupBean implements MultiItemEntity {
    private String bxType;
    private String city;

    /**
     * bxType can be set but has no getter here.
     */
    public void setBxType(String bxType) {
        this.bxType = bxType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * VipClubAdapter.ALL_GROUP: the all-clubs header with the type and city filters.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
