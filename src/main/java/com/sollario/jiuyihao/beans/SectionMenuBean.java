/*
 * Stores each entry of a sectioned list as a header flag, a payload object and an int id.
 * isHeader() reports the flag, which is what lets the adapter choose between the header layout and
 * the row layout.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A header or a row of a sectioned menu list (disease/check/symptom menus, my services).
 */
public class SectionMenuBean extends JSectionEntity {
    /**
     * Public, so it can be changed directly, and isHeader() simply reads it back.
     */
    public boolean isHeader;
    public Object object; // header text, or the row object
    public int id;

    public SectionMenuBean(boolean isHeader, Object object, int id) {
        this.isHeader = isHeader;
        this.object = object;
        this.id = id;
    }

    public Object getObject() {
        return object;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
