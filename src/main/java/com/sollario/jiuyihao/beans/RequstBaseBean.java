/*
 * Public fields describing a paged, keyword-filtered list request.
 */
package com.sollario.jiuyihao.beans;

public class RequstBaseBean {
    //分页页码
    public int pageNo;
    //每页显示条数
    public String pageSize ;
    //关键词，用于筛选
    public String keywords ;
}
