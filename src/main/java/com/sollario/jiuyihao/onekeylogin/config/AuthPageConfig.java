/*
 * Implemented by BaseUIConfig, whose init returns the page for a UI type; callers need only these
 * two calls.
 */
package com.sollario.jiuyihao.onekeylogin.config;

/**
 * The authorisation page of the one-key login: set up before the token is requested, released
 * when the login has finished either way.
 */
public interface AuthPageConfig {

    void configAuthPage();

    void release();
}
