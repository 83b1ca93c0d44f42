/*
 * Holds one department class: its name, its int id and its list of sub-departments. Each
 * sub-department repeats its parent's id and name in parentId and parentName. These are plain
 * copies, so changing the outer id or className does not update them.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class SubDeptBean {
    private String className;
    private int id;
    /**
     * Returned by reference, and null if never set, so adding to the returned list adds to this
     * bean.
     */
    private List<SubDeptBean.SubDeptListBean> subDeptList;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<SubDeptBean.SubDeptListBean> getSubDeptList() {
        return subDeptList;
    }

    public void setSubDeptList(List<SubDeptBean.SubDeptListBean> subDeptList) {
        this.subDeptList = subDeptList;
    }

    public static class SubDeptListBean {
        private int id;
        private String name;
        /**
         * Nothing here checks it against the outer id: a sub-department with parentId 3 can sit in
         * the list of a class whose id is 5.
         */
        private int parentId;
        private String parentName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

    }
}
