/*
 * Wraps a list of DoctorInfoBean; the list is null until set, so callers should check before
 * iterating.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class DoctorListBean {
    private List<DoctorInfoBean> doctorList;

    public List<DoctorInfoBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorInfoBean> doctorList) {
        this.doctorList = doctorList;
    }

}
