/*
 * Holds one app version record: an install-method string, an int compulsory-install flag, a
 * download URL string, a description string and a long version number. There is no logic beyond a
 * getter and setter per field, and the two numeric fields read 0 until set.
 */
package com.sollario.jiuyihao.beans;

public class CheckVersionBean {

    private String installMethod;
    private int compulsoryInstall;
    private String downloadUrl;
    private String verDec;
    private long verNo;

    public String getInstallMethod() {
        return installMethod;
    }

    public void setInstallMethod(String installMethod) {
        this.installMethod = installMethod;
    }

    public int getCompulsoryInstall() {
        return compulsoryInstall;
    }

    public void setCompulsoryInstall(int compulsoryInstall) {
        this.compulsoryInstall = compulsoryInstall;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVerDec() {
        return verDec;
    }

    public void setVerDec(String verDec) {
        this.verDec = verDec;
    }

    public long getVerNo() {
        return verNo;
    }

    public void setVerNo(long verNo) {
        this.verNo = verNo;
    }
}
