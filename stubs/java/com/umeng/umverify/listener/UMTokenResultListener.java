// Stand-in for Umeng U-Verify (com.umeng.umverify): result of an environment check or a token
// request, as the JSON of a UMTokenRet.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
