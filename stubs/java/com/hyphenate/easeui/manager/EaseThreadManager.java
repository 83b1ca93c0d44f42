// Stand-in for the Easemob UI kit (EaseIMKit): com.hyphenate.easeui.manager.EaseThreadManager.
package com.hyphenate.easeui.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread or on a background (IO) thread. */
public class EaseThreadManager {
    private static volatile EaseThreadManager instance;
    private final ExecutorService ioExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ease-io");
        t.setDaemon(true);
        return t;
    });

    private EaseThreadManager() {
    }

    public static EaseThreadManager getInstance() {
        if (instance == null) {
            synchronized (EaseThreadManager.class) {
                if (instance == null) {
                    instance = new EaseThreadManager();
                }
            }
        }
        return instance;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void runOnMainThread(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
        }
    }

    public void runOnIOThread(Runnable runnable) {
        if (runnable != null) {
            ioExecutor.execute(runnable);
        }
    }
}
