/*
 * Public fields for a report request. targetType is a primitive int, so when unset it is 0, not
 * null.
 */
package com.sollario.jiuyihao.beans;

public class RequstReport {


    /**
     * description : null
     * targetId : 111
     * targetName : 122
     * targetType : 1
     * typeName : 222
     */

    public String description;
    public String targetId;
    public String targetName;
    public int targetType;
    public String typeName;
}
