/*
 * Turns any Throwable from a request into a ResponeThrowable that carries an app-defined code and
 * a Chinese prompt. RetrofitClient's onError passes each failure through handleException before it
 * calls the caller's onErrorResponse. ERROR holds the app's own codes, which sit apart from the
 * server result codes in ErrorMessageCode.
 */
package com.sollario.jiuyihao.http;

import com.google.gson.JsonParseException;
import com.sollario.jiuyihao.util.XLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {


    //401未登录(未认证错误)
    private static final int UNAUTHORIZED = 401;
    //403 对资源的访问被拒绝
    private static final int FORBIDDEN = 403;
    //404 找不到资源
    private static final int NOT_FOUND = 404;
    //408请求超时
    private static final int REQUEST_TIMEOUT = 408;
    //500 服务器内部错误，无法完成请求
    private static final int INTERNAL_SERVER_ERROR = 500;
    //502 糟糕错误的网关 
    private static final int BAD_GATEWAY = 502;
    //503 服务器因过载或维护而无法处理请求
    private static final int SERVICE_UNAVAILABLE = 503;
    //504 网关超时
    private static final int GATEWAY_TIMEOUT = 504;




    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;

        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;
        public static final int JSONPARSEERROR = 10004;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int SOCKET_TIME_OUT = 1006;

        /**
         * 获取数据判断错误
         */
        public static final int GET_DATA_ERROR = 1000005;

        /**
         * 登录过期错误
         */
        public static final int LOGIN_OUT_OF_DATE = 1000006;

    }

    public ExceptionHandle() {
    }

    /**
     * Checks run top to bottom and the first match wins, so an exception that fits two branches
     * gets the earlier code. Every Retrofit HttpException, whatever its status, lands in
     * NETWORD_ERROR here. The log line runs on every call.
     */
    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        XLog.i("tag", "e.toString = " + e.toString());

        if (e instanceof HttpException || e instanceof UnknownHostException ) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.message = "网络错误";
        } else if (e instanceof ServerException) {
            //数据异常
            ServerException exception = (ServerException) e;
            // A server exception keeps its own code and message unchanged, so the caller sees
            // server codes here, not ERROR values.
            ex = new ResponeThrowable(exception, exception.code);
            ex.message = exception.message;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                ) {
            //解析异常
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException) {
            //连接异常
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            // The exception's own text is appended directly, with no separator.
            ex.message = "连接失败" + e.getMessage();
        } else if (e instanceof javax.net.ssl.SSLHandshakeException) {//ssl证书导致
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof java.net.SocketTimeoutException ) { //服务器连接超时
            ex = new ResponeThrowable(e, ERROR.SOCKET_TIME_OUT);
            ex.message = "连接超时";
        } else {
            //未知错误
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * message is a separate public field, not Throwable's message. The Throwable constructor
     * leaves it null, which is why every branch of handleException assigns it right after
     * construction.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        /**
         * 提示语
         **/
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        /**
         * Builds an error with no cause, only a prompt and a code, as RetrofitClient does for an
         * expired login.
         */
        public ResponeThrowable(String throwable, int code) {
            this.message = throwable;
            this.code = code;
        }

    }

    /**
     * 服务器返回的错误异常
     */
    class ServerException extends RuntimeException {
        /**
         * No constructor sets these, so they stay 0 and null unless code in this package assigns
         * them. handleException copies both as they are.
         */
        int code;
        String message;
    }
}
