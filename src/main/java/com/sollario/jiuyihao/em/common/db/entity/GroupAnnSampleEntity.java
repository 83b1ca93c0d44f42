/*
 * Plain data holder with no checks: both fields start null and the setters store any value,
 * including null. Being Serializable lets it travel as an Intent extra.
 */
package com.sollario.jiuyihao.em.common.db.entity;

import java.io.Serializable;

/**
 * A sample group announcement the owner can start from: its title and text. Handed back to the
 * announcement screen as the Serializable extra "group_sample".
 */
public class GroupAnnSampleEntity implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
