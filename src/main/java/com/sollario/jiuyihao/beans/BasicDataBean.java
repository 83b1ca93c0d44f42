/*
 * A selectable item with id, name, section and topId; selected holds its pick state on the bean.
 * It is Serializable, so it can go into an Intent or Bundle as it is.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;

public class BasicDataBean implements Serializable {
    private String id;
    private String name;
    private String section;
    private String topId;
    private boolean selected;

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
     * section has no setter here.
     */
    public String getSection() {
        return section;
    }

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
