/*
 * Holds a user's category layout. myList is the user's own channel list, and otherList is a
 * department tree in which each department holds sub-departments and each sub-department holds
 * ChannlBean categories. The same ChannlBean type sits at the top and at the leaves, so an entry
 * can pass between myList and a sub-department's categoryList without conversion.
 */
package com.sollario.jiuyihao.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is not Serializable, although its nested classes are. Only the department
 * subtrees can be serialized on their own, and that also needs ChannlBean to be serializable.
 */
public class MyCategoryBean {
    private List<ChannlBean> myList;
    private List<MyCategoryBean.OtherListBean> otherList;

    public List<ChannlBean> getMyList() {
        return myList;
    }

    public void setMyList(List<ChannlBean> myList) {
        this.myList = myList;
    }

    public List<MyCategoryBean.OtherListBean> getOtherList() {
        return otherList;
    }

    public static class OtherListBean implements Serializable {
        private String deptName;
        private List<MyCategoryBean.OtherListBean.SubDeptListBean> subDeptList;
        private int deptId;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public List<MyCategoryBean.OtherListBean.SubDeptListBean> getSubDeptList() {
            return subDeptList;
        }

        public void setSubDeptList(List<MyCategoryBean.OtherListBean.SubDeptListBean> subDeptList) {
            this.subDeptList = subDeptList;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        /**
         * Leaf level: subDeptId and subDeptName are read-only here, and getCategoryList returns
         * the stored list itself, or null if unset.
         */
        public static class SubDeptListBean implements Serializable {
            private List<ChannlBean> categoryList;
            private int subDeptId;
            private String subDeptName;

            public List<ChannlBean> getCategoryList() {
                return categoryList;
            }

            public int getSubDeptId() {
                return subDeptId;
            }

            public String getSubDeptName() {
                return subDeptName;
            }

        }
    }
}
