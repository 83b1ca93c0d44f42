package com.sollario.jiuyihao.http.dowload;

import okhttp3.ResponseBody;

/**
 * Progress and result callbacks for an upload or download.
 */
public interface ProgressListener {

    /**
     * 上传下载时调用此方法，回调进度
     *
     * @param current Bytes已经上传/下载的字节数
     * @param total   Bytes总字节数
     * @param done    是否上传/下载完成
     */
    void onProgress(long current, long total, boolean done);

    /**
     * Receives the body of a finished download; onDownFail covers failure.
     */
    void onDownFinish(ResponseBody responseBody);

    void onDownFail();
}
