/*
 * Runs a callback's work through the transformer from RxScheduler.Flo_io_main and passes the
 * result to a second callback method. Both helpers share one static CompositeDisposable, so
 * clearAllTaskFlow cancels tracked tasks from either. Errors end in empty onError bodies, so a
 * failure only means the result callback never runs.
 */
package com.sollario.jiuyihao.image;

import com.sollario.jiuyihao.http.RxScheduler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

public class RxJavaUtil {



    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static <K, T> void runIoToMain(final K k, final RxAsynCallBack<K, T> rxAsynCallBack) {
        FlowableTransformer transformer = RxScheduler.Flo_io_main();
        DisposableSubscriber<T> disposableSubscriber = new DisposableSubscriber<T>() {
            @Override
            public void onNext(T t) {
                rxAsynCallBack.doOnMainThread(t);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Added before subscribing, so clearAllTaskFlow can cancel the task while doOnBackGround
        // is still pending.
        compositeDisposable.add(disposableSubscriber);
        // Flowable.just throws NullPointerException for a null k. map comes before compose, so
        // doOnBackGround runs on the thread the transformer subscribes on. Its errors reach the
        // empty onError, and doOnMainThread is then skipped.
        Flowable.just(k).map(new Function<K, T>() {
            @Override
            public T apply(K t) throws Exception {
                return rxAsynCallBack.doOnBackGround(t);
            }
        }).compose(transformer).subscribe(disposableSubscriber);
    }






    /**
     * The subscriber adds itself to compositeDisposable only inside onNext, so clearAllTaskFlow
     * can reach it only after a value arrives.
     */
    public static <T> void runIoThread( final RxCallBack<T> rxCallBack) {
        final FlowableTransformer transformer = RxScheduler.Flo_io_main();
        Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> e) throws Exception {
                // Emits one value and never calls onComplete; RxJava turns a null result into a
                // NullPointerException error.
                e.onNext(rxCallBack.doOnIoTread());
            }
        }, BackpressureStrategy.BUFFER).compose(transformer).subscribe(new DisposableSubscriber<T>() {
            @Override
            public void onNext(T t) {
                compositeDisposable.add(this);
                rxCallBack.doOnMianTread(t);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * clear disposes every tracked subscriber but leaves the container usable for later tasks.
     */
    public static void clearAllTaskFlow(){
        compositeDisposable.clear();
    }

}
