/*
 * Measures one OkHttp call and writes a start line, then an end line or a failure line, to XLog
 * under the Http tag.
 */
package com.sollario.jiuyihao.http;

import com.sollario.jiuyihao.util.XLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request (method and url) and its answer (status and time taken). The bodies are not
 * read, so downloads stream through untouched.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so a change to the wall clock during the call cannot distort the
        // logged duration.
        long start = System.nanoTime();
        XLog.d(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            XLog.e(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            // The exception is rethrown after logging so the caller still sees the failure; no
            // duration is logged on this path.
            throw e;
        }
        // Nanoseconds are truncated to whole milliseconds, so 2,499,999 ns is logged as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        XLog.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
