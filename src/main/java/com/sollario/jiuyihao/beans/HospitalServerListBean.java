/*
 * Groups HospitalAllServerBean entries under an int type id and a type name. The service list and
 * the name have only getters, so this class offers no way to replace them.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class HospitalServerListBean {
    private List<HospitalAllServerBean> serviceList;
    private int typeId;
    private String typeName;

    public List<HospitalAllServerBean> getServiceList() {
        return serviceList;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

}
