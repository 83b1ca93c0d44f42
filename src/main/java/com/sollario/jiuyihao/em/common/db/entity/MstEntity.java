/*
 * Plain data holder of four string fields, all null until set, whose accessors do no checking or
 * conversion.
 */
package com.sollario.jiuyihao.em.common.db.entity;

/**
 * One master-data entry (the mst/get dictionaries): its id and name, the id of its parent entry
 * and its section. BaseInfoConerter stores a list of them as one JSON text column.
 */
public class MstEntity {
    private String id;
    private String name;
    /**
     * Holds the parent's id as text, and nothing here checks that such an entry exists.
     */
    private String topId;
    private String section;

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

    public String getTopId() {
        return topId;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
