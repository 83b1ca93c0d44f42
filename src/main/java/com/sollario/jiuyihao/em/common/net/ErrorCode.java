/*
 * Maps numeric codes from the IM SDK and the app's business API to string resources, and reacts to
 * them. handleError resolves a code to an Error constant. Most codes show that constant's message
 * as a toast. The three login-expiry codes log the user out and then show one non-cancelable
 * dialog that leads to LoginActivity. Codes with no case show the server's message text instead.
 * The static logoutDialog is shared state that keeps at most one such dialog alive across calls.
 */
package com.sollario.jiuyihao.em.common.net;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.MainActivity;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.activity.LoginActivity;
import com.sollario.jiuyihao.em.common.interfaceOrImplement.UserActivityLifecycleCallbacks;
import com.sollario.jiuyihao.em.common.livedatas.LiveDataBus;
import com.sollario.jiuyihao.util.ActivityManager;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.util.List;

/**
 * 错误码
 */
public class ErrorCode extends EMError {
    /**
     * Built once by showExceptionDialog and reset to null only when its OK button is pressed, so a
     * later logout can build a fresh dialog.
     */
    private static AlertDialog logoutDialog = null;
    public static final int REQUEST_SUCCESS_CODE = 200;
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    public static final int ERR_4001 = 4001;//token过期
    public static final int ERR_9001 = 9001;//未登录
    public static final int ERR_9002 = 9002;

    public static final int ERR_9003 = 9003;
    public static final int ERR_9004 = 9004;
    public static final int ERR_9005 = 9005;
    public static final int ERR_9006 = 9006;
    public static final int ERR_9007 = 9007;
    public static final int ERR_3001 = 3001;
    public static final int ERR_3002 = 3002;
    public static final int ERR_3003 = 3003;
    public static final int ERR_5601 = 5601;

    public static final int ERR_5602 = 5602;
    public static final int ERR_5604 = 5604;
    public static final int ERR_5605 = 5605;
    public static final int ERR_5606 = 5606;
    public static final int ERR_5607 = 5607;
    public static final int ERR_1000006 = 1000006;

    public static final int ERR_1002 = 1002;
    public static final int ERR_6000 = 6000;
    public static final int ERR_5610 = 5610;

    /**
     * Each negative EM_ code equals the code of the same-named Error constant, so parseMessage
     * maps it to that constant's message.
     */
    public static final int EM_ADD_SELF_ERROR = -100;
    public static final int EM_FRIEND_ERROR = -101;
    public static final int EM_FRIEND_BLACK_ERROR = -102;
    public static final int EM_ERR_FILE_NOT_EXIST = -55;
    public static final int EM_ERR_IMAGE_ANDROID_MIN_VERSION = -50;
    public static final int EM_ERR_GROUP_NO_MEMBERS = -105;
    public static final int EM_DELETE_CONVERSATION_ERROR = -110;
    public static final int EM_DELETE_SYS_MSG_ERROR = -115;
    public static final int EM_NETWORK_ERROR = -2;
    public static final int EM_NOT_LOGIN = -8;
    public static final int EM_PARSE_ERROR = -10;
    public static final int EM_ERR_UNKNOWN = -20;




