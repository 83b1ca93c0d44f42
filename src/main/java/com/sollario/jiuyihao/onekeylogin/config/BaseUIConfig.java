/*
 * Holds what every authorisation page needs, the activity and the U-Verify helper, and picks the
 * concrete page: init maps a Constant.UI_TYPE value to a FullPortConfig with or without bind.
 * Subclasses call updateScreenSize while configuring to get the screen size in dp. release is
 * shared by all pages and closes the page through the helper.
 */
package com.sollario.jiuyihao.onekeylogin.config;

import android.app.Activity;

import com.sollario.jiuyihao.onekeylogin.AppUtils;
import com.sollario.jiuyihao.onekeylogin.Constant;
import com.umeng.umverify.UMVerifyHelper;

/**
 * Common part of the authorisation page configurations: the screen it is laid out on and the
 * U-Verify helper it belongs to. init picks the page for the UI type.
 */
public abstract class BaseUIConfig implements AuthPageConfig {
    protected final Activity mActivity;
    protected final UMVerifyHelper mAuthHelper;
    /**
     * Both sizes stay 0 until updateScreenSize runs; the constructor does not set them.
     */
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;

    protected BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        this.mActivity = activity;
        this.mAuthHelper = authHelper;
    }

    public static AuthPageConfig init(int type, Activity activity, UMVerifyHelper authHelper) {
        switch (type) {
            case Constant.UI_TYPE.FULL_PORT_BIND:
                return new FullPortConfig(activity, authHelper, true);
            case Constant.UI_TYPE.FULL_PORT:
            // Any unknown type falls through to the login page, so type 7 gives a FullPortConfig
            // with bind false.
            default:
                return new FullPortConfig(activity, authHelper, false);
        }
    }

    /**
     * Measures the screen the page is laid out on, in dp.
     */
    protected void updateScreenSize() {
        mScreenWidthDp = AppUtils.px2dp(mActivity, AppUtils.getPhoneWidthPixels(mActivity));
        mScreenHeightDp = AppUtils.px2dp(mActivity, AppUtils.getPhoneHeightPixels(mActivity));
    }

    /**
     * Closes the authorisation page if it is open.
     */
    @Override
    public void release() {
        // A page built without a helper releases as a no-op.
        if (mAuthHelper != null) {
            mAuthHelper.quitLoginPage();
        }
    }
}
