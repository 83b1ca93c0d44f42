/*
 * Wraps a list of HospitalBean search hits. The getter and setter share one list reference, so
 * edits made through either one are seen by both.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class HospitalSearchListBean {
    private List<HospitalBean> hospitalList;

    public List<HospitalBean> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<HospitalBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

}
