/*
 * Maps a HostType to a base URL string; only RELEASE selects RELEASE_URL.
 */
package com.sollario.jiuyihao.http;

public abstract class URLParse {

    public static final String TEST_URL = "https://www.staging-host.example";
    public static final String DEVELOP_URL = "https://www.staging-host.example";
    public static final String RELEASE_URL = "https://www.release-host.example";



    public enum HostType {
        /**
         * Android开发环境
         */
        DEVE,
        /**
         * Android测试环境
         */
        TEST,
        /**
         * Android正式环境
         */
        RELEASE
    }


    /**
     * DEVE and TEST have no case, so both fall back to the DEVELOP_URL default; a null host throws
     * NullPointerException at the switch.
     */
    public static String getHost(HostType host) {
        String url = DEVELOP_URL;
        switch (host) {
            case RELEASE:
                url = RELEASE_URL;
                break;
        }
        return url;

    }


}
