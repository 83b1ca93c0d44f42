/*
 * Sets up the full-screen portrait page in one of two modes fixed at construction: bind switches
 * the title from the login text to the phone-binding text. Everything else comes from
 * BaseUIConfig.
 */
package com.sollario.jiuyihao.onekeylogin.config;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Full-screen portrait authorisation page, for logging in or (bind) for binding a phone number to
 * a WeChat login.
 */
public class FullPortConfig extends BaseUIConfig {
    private final boolean bind;

    public FullPortConfig(Activity activity, UMVerifyHelper authHelper, boolean bind) {
        super(activity, authHelper);
        this.bind = bind;
    }

    /**
     * The page title.
     */
    public String getTitle() {
        return bind ? "绑定手机号" : "一键登录";
    }

    /**
     * The page is laid out for the current screen. The U-Verify stand-in opens no page of its own
     * (it answers "not available"), so there are no SDK view settings to hand over.
     */
    @Override
    public void configAuthPage() {
        // The screen is measured at each call rather than in the constructor, so the size matches
        // the screen at the time the page is configured.
        updateScreenSize();
    }
}
