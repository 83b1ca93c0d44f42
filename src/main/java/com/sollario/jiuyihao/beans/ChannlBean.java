/*
 * A channel entry with a string id and name and int department ids; it is Serializable for passing
 * in an Intent or Bundle.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;

public class ChannlBean implements Serializable {
    private int deptId;
    private String id;
    private String name;
    private int subDeptId;

    public int getDeptId() {
        return deptId;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * subDeptId has no setter, unlike deptId.
     */
    public int getSubDeptId() {
        return subDeptId;
    }

}
