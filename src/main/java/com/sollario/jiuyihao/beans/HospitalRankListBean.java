/*
 * Holds four separate lists of HospitalBean, told apart only by their field names, each with a
 * plain getter and setter. Nothing here orders, merges or checks them, and any list may be null.
 * The getters return the stored reference, so changes made through a returned list alter this
 * bean.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class HospitalRankListBean {

    private List<HospitalBean> bdHospList2;
    private List<HospitalBean> tmHospList1;
    private List<HospitalBean> bdHospList1;
    private List<HospitalBean> tmHospList2;

    public List<HospitalBean> getBdHospList2() {
        return bdHospList2;
    }

    public void setBdHospList2(List<HospitalBean> bdHospList2) {
        this.bdHospList2 = bdHospList2;
    }

    public List<HospitalBean> getTmHospList1() {
        return tmHospList1;
    }

    public void setTmHospList1(List<HospitalBean> tmHospList1) {
        this.tmHospList1 = tmHospList1;
    }

    public List<HospitalBean> getBdHospList1() {
        return bdHospList1;
    }

    public void setBdHospList1(List<HospitalBean> bdHospList1) {
        this.bdHospList1 = bdHospList1;
    }

    public List<HospitalBean> getTmHospList2() {
        return tmHospList2;
    }

    public void setTmHospList2(List<HospitalBean> tmHospList2) {
        this.tmHospList2 = tmHospList2;
    }
}
