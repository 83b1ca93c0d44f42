/*
 * Builds the top level of the registration tree: a titled node that can expand and returns the
 * child list it was given.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

/**
 * A district (campus) row of the registration tree; expands to its channel types.
 */
public class PreRegistLv1 extends BaseExpandNode {
    private String title;
    private List<BaseNode> childNode;

    public PreRegistLv1(List<BaseNode> childNode, String title) {
        // The caller's list is kept as is, not copied, so later changes to it change this node's
        // children. PreRegistLv2 copies its list instead.
        this.childNode = childNode;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