    /**
     * Each constant pairs a numeric code with a string resource id. Codes are not unique here: 200
     * and 608 each appear twice, and every lookup by code returns the first match in declaration
     * order.
     */
    public enum Error {
        EM_NETWORK_ERROR(-2,R.string.em_error_network_error),//网络连接异常
        EM_NOT_LOGIN(-8,R.string.em_error_not_login),
        EM_PARSE_ERROR(-10,R.string.em_error_parse_error),
        EM_ERR_UNKNOWN(-20,R.string.em_error_err_unknown),
        EM_ERR_IMAGE_ANDROID_MIN_VERSION(-50,R.string.em_err_image_android_min_version),
        EM_ERR_FILE_NOT_EXIST(-55,R.string.em_err_file_not_exist),
        EM_ADD_SELF_ERROR(-100,R.string.em_add_self_error),
        EM_FRIEND_ERROR(-101,R.string.em_friend_error),
        EM_FRIEND_BLACK_ERROR(-102,R.string.em_friend_black_error),
        EM_ERR_GROUP_NO_MEMBERS(-105,R.string.em_error_group_no_members),
        EM_DELETE_CONVERSATION_ERROR(-110, R.string.ease_delete_conversation_error),
        EM_DELETE_SYS_MSG_ERROR(-115, R.string.em_delete_sys_msg_error),
        USER_ALREADY_EXIST(203,R.string.em_error_user_already_exist),
        /**
         * Returned by parseMessage when no code matches. Its message id of 0 never reaches a
         * toast, because handleError sends it to the default branch, which uses the message text.
         */
        UNKNOWN_ERROR(-9999, 0),
        REQUEST_SUCCESS_CODE(200, R.string.requst_success),
        GENERAL_ERROR(1,R.string.em_error),
        NETWORK_ERROR(2,R.string.em_net_error),
        DATABASE_ERROR(3,R.string.em_db_error),
        EXCEED_SERVICE_LIMIT(4,R.string.em_server_error),
        APP_ACTIVE_NUMBER_REACH_LIMITATION(8,R.string.em_app_active_error),
        INVALID_APP_KEY(100,R.string.em_app_key_error),
        INVALID_USER_NAME(101,R.string.em_invalid_user_error),
        INVALID_PASSWORD(102,R.string.em_invalid_user_error),
        INVALID_TOKEN(104,R.string.em_invalid_token_error),
        USER_NAME_TOO_LONG(105,R.string.em_error),
        TOKEN_EXPIRED(108,R.string.em_error),
        TOKEN_WILL_EXPIRE(109,R.string.em_error),
        INVALID_PARAM(110,R.string.em_error),
        USER_LOGIN_ANOTHER_DEVICE(206,R.string.em_other_login_error),
        USER_UPDATEINFO_FAILED(209,R.string.em_error),
        USER_PERMISSION_DENIED(210,R.string.em_user_permission_denied_error),
        USER_LOGIN_TOO_MANY_DEVICES(214,R.string.em_too_many_devices_error),
        USER_MUTED(215,R.string.em_user_muted_error),
        USER_KICKED_BY_OTHER_DEVICE(217,R.string.em_other_login_error),
        USER_ALREADY_LOGIN_ANOTHER(218,R.string.em_other_account_error),
        USER_MUTED_BY_ADMIN(219,R.string.em_user_muted_error),
        USER_DEVICE_CHANGED(220,R.string.em_other_login_error),
        SERVER_NOT_REACHABLE(300,R.string.em_server_not_reachable_error),
        SERVER_TIMEOUT(301,R.string.em_error),
        SERVER_BUSY(302,R.string.em_error),
        SERVER_UNKNOWN_ERROR(303,R.string.em_error),
        SERVER_GET_DNSLIST_FAILED(304,R.string.em_error),
        SERVER_SERVICE_RESTRICTED(305,R.string.em_error),
        FILE_INVALID(401,R.string.em_error),
        FILE_UPLOAD_FAILED(402,R.string.em_error),
        FILE_DOWNLOAD_FAILED(403,R.string.em_error),
        FILE_TOO_LARGE(405,R.string.em_file_too_large_error),
        FILE_CONTENT_IMPROPER(406,R.string.em_file_content_improper_error),
        MESSAGE_INVALID(500,R.string.em_message_invalid_error),
        MESSAGE_INCLUDE_ILLEGAL_CONTENT(501,R.string.em_message_include_illegal_content_error),
        MESSAGE_SEND_TRAFFIC_LIMIT(502,R.string.em_message_send_traffic_limit_error),
        MESSAGE_SIZE_LIMIT(510,R.string.em_message_size_limit_error),
        GROUP_INVALID_ID(600,R.string.em_group_invalid_id_error),
        GROUP_NOT_JOINED(602,R.string.em_group_not_joined_error),
        GROUP_PERMISSION_DENIED(603,R.string.em_group_permission_denied_error),
        GROUP_MEMBERS_FULL(604,R.string.em_group_members_full_error),
        GROUP_SHARED_FILE_INVALIDID(605,R.string.em_share_file_error),
        GROUP_NOT_EXIST(606,R.string.em_group_not_exist_error),
        GROUP_DISABLED(607, R.string.em_group_disabled_error),
        GROUP_NAME_VIOLATION(608,R.string.em_group_name_violation_error),
        GROUP_ALREADY_JOINED(608,R.string.em_group_already_joined),

