/*
 * Same page shape as the guide list but with HospitalBean entries: the recommended list, an int
 * page size and a String total that needs parsing before it is compared with counts.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class DiseaseHospitalListBean {
    private List<HospitalBean> recommnedList;
    private int pageSize;
    private String totalSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<HospitalBean> getRecommnedList() {
        return recommnedList;
    }

    public void setRecommnedList(List<HospitalBean> recommnedList) {
        this.recommnedList = recommnedList;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
