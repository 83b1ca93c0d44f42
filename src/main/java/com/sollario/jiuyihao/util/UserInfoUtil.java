/*
 * Declares an empty utility class with no fields or methods.
 */
package com.sollario.jiuyihao.util;

public class UserInfoUtil {}
