/*
 * Gates taps by time. Each instance remembers when it last let a tap through, and check() compares
 * the monotonic elapsedRealtime clock against that time, so changes to the wall clock do not
 * affect it.
 */
package com.sollario.jiuyihao.util;

import android.os.SystemClock;

/**
 * Drops repeated taps: check() answers true (meaning "ignore this one") when the previous accepted
 * tap was less than the interval ago.
 */
public class AntiShake {
    private static final long DEFAULT_INTERVAL = 500L;
    private final long interval;
    /**
     * -1 marks that no tap has been accepted yet, so the first check() always passes.
     */
    private long lastTime = -1L;

    public AntiShake() {
        this(DEFAULT_INTERVAL);
    }

    public AntiShake(long interval) {
        this.interval = interval;
    }

    public boolean check() {
        long now = SystemClock.elapsedRealtime();
        // Ignored taps do not move lastTime: with 500 ms, taps at 0, 300 and 600 ms give false,
        // true, false.
        if (lastTime >= 0 && now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
