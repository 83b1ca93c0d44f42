/*
 * Keeps one application object for the whole process and decides when the third-party SDKs start.
 * onCreate runs the setup that needs no consent first, then starts the SDKs only if a stored
 * consent flag is already set. agreePrivacy is the other way in: it stores that flag, starts the
 * SDKs and reports the install. The flag lives under one key in the "basic" preferences, so a user
 * who agreed once gets the SDKs on every later cold start.
 */
package com.sollario.jiuyihao;

import android.app.Application;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.Utils;
import com.igexin.sdk.PushManager;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.AppMoudle;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.UserActivityLifecycleCallbacks;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.sonic.SonicRuntimeImpl;
import com.sollario.jiuyihao.umeng.UAUmentUtil;
import com.sollario.jiuyihao.util.AppUtil;
import com.sollario.jiuyihao.util.PreferenceUtil;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;

/**
 * The application: one instance per process, reached through getInstance(). It keeps the values
 * that screens hand to each other (how a group was joined, the visit being paid for) and tracks the
 * live activities. The SDKs start only once the user has agreed to the privacy terms.
 */
public class App extends Application {
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    /**
     * Assigned only in onCreate, so getInstance returns null to anything that runs before the
     * application is created.
     */
    private static App instance;
    /** Whether the device shows a navigation bar; screens that lay out full-screen read it. */
    public static boolean isNavigationBar;
    /** How the user came to a group: "scan", "share", "ad" or "click". */
    public String joinMethod;
    /** The visit and doctor of the order being paid for, kept across the pay screens. */
    public DdDctorInfoBean.PointListBean.VisitListBean visitListBean;
    public DdDctorInfoBean ddDctorInfoBean;
    private UserActivityLifecycleCallbacks lifecycleCallbacks;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so everything called further down can already reach the app through
        // getInstance.
        instance = this;
        // utilcode starts itself from its file provider; the same call here makes sure its
        // activity tracking begins on the main thread, before any background use.
        Utils.init(this);
        lifecycleCallbacks = new UserActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Runs on every start, with or without consent; the full analytics init waits for
        // startSdks.
        UAUmentUtil.getInstance().preInit(this, AppUtil.getChannelName());
        // Before consent nothing below starts; agreePrivacy starts the SDKs later in the same
        // process.
        if (isPrivacyAgreed()) {
            startSdks();
        }
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public boolean isPrivacyAgreed() {
        // Defaults to false, so a fresh install or cleared data starts no SDKs until the user
        // agrees.
        return (Boolean) new PreferenceUtil(this, "basic").get(KEY_PRIVACY_AGREED, false);
    }

    /**
     * The user agreed to the user agreement and privacy terms in the consent dialog: the answer is
     * kept, the install is reported once, and the SDKs start.
     */
    public void agreePrivacy() {
        // Stored before the SDKs start, so the next launch starts them from onCreate.
        new PreferenceUtil(this, "basic").put(KEY_PRIVACY_AGREED, true);
        startSdks();
        AppMoudle.channelInstall(AppUtil.getChannelName(), new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
            }

            @Override
            public void onSuccessResponse(BaseResponse result) {
            }
        }, null);
    }

    /**
     * Can be reached from both onCreate and agreePrivacy. DemoHelper.init ignores a second call
     * with the same application, and the Sonic check below creates its engine only once.
     */
    private void startSdks() {
        // The map SDK's location asks for the same consent before it locates.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        UAUmentUtil.getInstance().init(this, "UMENG_APPKEY_PLACEHOLDER", AppUtil.getChannelName());
        // Starts the chat SDK and its listeners with this application as the context.
        DemoHelper.getInstance().init(this);
        PushManager.getInstance().initialize(this);
        // The engine is created only when no instance exists yet, so repeated calls keep the first
        // engine.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(this), new SonicConfig.Builder().build());
        }
    }
}
