/*
 * Describes one doctor level row of an expandable node list: the level id and name, the department
 * it belongs to, a count and a type string, all set by the constructor. As a BaseNode with no
 * children and a constant item type, it renders as a leaf row.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class DoctorLevelItem extends BaseNode implements MultiItemEntity {
    private  String levelId;
    private String levelName;
    private String deptId;
    /**
     * An int count stored as given; no code here checks it against zero or negatives.
     */
    private int peCount;
    private String odType;

    public DoctorLevelItem(String levelId, String levelName, String deptId, int peCount, String odType) {
        this.levelId = levelId;
        this.levelName = levelName;
        this.deptId = deptId;
        this.peCount = peCount;
        this.odType = odType;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getPeCount() {
        return peCount;
    }

    public void setPeCount(int peCount) {
        this.peCount = peCount;
    }

    public String getOdType() {
        return odType;
    }

    public void setOdType(String odType) {
        this.odType = odType;
    }

    /**
     * Returns null, so this node adds no child nodes to the tree.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    /**
     * DoctorExpandableItemAdapter.TYPE_LEVEL_1: a level row of the expert ranking.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
