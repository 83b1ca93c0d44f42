// Stand-in for Umeng U-Verify (com.umeng.umverify): result of fetching the number in advance.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
