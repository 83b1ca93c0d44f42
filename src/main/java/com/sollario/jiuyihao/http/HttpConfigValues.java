/*
 * Holds the static network settings: the server address, timeouts, retry values and cache sizes.
 * getBaseUrl combines the host type and host into the Retrofit base URL.
 */
package com.sollario.jiuyihao.http;

public class HttpConfigValues {


    /**
     * getHostType returns RELEASE. This field is declared before BASE_URL, so it is already set
     * when BASE_URL's initializer reads it.
     */
    public static URLParse.HostType hostType = getHostType();
    /**
     * 20 seconds. RetrofitClient passes it with TimeUnit.SECONDS.
     */
    public static final int DEFAULT_TIMEOUT = 20;
    /**
     * The system property jyh.server, when present, replaces the host chosen by host type.
     */
    public static final String BASE_URL = System.getProperty("jyh.server", URLParse.getHost(hostType));
    public static URLParse.HostType getHostType() {
            return URLParse.HostType.RELEASE;

    }




    public static String getBaseUrl() {
        String url;
        // Only DEVE adds the 9090 port; every other host type uses the host with no port.
        if (hostType == URLParse.HostType.DEVE) {
            url = BASE_URL + ":9090/jyhapp/";
        } else {
            url = BASE_URL + "/jyhapp/";
        }
        return url;
    }

    //更新
    public static String getUpdateUrl() {
        return getBaseUrl() + "app/checkVersion";
    }

    /**
     * With 0 retries, RetryWithDelay passes the first error straight on.
     */
    public static final int RETRY_COUNT = 0;//重试次数
    public static final int RETRY_TIME = 0;//重试延时

    /**
     * 3 × 1024 × 1024 = 3,145,728 bytes for the OkHttp disk cache.
     */
    public static final long DEFAULT_CACHE_SIZE = 1024 * 1024 * 3;
    public static final long CACHE_TIME = 60 * 2;

    public final static int DOWNLOAD_TIME_OUT = 30;
}