        //以下是业务请求接口返回信息
        SUCCESS(0,R.string.success),//请求成功
        USER_ALREADY_LOGIN(200,R.string.em_user_already_login_error),
        FAILED(-1, R.string.failed),//请求失败
        ERR_4001(4001, R.string.invalid_token),//token过期
        ERR_9001(9001, R.string.no_login),//未登录
        ERR_9002(9002, R.string.login_auther_failed),//token验证失败
        ERR_9003(9003, R.string.vfcode_error),//验证码错误
        ERR_9004(9004, R.string.wxlogin_faild),//提取微信信息失败
        ERR_9005(9005, R.string.no_bind_phone),//微信登录没绑定手机号
        ERR_9006(9006, R.string.isbind_phone),//绑定手机号已经被注册
        ERR_9007(9007, R.string.account_locked),//账号锁定
        ERR_3001(3001, R.string.request_much),//访问请求数已达上限
        ERR_3002(3002, R.string.request_faild),//帐号异常
        ERR_3003(3003, R.string.data_encode_error),//数据解密失败
        ERR_5601(5601, R.string.commit_error),//资料提交失败
        ERR_5602(5602, R.string.doc_reg_error),
        ERR_5604(5604, R.string.asee_commit_error),
        ERR_5605(5605, R.string.shenhe_error),//资料正在审核中
        ERR_5606(5606, R.string.commit_error_1),//提交失败
        ERR_5607(5607, R.string.qrcode_out_time),//二维码超过规定时间
        ERR_5610(5610, R.string.em_group_blank),//还没有群聊
        /**
         * Same code as the ERR_1000006 int constant, and the same no_login message as ERR_9001.
         */
        LOGIN_OUT_OF_DATE(1000006, R.string.no_login),//登录过期，请重新登录
        ERR_1002(1002, R.string.em_net_error);//网络错误

        /**
         * Lookup key for parseMessage and parseMessageStringId; compared with ==, one constant at
         * a time.
         */
        private int code;
        /**
         * A string resource id, passed straight to ToastUtils or returned by parseMessageStringId.
         */
        private int messageId;

        Error(int code, int messageId){
            this.code = code;
            this.messageId = messageId;
        }

        /**
         * Linear scan over values(), which copies the constant array on each call; the first equal
         * code wins. For example, 9003 gives ERR_9003, and 608 gives GROUP_NAME_VIOLATION because
         * it is declared before GROUP_ALREADY_JOINED.
         */
        public static Error parseMessage(int code){
            Error[] errors = Error.values();
            for (Error error : errors){
                if (error.code == code){
                    return error;
                }
            }

            return UNKNOWN_ERROR;
        }

        /**
         * Same scan as parseMessage, but it returns the resource id directly and falls back to
         * R.string.request_faild rather than to UNKNOWN_ERROR. For example, 12345 gives
         * request_faild, while -9999 matches UNKNOWN_ERROR and gives 0.
         */
        public static int parseMessageStringId(int code){
            Error[] errors = Error.values();
            for (Error error : errors){
                if (error.code == code){
                    return error.messageId;
                }
            }

            return R.string.request_faild;
        }

