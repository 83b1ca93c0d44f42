/*
 * Collects app id and key strings for third-party SDK setup as static fields.
 * UMENG_DEFAULT_CHANNEL is the only non-final field, so any code can reassign it, and only reads
 * after that see the new value.
 */
package com.sollario.jiuyihao.constants;

/**
 *   配置APPKEY
 */
public class PlatfromContants {

        //友盟key
        public  static  final  String UMENG_APPKEY="YOUR_UMENG_APPKEY";

        //推送渠道渠道号
        public static String UMENG_DEFAULT_CHANNEL="jyh";


        //微信
        public static final String WX_APP_ID="YOUR_WX_APP_ID";

        public static final String WX_APP_SECRET="YOUR_WX_APP_SECRET";

        // QQ
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    // 新浪微博
    public static final String SINA_APP_ID = "YOUR_SINA_APP_ID";
    public static final String SINA_APP_Key = "YOUR_SINA_APP_KEY";
    public static final String SINA_CALLBACK_URL = "http://www.beijing.com";


    /**
     * Only the value is held here; nothing in this class initializes an SDK.
     */
    public static final String MQ_APP_ID="YOUR_MQ_APP_ID";//配置美洽APP ID
}
