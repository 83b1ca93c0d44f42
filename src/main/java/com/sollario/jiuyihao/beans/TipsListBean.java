/*
 * Holds one tip's content, id, type and title as a leaf node in the node adapter's tree, and is
 * Serializable so it can be passed whole. Id and type have no setters, so only code that writes
 * the fields directly can fill them.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.node.BaseNode;
import java.io.Serializable;
import java.util.List;

public class TipsListBean extends BaseNode implements Serializable {
    private String content;
    private String tipsId;
    private String tipsType;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    @Override
    public List<BaseNode> getChildNode() {
        // Returns null rather than an empty list: this node never has children.
        return null;
    }
}
