/*
 * Builds the second level of the registration tree by copying the given channel rows into a list
 * of BaseNode.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel-type row of the registration tree (official platform, third-party platform ...); its
 * children are the channels.
 */
public class PreRegistLv2 extends BaseNode {
    private String title;
    private List<BaseNode> childNode;

    public PreRegistLv2(List<? extends BaseNode> channels, String title) {
        // The copy widens a list of some BaseNode subtype to a List of BaseNode and detaches it
        // from the caller's list. Null stays null, so getChildNode can return null for a row with
        // no channels.
        this.childNode = channels == null ? null : new ArrayList<BaseNode>(channels);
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
