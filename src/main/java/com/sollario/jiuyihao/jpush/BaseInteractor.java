/*
 * Interface with a single no-argument onDestroy method that implementers must supply.
 */
package com.sollario.jiuyihao.jpush;

public interface BaseInteractor {
    void onDestroy();
}
