// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.exceptions.HyphenateException.
package com.hyphenate.exceptions;

import com.hyphenate.EMError;

/** Thrown by the synchronous SDK calls; carries an {@link EMError} number. */
public class HyphenateException extends Exception {
    private int errorCode = EMError.GENERAL_ERROR;
    private String description = "";

    public HyphenateException() {
    }

    public HyphenateException(String message) {
        super(message);
        this.description = message;
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.description = message;
    }

    public HyphenateException(String message, Throwable cause) {
        super(message, cause);
        this.description = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }
}
