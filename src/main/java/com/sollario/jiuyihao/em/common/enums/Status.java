/*
 * These three constants are the whole enum; it carries no data or methods.
 */
package com.sollario.jiuyihao.em.common.enums;

/**
 * State of a Resource: the work succeeded, failed, or is still running.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
