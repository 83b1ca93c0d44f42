/*
 * Wraps one page of GuideBean items, with pageSize and totalSize kept as Strings. A caller working
 * out whether more pages remain must parse both values and handle null or non-numeric text.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class GuideListBean {

    private String pageSize;
    private List<GuideBean> guideList;
    private String totalSize;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public List<GuideBean> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<GuideBean> guideList) {
        this.guideList = guideList;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
