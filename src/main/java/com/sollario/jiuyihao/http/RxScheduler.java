/*
 * Supplies a reusable thread-switching transformer for RxJava Flowable chains, applied with
 * compose().
 */
package com.sollario.jiuyihao.http;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for Flowables: the work subscribes on the io pool and its items are delivered
 * on the main thread.
 */
public class RxScheduler {

    /**
     * subscribeOn decides where the upstream work runs, and observeOn moves only the downstream
     * deliveries.
     */
    public static <T> FlowableTransformer<T, T> Flo_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
