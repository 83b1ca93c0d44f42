/*
 * Holds a related symptom as a string id and name, both read-only with no setters.
 */
package com.sollario.jiuyihao.beans;

public class SymptomRelatedBean {
    private String symptomId;
    private String symptomName;

    public String getSymptomId() {
        return symptomId;
    }

    public String getSymptomName() {
        return symptomName;
    }

}
