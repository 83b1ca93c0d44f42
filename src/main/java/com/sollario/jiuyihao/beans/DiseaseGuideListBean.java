/*
 * One page of recommended guide entries from a list response. The page size is an int but the
 * total count is kept as a String, so callers must parse totalSize before doing arithmetic with
 * it.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class DiseaseGuideListBean {

    private List<GuideBean> recommnedList;
    private int pageSize;
    private String totalSize;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<GuideBean> getRecommnedList() {
        return recommnedList;
    }

    public void setRecommnedList(List<GuideBean> recommnedList) {
        this.recommnedList = recommnedList;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
