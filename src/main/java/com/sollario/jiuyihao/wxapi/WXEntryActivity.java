/*
 * Inherits all WeChat callback handling from the Umeng WXCallbackActivity, unchanged.
 */
package com.sollario.jiuyihao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity { // 只是空继承就可以了
}
