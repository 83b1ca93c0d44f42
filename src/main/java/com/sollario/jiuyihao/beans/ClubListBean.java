/*
 * Holds two lists of the same element type, allClubList and myClubList, each getter-only and null
 * when unset.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class ClubListBean {
    private List<AllClubListBean> allClubList;
    private List<AllClubListBean> myClubList;

    public List<AllClubListBean> getAllClubList() {
        return allClubList;
    }

    public List<AllClubListBean> getMyClubList() {
        return myClubList;
    }

}
