/*
 * Builds an expandable row for the node adapter. The row keeps a tip's id, type, title and
 * content, together with the child node list handed to the constructor, which the adapter shows
 * beneath it when expanded.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import java.util.List;

/**
 * A tip title row; its only child is the tip itself, shown when the row is expanded.
 */
public class TipsLevelItem extends BaseExpandNode {
    private String tipsId;
    private String tipsType;
    private String title;
    private String content;
    private List<BaseNode> childNode;

    public TipsLevelItem(String tipsId, String tipsType, String title, String content, List<BaseNode> childNode) {
        this.tipsId = tipsId;
        this.tipsType = tipsType;
        this.title = title;
        this.content = content;
        this.childNode = childNode;
        // Every item starts collapsed, so its children stay hidden until the row is expanded.
        setExpanded(false);
    }

    public String getTipsId() {
        return tipsId;
    }

    public String getTipsType() {
        return tipsType;
    }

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

    @Override
    public List<BaseNode> getChildNode() {
        // Returns the list given to the constructor itself, not a copy, so changing that list
        // changes which rows appear under this one.
        return childNode;
    }
}
