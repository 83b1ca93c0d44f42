/*
 * Holds key strings and mode values, plus one QR link prefix built from HttpConfigValues when the
 * class loads. Each key matches only its exact string, so whoever stores a value and whoever reads
 * it must use the same constant. The literal values decide matches, not the field names.
 */
package com.sollario.jiuyihao.constants;

import com.sollario.jiuyihao.http.HttpConfigValues;

public class IntentKey {

    /**
     * Neither final nor a compile-time constant: it is computed once at class initialization, any
     * code can reassign it, and every read after that sees the new value. The id is appended after
     * the trailing q=.
     */
    public static  String BASE_QR_URL = HttpConfigValues.BASE_URL+"/jyhweb/group.html?q=";

    public static final String KEY_AUTHER_TYPE = "autherType";

    public static final String KEY_AUTHERID = "autherId";

    public static final String KEY_WORDS = "key_words";



    /**
     * Four distinct mode strings; comparisons must use these constants, because the values are
     * matched exactly as spelled.
     */
    public  static  final  String VISIT_MANAGER_EDIT="edit";
    public  static  final  String VISIT_MANAGER_ADD="add";
    public  static  final  String VISIT_MANAGER_ADD_AND_USER="add_and_user";

    public static final String VISIT_MANAGER_SELETED ="seleted";

    //选择就诊人

    public  static  final  String ORDER_ID="orderid";

    public static final String GROUP_COMBINE_ID = "groupcombineid";

    public static final String  GROUP_COMBINE_MSG = "groupcombine";

    public static final String DOCTOR_HOME_DATA = "doc_home";

    public static final String DD_ID = "dd_id";

    public static final String HEALTHY_KEY = "health_key";
    public  static  final  String VISIT_NAME="visit_name";
    public  static  final  String VISIT_TYPE="visit_type";

    public static final String KEY_GO_PLAY = "go_on_play";

    public static final String HOSIPITAL_NAME="hosipitalName";
    public static final String HOSIPITAL_KEY="hosipitalId";
    public static final String JOIN_ID="join_id";
    public static final String DOCTOR_ID="doctorId";
    public static final String SHOP_CLASS="shopclass";
    public static final String CITY_KEY="city";
    public static final String SHOW_MOBILE="show_mobile";
    public static final String MOBILE_KEY="mobile";
    public static final String SUCESS_MSG="pay_suncess";

    public static final String MEDICAL_ISEDIT="medical_isedit";
    public static final String MEDICAL_ID="medical_id";
    public static final String MEDICAL_NAME="medical_name";
    //医药
    public static final String MEDICAL="medical";
    public static final String DOCTOR_NAME="doctor_name";
    public static final String DOCTOR_TITLE="doctor_title";
    public static final String DEPT_NAME="diptName";
    public static final String DEPT_ID="deptId";

    //选择地区
    public static final String CITY_CURRENT="city_current";
    /**
     * Holds the same string as CITY_CURRENT, so a value stored under either name is read back
     * under the other.
     */
    public static final String CITY_FORRESULT_KEY = "city_current";
    public static final String CITY_NAME = "city_name";
    public static final String DEPT_LIST = "dept_list";

    public static final String DISEASE_NAME = "diseasename";

    public static final String DISEASE_ID = "diseaseid";

    public static final String PDF_NAME = "pdfname";

    public static final String NEWS_ID = "news_id" ;

    public static final String  VIDEO_TYPE_ID = "video_type_id" ;

    /**
     * Uses the value ids, which differs from UID_ID's uids, so the two never read each other's
     * entry.
     */
    public static final String PARAMS= "ids";


    public static final String POSITON_KEY="position";
    /**
     * FIVORITE_STATUS and FIVORITE_ID use the short values status and id, so any other constant
     * holding the same string would read and write the same entry.
     */
    public static final String FIVORITE_STATUS="status";

    public static final String FIVORITE_ID = "id";

    public static final String WEB_NAME = "web_name";

    public static final String WEB_TITLE = "web_title";


    public static final String WEB_URL = "web_url";

    public static final String WEB_LOGO = "web_logo";

    public static final String URL="zxb_url";

    public static final String COMMEND_KEY="comment_key";

    public static final String AVATAR="avatar";

    public static final String PRIVATE_CHAT_INFO = "private_chat_info";

    public static final String DOC_UID = "doc_uid";

    // 群组群资料
    public static final String GROUP_ID = "groupid";

    public static final String GROUP_MESSAGE = "groupmsg";

    //群成员昵称
    public static final String GROUP_USER_NICKNAME = "em_user_nick";

    //群组
    public static final String GROUP_MARK = "groupMark";;

    public static final String SCA_INFO = "sca_info";

    //数据browser
    public static final String WX_INFO = "WX_INFO";

    public static final String KEY_ITEM_DATA = "item_data";

    /**
     * Short generic values such as index and position stay apart only while no two constants in
     * this class hold the same string. Check the existing values before adding a key.
     */
    public static final String INDEX  = "index";

    public static final String UID_ID = "uids";

    public static final String CHAIN_ID = "chainId";

    public static final String HOSPITAL_TYPE = "hospital_type";

    public static final String NEWS_TYPE = "news_type";

    public static final String CLUB_ID = "club_id";

    public static final String CLUB_NAME = "club_name";

    public static final String CLUB_TYPE = "club_type";

    public static final String ORDER_PRICE = "order_price";//充值金额

    public static final String DD_GH = "ddgh";

    //群组群类型
    public static final String GROUP_ACTION_TYPE = "grouplist";

    //私聊

    public static final String CHAT_TYPE = "chat_type";

    //协议类型
    public static final String COOPERATION_TYPE = "cooperation_type";
}
