/*
 * Holds the decoded fields of one answer with plain getters and setters; result carries the
 * endpoint's payload of type T.
 */
package com.sollario.jiuyihao.apiService;

/**
 * The envelope of every REST answer: {"code": int, "message": String, "result": T}. Code 0 is
 * success; RetrofitClient.requst dispatches on the other codes (login expiry, toasts).
 */
public class BaseResponse<T> {
    /**
     * The status that isSuccess reads; 0 until set.
     */
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Only code 0 is success; 9003 and 9005 also reach onSuccessResponse but are not success.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
