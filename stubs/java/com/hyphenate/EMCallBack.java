// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.EMCallBack.
package com.hyphenate;

/**
 * Result of an asynchronous SDK operation without a value. The stand-in calls it on the main
 * thread.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
