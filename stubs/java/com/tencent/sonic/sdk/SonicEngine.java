// Stand-in for VasSonic (com.tencent.sonic.sdk): holds the host's runtime and makes sessions for
// the URLs the runtime accepts (isSonicUrl).
package com.tencent.sonic.sdk;

public class SonicEngine {
    private static SonicEngine instance;
    private final SonicRuntime runtime;

    private SonicEngine(SonicRuntime runtime) {
        this.runtime = runtime;
    }

    /**
     * The config argument is ignored and a later call keeps the first engine and its runtime,
     * unlike VasSonic, whose engine keeps its SonicConfig.
     */
    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine(runtime);
        }
        return instance;
    }

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine::createInstance() needs to be called before SonicEngine::getInstance()!");
        }
        return instance;
    }

    public SonicRuntime getRuntime() {
        return runtime;
    }

    public SonicSession createSession(String url, SonicSessionConfig config) {
        if (url == null || !runtime.isSonicUrl(url)) {
            return null;
        }
        return new SonicSession(url);
    }
}