        public int getMessageId() {
            return messageId;
        }

        /**
         * For the logout codes, context must be an Activity that is still alive when logout
         * completes, because it hosts the dialog when no main screen is open.
         */
        public static void handleError(int errorCode, Context context,String message){
            // Unmatched codes become UNKNOWN_ERROR, which has no case below and so takes the
            // default branch.
            Error error = parseMessage(errorCode);
            switch (error){

                case USER_ALREADY_LOGIN:
                    break;
                case ERR_5610:
                case ERR_5607:
                case ERR_5605:
                case ERR_5604:
                case ERR_5602:
                case ERR_5601:
                case ERR_3003:
                case ERR_3002:
                case ERR_3001:
                case ERR_9006:
                case ERR_9003:
                case ERR_9002:
                case GENERAL_ERROR:
                case NETWORK_ERROR:
                case DATABASE_ERROR:
                case EXCEED_SERVICE_LIMIT:
                case APP_ACTIVE_NUMBER_REACH_LIMITATION:
                case INVALID_APP_KEY:
                case INVALID_USER_NAME:
                case INVALID_PASSWORD:
                case INVALID_TOKEN:
                case USER_NAME_TOO_LONG:
                case TOKEN_EXPIRED:
                case TOKEN_WILL_EXPIRE:
                case INVALID_PARAM:
                case USER_LOGIN_ANOTHER_DEVICE:
                case USER_UPDATEINFO_FAILED:
                case USER_PERMISSION_DENIED:
                case USER_LOGIN_TOO_MANY_DEVICES:
                case USER_MUTED:
                case USER_KICKED_BY_OTHER_DEVICE:
                case USER_ALREADY_LOGIN_ANOTHER:
                case USER_MUTED_BY_ADMIN:
                case USER_DEVICE_CHANGED:
                case SERVER_NOT_REACHABLE:
                case SERVER_TIMEOUT:
                case SERVER_BUSY:
                case SERVER_UNKNOWN_ERROR:
                case SERVER_GET_DNSLIST_FAILED:
                case SERVER_SERVICE_RESTRICTED:
                case FILE_INVALID:
                case FILE_UPLOAD_FAILED:
                case FILE_DOWNLOAD_FAILED:
                case FILE_TOO_LARGE:
                case FILE_CONTENT_IMPROPER:
                case MESSAGE_INVALID:
                case MESSAGE_INCLUDE_ILLEGAL_CONTENT:
                case MESSAGE_SEND_TRAFFIC_LIMIT:
                case MESSAGE_SIZE_LIMIT:
                case GROUP_NOT_JOINED:
                case GROUP_PERMISSION_DENIED:
                case GROUP_MEMBERS_FULL:
                case GROUP_SHARED_FILE_INVALIDID:
                case GROUP_NOT_EXIST:
                case GROUP_DISABLED:
                case GROUP_NAME_VIOLATION:
                case GROUP_ALREADY_JOINED:
                case ERR_9007:
                case ERR_5606:
                case ERR_1002:
                    // Shows the constant's own string resource; the message argument is ignored on
                    // this path.
                    ToastUtils.showLong(error.getMessageId());
                    break;

                // Login-expiry codes 1000006, 4001 and 9001 all log out. The dialog appears only
                // after the asynchronous logout reports success.
                case LOGIN_OUT_OF_DATE://1000006
                case ERR_4001:
                case ERR_9001:
                    DemoHelper.getInstance().logout(false, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            // The UI steps are posted to the main thread, because the dialog must
                            // be built and shown there.
                            EaseThreadManager.getInstance().runOnMainThread(() -> {
                                LiveDataBus.get().with("notify_change").postValue(EaseEvent.create("notify_change", EaseEvent.TYPE.NOTIFY));
                                UserVoUtil.cleanUserInfo(App.getInstance());
                                // This runs before getDialogHost, whose isFinishing check then
                                // skips activities already being closed.
                                ActivityManager.retain(MainActivity.class);
                                // The "conflict" key selects R.string.em_account_connect_conflict
                                // as the dialog text.
                                showExceptionDialog("conflict", getDialogHost(context));
                            });

                        }

                        @Override
                        public void onError(int code, String message) {
                            // On failure the error is only logged: no dialog is shown and the
                            // stored user info is not cleared.
                            EMLog.e("logout", "logout error: error code = " + code + " error message = " + message);
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }
                    });
                    break;
                default:
                    // Covers codes with no case above, such as -1 (FAILED) or 200, which resolves
                    // to REQUEST_SUCCESS_CODE. The server text is shown unless it is empty or
                    // contains "logged". The check is case-sensitive: "user logged out" is
                    // suppressed, but "Logged out" is shown.
                    if(!TextUtils.isEmpty(message) && !message.contains("logged")){
                        ToastUtils.showLong(message);
                    }
                    break;
            }
        }
        /**
         * While logoutDialog is non-null, repeated calls only re-show the existing dialog, or do
         * nothing if it is already showing. A reused dialog keeps the context and message it was
         * first built with, whatever exception is passed later.
         */
        private static void showExceptionDialog(String exception, Context context) {
            if(logoutDialog == null) {
                logoutDialog = new AlertDialog.Builder(context)
                        .setTitle(R.string.em_account_logoff_notification)
                        .setMessage(getExceptionMessageId(exception))
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The field is cleared before the login screen starts, so the next
                                // logout builds a new dialog on its current host.
                                logoutDialog = null;
                                // The Intent uses the context captured when the dialog was built,
                                // not the one from a later call.
                                ActivityUtils.startActivity(new Intent(context, LoginActivity.class));

                            }
                        }).setCancelable(false).create();
                logoutDialog.show();
            } else if(!logoutDialog.isShowing()){
                logoutDialog.show();
            }
        }

        /**
         * The main screen survives the logout cleanup, so the dialog is hosted there when open.
         */
        private static Context getDialogHost(Context context) {
            // Returns the first MainActivity in the app's activity list that is not finishing.
            // Otherwise it falls back to the context passed to handleError.
            for (Activity activity : ActivityUtils.getActivityList()) {
                if (activity instanceof MainActivity && !activity.isFinishing()) {
                    return activity;
                }
            }
            return context;
        }

        /**
         * Maps a string key to a dialog message; any key other than the three listed gets
         * R.string.Network_error. Within this class, only "conflict" is passed.
         */
        private static int getExceptionMessageId(String exception) {
            if(exception.equals("conflict")) {
                return R.string.em_account_connect_conflict;
            } else if(exception.equals("account_removed")) {
                return R.string.em_account_user_remove;
            } else if(exception.equals("user_forbidden")) {
                return R.string.em_account_user_forbidden;
            }
            return R.string.Network_error;
        }
        /**
         * The context must be an Activity, or the cast throws ClassCastException. If there are no
         * lifecycle callbacks or no tracked activities, only that activity is finished. Otherwise
         * every tracked activity except current() is finished, so the passed activity survives
         * only when it is the current one.
         */
        public static void finishOtherActivities(Context context) {
            Activity activity = (Activity) context;
            UserActivityLifecycleCallbacks lifecycleCallbacks = App.getInstance().getLifecycleCallbacks();
            if(lifecycleCallbacks == null) {
                activity.finish();
                return;
            }
            List<Activity> activityList = lifecycleCallbacks.getActivityList();
            if(activityList == null || activityList.isEmpty()) {
                activity.finish();
                return;
            }
            for(Activity finish : activityList) {
                // A reference comparison; current() is called again on each iteration.
                if(finish != lifecycleCallbacks.current()) {
                    finish.finish();
                }
            }
        }
    }
}
