/*
 * Holds a code and a result string as a plain pair with getters and setters, with no checks on
 * either value.
 */
package com.sollario.jiuyihao.beans;

public class UserSmingBeans {
    private String code;
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
