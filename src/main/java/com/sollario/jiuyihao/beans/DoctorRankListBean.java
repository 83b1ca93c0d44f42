/*
 * Holds two lists of DoctorGroupBean, levelList1 and levelList2, which their getters return as the
 * stored references; either is null until its setter is called.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class DoctorRankListBean {
    private List<DoctorGroupBean> levelList1;
    private List<DoctorGroupBean> levelList2;

    public List<DoctorGroupBean> getLevelList1() {
        return levelList1;
    }

    public void setLevelList1(List<DoctorGroupBean> levelList1) {
        this.levelList1 = levelList1;
    }

    public List<DoctorGroupBean> getLevelList2() {
        return levelList2;
    }

    public void setLevelList2(List<DoctorGroupBean> levelList2) {
        this.levelList2 = levelList2;
    }
}
