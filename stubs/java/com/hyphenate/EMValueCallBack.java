// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.EMValueCallBack.
package com.hyphenate;

/**
 * Result of an asynchronous SDK operation with a value. The stand-in calls it on the main thread.
 */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);

    default void onProgress(int progress, String status) {
    }
}
