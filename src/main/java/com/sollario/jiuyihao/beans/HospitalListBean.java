/*
 * Wraps a list of full HospitalDetailBean records. The getter returns the same list reference the
 * setter stored, or null if none was set.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class HospitalListBean {
    private List<HospitalDetailBean> hospitalList;

    public List<HospitalDetailBean> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<HospitalDetailBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

}
