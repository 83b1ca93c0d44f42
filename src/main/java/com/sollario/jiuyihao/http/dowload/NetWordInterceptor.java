/*
 * Swaps the response body for a wrapper whose source counts the bytes as the caller reads them.
 * Nothing is read inside intercept, so progress arrives on whatever thread consumes the body, at
 * the pace it reads.
 */
package com.sollario.jiuyihao.http.dowload;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Network interceptor of the download client: wraps the answer body so that reading it reports
 * the bytes read so far, the total (-1 when unknown) and the end to the ProgressListener.
 */
public class NetWordInterceptor implements Interceptor {
    private final ProgressListener progressListener;

    public NetWordInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // With no listener or no body there is nothing to report, so the response passes through
        // unchanged.
        if (progressListener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(response.body(), progressListener))
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is built once and cached, so repeated source() calls share one
            // running total instead of restarting it at zero.
            if (source == null) {
                source = Okio.buffer(count(body.source()));
            }
            return source;
        }

        private Source count(Source in) {
            return new ForwardingSource(in) {
                private long read = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // The delegate returns -1 at end of stream, and that value must never be added
                    // to the total.
                    long n = super.read(sink, byteCount);
                    if (n != -1) {
                        read += n;
                    }
                    // The listener is called on every read, including the final one. For example,
                    // reads of 8192, 8192 and 1000 bytes on a 17384-byte body report (8192, 17384,
                    // false), (16384, 17384, false), (17384, 17384, false) and then (17384, 17384,
                    // true).
                    listener.onProgress(read, contentLength(), n == -1);
                    return n;
                }
            };
        }
    }
}
