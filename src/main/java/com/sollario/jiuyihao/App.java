package com.sollario.jiuyihao;

import android.app.Application;

import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.UserActivityLifecycleCallbacks;

/**
 * The application: one instance per process, reached through getInstance(). It keeps the values
 * that screens hand to each other (how a group was joined, the visit being paid for) and tracks the
 * live activities.
 */
public class App extends Application {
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
        instance = this;
        lifecycleCallbacks = new UserActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }
}
