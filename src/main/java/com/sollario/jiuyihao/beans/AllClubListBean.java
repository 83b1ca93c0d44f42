/*
 * One club row for the multi-type club list, holding id, name and logo url; getItemType puts it
 * under the content row type.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllClubListBean implements MultiItemEntity {
    private String cid;
    private String clubName;
    private String logoUrl;
    private boolean myClub; // set by the list screen: true for the clubs the user belongs to

    /**
     * cid and clubName are only read, while logoUrl and myClub can be changed on the bean.
     */
    public String getCid() {
        return cid;
    }

    public String getClubName() {
        return clubName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isMyClub() {
        return myClub;
    }

    public void setMyClub(boolean myClub) {
        this.myClub = myClub;
    }

    /**
     * VipClubAdapter.CONTENT: a club row.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
