/*
 * Holds one guide entry: a classification name, hospital name, HTML body, URL and title. Only
 * hospitalName and title have setters; classifyName, htmlContents and htmlUrl stay null unless
 * something writes the fields directly.
 */
package com.sollario.jiuyihao.beans;

public class GuideBean {
    private String classifyName;
    private String hospitalName;
    private String htmlContents;
    private String htmlUrl;
    private String title;

    public String getClassifyName() {
        return classifyName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHtmlContents() {
        return htmlContents;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
