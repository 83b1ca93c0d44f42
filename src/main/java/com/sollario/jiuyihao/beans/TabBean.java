/*
 * Holds one tab's name and its selected state; isSelected stays false until setSelected is called,
 * and the setters store values as given.
 */
package com.sollario.jiuyihao.beans;

public class TabBean {

    private String tabName;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }



    public String getTabName() {
        return tabName;
    }

    public void setTabName(String typename) {
        this.tabName = typename;
    }
}
