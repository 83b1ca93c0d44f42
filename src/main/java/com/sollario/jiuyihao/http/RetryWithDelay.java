/*
 * Used as a retryWhen handler: each upstream error either starts a timer that resubscribes the
 * source, or is passed on once the retry limit is reached. The counter lives in the instance,
 * which is why RetrofitClient creates a new one for each request.
 */
package com.sollario.jiuyihao.http;

import com.sollario.jiuyihao.util.XLog;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 失败重试
 */
public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Flowable<?>> {
    private final int maxRetries;//最大重试次数
    private final int retryDelayMillis;//重试延时
    /**
     * Never reset, so one instance shared by several subscriptions would count all their errors
     * together.
     */
    private int retryCount;//重试计数
    private final String TAG = "retry";

    public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> flowable) throws Exception {
        return flowable
                .flatMap(new Function<Throwable, Flowable<?>>() {
                    @Override
                    public Flowable<?> apply(Throwable throwable) throws Exception {
                        // With maxRetries 2, the first and second errors each wait
                        // retryDelayMillis and then resubscribe, and the third error is passed on.
                        // With 0, the first error is passed on at once.
                        if (++retryCount <= maxRetries) {
                            XLog.d(TAG, "请求错误," + retryDelayMillis + " mm后重试, 重试次数 " + retryCount);
                            return Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                        }
                        return Flowable.error(throwable);
                    }
                });
    }
}
