/*
 * Holds one check entry as an id and a name, both plain Strings with no validation, so an unset
 * field reads as null; DiseaseDetailBean keeps a list of these.
 */
package com.sollario.jiuyihao.beans;

public class CheckRelatedBean {
    private String checkId;
    private String checkName;

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

}
