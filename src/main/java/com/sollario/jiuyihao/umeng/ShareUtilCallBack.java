/*
 * Receives share outcomes: shareCancel, shareSuccess with the platform and a share id, or
 * shareFailed with one of the four SHARE_ERROR_ constants.
 */
package com.sollario.jiuyihao.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareUtilCallBack {
    public static final int SHARE_ERROR_NORMAL = 0;
    public static final int SHARE_ERROR_NOWX = 1;
    public static final int SHARE_ERROR_NOQQ = 2;
    public static final int SHARE_ERROR_NOSINA = 3;
    public void shareCancel();
    public void shareSuccess(SHARE_MEDIA platform, String shareid);
    public void shareFailed(int errorType);
}
