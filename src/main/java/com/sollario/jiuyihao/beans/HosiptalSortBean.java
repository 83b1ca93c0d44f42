/*
 * Holds one sort option: an int type code, a display name and a selected flag that setSelect can
 * change.
 */
package com.sollario.jiuyihao.beans;

public class HosiptalSortBean {
    private int type;
    private String sortName;
    private boolean select;

    public HosiptalSortBean(int type, String sortName, boolean select) {
        this.type = type;
        this.sortName = sortName;
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * sortName has no setter, so the label never changes after construction.
     */
    public String getSortName() {
        return sortName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
