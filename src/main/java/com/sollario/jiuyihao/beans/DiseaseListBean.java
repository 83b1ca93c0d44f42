/*
 * One page of DiseaseBean entries plus the page size as an int, with no total count held.
 * getDiseaseList returns the stored list reference, which stays null until set.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

/**
 * 疾病列表实体
 */

public class DiseaseListBean {
    private List<DiseaseBean> diseaseList;
    private int pageSize;

    public List<DiseaseBean> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<DiseaseBean> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
