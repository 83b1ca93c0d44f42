/*
 * Holds a response made of an int code and a result whose only content is a list of strings.
 * getResult and getPrscrnList both return null until they are filled, so reading the list needs
 * two null checks.
 */
package com.sollario.jiuyihao.beans;

import java.util.List;

public class ScreenCaptureBean {
    private int code;
    private ScreenCaptureBean.ResultDTO result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ScreenCaptureBean.ResultDTO getResult() {
        return result;
    }

    public void setResult(ScreenCaptureBean.ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        private List<String> prscrnList;

        public List<String> getPrscrnList() {
            return prscrnList;
        }

    }
}
