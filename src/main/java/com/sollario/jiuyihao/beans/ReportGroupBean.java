/*
 * Carries four public string fields sent as one report. There are no accessors, so callers set the
 * fields directly.
 */
package com.sollario.jiuyihao.beans;

/**
 * Body of dpgu/rptuserjoin: who joined which group, and how (scan, share, ad, click).
 */
public class ReportGroupBean {
    public String gid;
    public String joinMethod;
    public String uid;
    public String userNikeName;
}
