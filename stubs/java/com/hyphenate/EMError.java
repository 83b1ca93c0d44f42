// Stand-in for the Easemob (Hyphenate) chat SDK: com.hyphenate.EMError (the SDK's error numbers).
package com.hyphenate;

/**
 * Error numbers reported through {@link EMCallBack#onError} and
 * {@link com.hyphenate.exceptions.HyphenateException#getErrorCode()}.
 */
public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int DATABASE_ERROR = 3;
    public static final int EXCEED_SERVICE_LIMIT = 4;
    public static final int APP_ACTIVE_NUMBER_REACH_LIMITATION = 8;

    public static final int INVALID_APP_KEY = 100;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int INVALID_URL = 103;
    public static final int INVALID_TOKEN = 104;
    public static final int USER_NAME_TOO_LONG = 105;
    public static final int TOKEN_EXPIRED = 108;
    public static final int TOKEN_WILL_EXPIRE = 109;
    public static final int INVALID_PARAM = 110;

    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_ILLEGAL_ARGUMENT = 205;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int USER_REG_FAILED = 208;
    public static final int USER_UPDATEINFO_FAILED = 209;
    public static final int USER_PERMISSION_DENIED = 210;
    public static final int USER_LOGIN_TOO_MANY_DEVICES = 214;
    public static final int USER_MUTED = 215;
    public static final int USER_KICKED_BY_CHANGE_PASSWORD = 216;
    public static final int USER_KICKED_BY_OTHER_DEVICE = 217;
    public static final int USER_ALREADY_LOGIN_ANOTHER = 218;
    public static final int USER_MUTED_BY_ADMIN = 219;
    public static final int USER_DEVICE_CHANGED = 220;

    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int SERVER_TIMEOUT = 301;
    public static final int SERVER_BUSY = 302;
    public static final int SERVER_UNKNOWN_ERROR = 303;
    public static final int SERVER_GET_DNSLIST_FAILED = 304;
    public static final int SERVER_SERVICE_RESTRICTED = 305;

    public static final int FILE_NOT_FOUND = 400;
    public static final int FILE_INVALID = 401;
    public static final int FILE_UPLOAD_FAILED = 402;
    public static final int FILE_DOWNLOAD_FAILED = 403;
    public static final int FILE_DELETE_FAILED = 404;
    public static final int FILE_TOO_LARGE = 405;
    public static final int FILE_CONTENT_IMPROPER = 406;

    public static final int MESSAGE_INVALID = 500;
    public static final int MESSAGE_INCLUDE_ILLEGAL_CONTENT = 501;
    public static final int MESSAGE_SEND_TRAFFIC_LIMIT = 502;
    public static final int MESSAGE_RECALL_TIME_LIMIT = 504;
    public static final int MESSAGE_SIZE_LIMIT = 510;

    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_ALREADY_JOINED = 601;
    public static final int GROUP_NOT_JOINED = 602;
    public static final int GROUP_PERMISSION_DENIED = 603;
    public static final int GROUP_MEMBERS_FULL = 604;
    public static final int GROUP_SHARED_FILE_INVALIDID = 605;
    public static final int GROUP_NOT_EXIST = 606;
    public static final int GROUP_DISABLED = 607;
    public static final int GROUP_NAME_VIOLATION = 608;

    public static final int CHATROOM_INVALID_ID = 700;
}
