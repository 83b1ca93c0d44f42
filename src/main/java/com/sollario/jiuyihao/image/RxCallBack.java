/*
 * Used by runIoThread: doOnIoTread produces a value that doOnMianTread then receives.
 */
package com.sollario.jiuyihao.image;

public interface RxCallBack<T> {
    T doOnIoTread();
    void doOnMianTread(T t);

}
