/*
 * Declares five no-argument video actions, from delete and download to report.
 */
package com.sollario.jiuyihao.umeng;

public interface SmallVideoUtilCallBack {
    public void delVideo();
    public void downVideo();
    public void copyURL();
    public void reportVideo();
    public void barrageVideo();
}
