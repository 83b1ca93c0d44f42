package com.sollario.jiuyihao.onekeylogin;

/**
 * Constants of the one-key (carrier) login.
 */
public class Constant {

    /**
     * Which authorisation page BaseUIConfig builds.
     */
    public static class UI_TYPE {
        /** Full-screen portrait page for logging in. */
        public static final int FULL_PORT = 0;
        /** Full-screen portrait page for binding a phone number to a WeChat login. */
        public static final int FULL_PORT_BIND = 1;
    }
}
