/*
 * One page of recommended doctors, with its paging counts kept as strings beside the
 * DoctorInfoBean list.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class RecommnedDoctorList {

    /**
     * pageSize : 20
     * recommnedList : []
     * totalSize : 20
     */

    private String pageSize;
    /**
     * pageSize and totalSize are strings, so callers must parse them before doing arithmetic.
     */
    private String totalSize;
    private List<DoctorInfoBean> recommnedList;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<DoctorInfoBean> getRecommnedList() {
        return recommnedList;
    }

    public void setRecommnedList(List<DoctorInfoBean> recommnedList) {
        this.recommnedList = recommnedList;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
