/*
 * Wraps a list of ClinicBean behind a getter only; an unset list reads as null.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class ClinicListBeans {
    private List<ClinicBean> clinicList;

    public List<ClinicBean> getClinicList() {
        return clinicList;
    }

}
