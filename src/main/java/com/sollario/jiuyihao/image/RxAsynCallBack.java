/*
 * Used by runIoToMain: doOnBackGround turns the input into a result for doOnMainThread.
 */
package com.sollario.jiuyihao.image;

public interface RxAsynCallBack<K, T> {
    T doOnBackGround(K k);
    void doOnMainThread(T t);

}
