/*
 * Plain holder of public fields: id, name, content text and an int type.
 */
package com.sollario.jiuyihao.beans;

/**
 * 信息实体
 */

public class DiseaCardBean {
    public int id;
    public String diseaName;
    public String content;
    public int type;
}
