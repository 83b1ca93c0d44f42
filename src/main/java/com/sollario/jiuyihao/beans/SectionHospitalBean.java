/*
 * Section entry with a header-and-title constructor and a HospitalBean constructor, holding no
 * fields.
 */
package com.sollario.jiuyihao.beans;

public class SectionHospitalBean {

    public SectionHospitalBean(boolean isHeader, String title){

    }

    public SectionHospitalBean(HospitalBean hospitalBean){

    }
}
