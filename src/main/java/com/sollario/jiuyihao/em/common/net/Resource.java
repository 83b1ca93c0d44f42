/*
 * Holder with final fields, made through the static factories. success and loading set errorCode
 * to SUCCESS_CODE and no message, while the error factories take the code, optionally a message,
 * and any data. Observers check status first, since errorCode alone cannot tell loading from
 * success.
 */
package com.sollario.jiuyihao.em.common.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollario.jiuyihao.em.common.enums.Status;

/**
 * The result of a chat-side call as the view models hand it to the screens: its status, the data
 * (the result, or what is known while loading), and on error the error code and message.
 */
public class Resource<T> {
    /**
     * The code of a result without error (ErrorCode.SUCCESS).
     */
    private static final int SUCCESS_CODE = 0;
    @NonNull
    public final Status status;
    @Nullable
    public final T data;
    public final int errorCode;
    @Nullable
    private final String message;

    public Resource(@NonNull Status status, @Nullable T data, int errorCode, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, SUCCESS_CODE, null);
    }

    /**
     * No message is kept, so getMessage returns "" for this error.
     */
    public static <T> Resource<T> error(int code, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, code, null);
    }

    public static <T> Resource<T> error(int code, @Nullable String message, @Nullable T data) {
        return new Resource<>(Status.ERROR, data, code, message);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        // data here is what is known before the answer, such as a cached list; createLoading(null)
        // callers pass none.
        return new Resource<>(Status.LOADING, data, SUCCESS_CODE, null);
    }

    /**
     * The error message, "" when there is none.
     */
    @NonNull
    public String getMessage() {
        return message == null ? "" : message;
    }

    @Override
    public String toString() {
        // Uses getMessage, so a missing message prints as empty quotes rather than null.
        return "Resource{status=" + status + ", errorCode=" + errorCode + ", message='" + getMessage()
                + "', data=" + data + '}';
    }
}
