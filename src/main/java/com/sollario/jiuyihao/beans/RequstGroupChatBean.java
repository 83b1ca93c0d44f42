/*
 * Public fields for a paged group chat search. The Integer fields can be left null, which lets an
 * unset filter be told apart from 0.
 */
package com.sollario.jiuyihao.beans;

public class RequstGroupChatBean {


    /**
     * pageNo : 1
     * keywords :
     * groupCategory :
     * deptCode :
     * subDeptCode :
     * cityCode : 440600
     * topAreaCode :
     * title :
     * levelCode :
     */

    public String groupCategory;
    public Integer deptCode;
    public Integer subDeptCode;
    public String cityCode;
    public String topAreaCode;
    public String title;
    public Integer levelCode;
    public Integer pageNo;
    public String keywords;
}
