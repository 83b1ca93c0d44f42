/*
 * Callback pair that RetrofitClient.requst calls with either a parsed result or a classified
 * error.
 */
package com.sollario.jiuyihao.http;

public interface OnHttpParseResponse<T> {
    void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable);

    void onSuccessResponse(T result);
}
