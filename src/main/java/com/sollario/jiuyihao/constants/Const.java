/*
 * Gathers app-wide string keys, int status codes, asset paths and share-link prefixes as static
 * fields of one class. Plain keys are literals. The SHARE_ values are concatenated from
 * HttpConfigValues once, when Const is first initialized, and they keep whatever base address was
 * present at that moment. ShareLinkManager completes those prefixes by appending an id and APP_ID.
 */
package com.sollario.jiuyihao.constants;

import com.sollario.jiuyihao.http.HttpConfigValues;

public class Const {
    public static final String FIRST_OPEN = "first_open";

    public static final String JIUYI_ONE = "jiuyi_one";

    public static final String JIUYI_HOSPITAL = "jiuyi_hospital";

    public static final String JIUYI_CLINIC = "jiuyi_clinic";

    public static final String JIUYI_SEARCH = "jiuyi_search";

    /**
     * Keys match only as exact strings, so the capital letter inside this value must be reproduced
     * exactly wherever the key is compared.
     */
    public static final String JIUYI_PHARMACY ="jiuyi_Pharmacy";
    //文章媒体相关
    public static final String TAB_1 = "tab_1";

    public static final String TAB_2 = "tab_2";

    public static final String TAB_3 = "tab_3";

    public static final String TAB_4 = "tab_4";

    //视频相关
    public static final String VIDEO_1 = "video_1";

    public static final String VIDEO_DOCTOR = "video_doctor";

    public static final String VIDEO_DOCTOR_YUYUE = "video_doctor_yuyue";

    //文章医生相关
    public static final String ARTICLE_DOCTOR = "article_doctor";

    public static final String ARTICLE_DOCTOR_YUYUE= "article_doctor_yuyue";

    public static final String ARTICLE_1 = "article_1";

    //DD挂号相关
    public static final String DD_YUYUE_1 = "DD_yuyue_1"; //预约1

    /**
     * This constant and the other DD_YUYUE and HD_YUYUE constants each hold a different value, so
     * entries stored under them never overwrite one another.
     */
    public static final String DD_YUYUE_2 = "DD_yuyue_2"; //预约2

    public static final String DD_YUYUE_3 = "DD_yuyue_3"; //预约3

    public static final String DD_YUYUE_4 = "DD_yuyue_4"; //预约4

    //问诊相关
    public static final String HD_YUYUE_1 = "HD_yuyue_1"; //预约1

    public static final String HD_YUYUE_2 = "HD_yuyue_2"; //预约2

    //群组机器人相关
    public static final String JYH_001 = "jiuyihao_001";



    public static  final String PUSH_TJ = "push_tj";

    public static  final String PUSH_TS = "push_ts";

    public static final String AGREE_PRIVACY = "agree_privacy";

    public static final String PUSH_SETTING = "push_setting";

    /**
     * Each search history key has its own value, so the histories stay apart. A new history needs
     * a value that is not already in this list.
     */
    public static final String SEARCH_CMD_DOCTOR = "history_doctor"; //命令行医生历史

    public static final String SEARCH_ALL = "history_all";  //综合搜索历史

    public static final String SEARCH_NEWS_ALL = "history_news"; //资讯搜索历史

    public static final String SEARCH_HOSPITAL = "hospital_history"; //医院搜索历史

    public static final String SEARCH_CLINIC = "clinic_history"; //诊所搜索历史

    public static final String SEARCH_DCTOR = "linya_history"; //搜索历史

    public static final String SEARCH_DD ="dd_history"; //DD挂号搜索历史

    public static final String SEARCH_DOCTOR = "search_doctor"; //综合搜索推荐医生

    public static final String SEARCH_DOCTOR_ALL = "search_doctor_all";//综合搜索更多医生

    public static final String SEARCH_CLINIC1 = "search_clinic";//综合搜索推荐诊所

    public static final String SEARCH_HOS = "search_hospital"; //综合搜索推荐医院


    public static final String SEARCH_NEWS_HOT = "search_new_hot"; //资讯搜索热门搜索

    public static final String SEARCH_ILL = "search_ill";//相关疾病

    public static final String SEARCH_HOT = "search_hot";  //综合搜索热门搜索


    public static final String SEARCH_GUIDE = "search_guide"; //首页搜索热默认关键字 地址


    public static final String CONTENT_SEARCH = "content_search"; //搜索显示内容


    public static final String DOCTOR_HONME_MEDIA = "doctor_honme_media"; //医生团队媒体主页


    public static final String DOCTOR_HONME_JIUYI = "doctor_honme_jiuyi"; //医生团队就医主页

    public static final String JIUYI_HOSPITAL_HOME = "jiuyi_hospital_home"; //就医主页详情诊所


    /**
     * Holds a different string from DATA_UNSELECTED, so the two keys never match each other.
     */
    public static final String TAB_OTHER_AIRTICLE = "unseleted"; //文章标签


    public static final String TAB_VIDEO_OTHER = "tab_video_other"; //视频标签


    public static final String TAB_MY_AIRTICLE = "tab_key"; //我的媒体选中的标签

    public static final String TAB_BASIC="basic"; //筛选综合

    public static final String TAB_VIDEO_COMMENT = "comment";  //评论

    public static final String TAB_VIDEO_MY = "my"; //我的视频标签


    /**
     * A plain int count of 10, not a key string.
     */
    public static final int DEFAULT_TAB_COUNT = 10;

    public static final String DATA_SELECTED = "selected";

    //获取未选中的
    public static final String DATA_UNSELECTED = "unselected";


    /**
     * 首页相关常量参数
     */
    //诊所合作状态
    public static final int CLINIC_COOPERATION = 1;

    //企业合作状态
    public static final int COMPANY_COOPERATION = 2;

    //医生合作状态
    public static final int DOCTOR_COOPERATION = 3;

    //医院媒体号合作状态
    public static final int HOSPITAL_MULTICHANNEL_COOPERATION = 4;

    //医院合作申请中状态
    public static final int HOSPITAL_COOPERATION = 5;

    /**
     * Continues the numbering after the five cooperation states, so all six status ints from 1 to
     * 6 are distinct and can be told apart by equality.
     */
    public static final int DOCTOR_ERROR = 6;

    public static  final String PRIVACY_LINK = "https://res.healthapp.example/terms/privacy.html";

    public static final String PREVACY_THRID_MAITEST = "https://res.healthapp.example/terms/sdk.html";

    /**
     * These file paths point into the app's own assets folder rather than a remote host, unlike
     * PRIVACY_LINK and PREVACY_THRID_MAITEST.
     */
    public static  final String USER_LINK = "file:////android_asset/user.html"; //用户条款

    public static  final String USER_UPLOAD_LINK = "file:////android_asset/userupload.html"; //上传条款

    public static  final String EXEMPTION_LINK = "file:////android_asset/exemption.html"; //免责声明

    public static  final String SERVER_LINK = "file:////android_asset/server.html"; //服务声明

    public static  final String PUBLICLICENSE_LINK = "file:////android_asset/publiclicense.html"; //公共许可声明

    public static  final String CANCELLATION_LINK = "file:////android_asset/cancellation.html"; //注销规则
    //拍照标识
    public static final int REQUEST_TAKE_PHOTO = 2029;

    //图片编辑器
    public static final int REQUEST_CLIP_IMAGE = 2028;


    //用户上传
    public static final String USER_UPLOAD = "user_upload";


    //附属Url


    public static String APP_ID = "&appId=jyh";

    /**
     * Evaluated once at class initialization from HttpConfigValues.BASE_URL and ends in an equals
     * sign, so ShareVideoLink places the id directly after it. APP_ID is then appended; because
     * APP_ID is not final, any code can reassign it, and later links pick up the new suffix. It
     * begins with an ampersand because it follows a query string.
     */
    public static final String SHARE_VIDEO = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/videoHome?videoId=";

    /**
     * Built from HttpConfigValues.getBaseUrl(), which is called once when Const initializes.
     */
    public static final String SHARE_AIRTICLE = HttpConfigValues.getBaseUrl() + "jyhweb/jiuyi#/video/home?videoId=" ;

    /**
     * SHARE_DOCTOR, SHARE_HOSPITAL, SHARE_MEDIA and SHARE_DOCTOR_3 share one path and differ only
     * in their authorType value, 0 to 3. The author id goes after the trailing equals sign.
     */
    public static final String SHARE_DOCTOR = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/AuthorHome?authorType=0&authorId=";

    public static final String SHARE_HOSPITAL = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/AuthorHome?authorType=1&authorId=";

    public static final String SHARE_MEDIA = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/AuthorHome?authorType=2&authorId=";

    public static final String SHARE_DOCTOR_3 = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/AuthorHome?authorType=3&authorId=";

    /**
     * Already carries its own appId parameter, and ShareLinkManager has no method that appends to
     * this prefix or to SHARE_RANKING_DOC.
     */
    public static final String SHARE_RANKING_DEPT = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/hosprank?appId=jyh"; //排行榜科室

    public static final String SHARE_RANKING_DOC = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/deptrank?appId=jyh"; //排行榜专家

    public static final String SHARE_DOCTOR_VISIT = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/hospDocHome?doctorId=";//问诊医生

    public static final String SHARE_DOCTOR_DD = HttpConfigValues.BASE_URL + "/jyhweb/index.html#/landingPage/ddocHome?doctorId="; //DD挂号医生

    public static final String SHARE_HOSPITAL_HOME = HttpConfigValues.BASE_URL +"/jyhweb/index.html#/landingPage/hospHome?hospitalId=" ;

    /**
     * A complete link that needs no id and ends in its own appId parameter.
     */
    public static final String SHARE_APP = HttpConfigValues.BASE_URL+"/jyhweb/#/downloadApp?appId=jyh";

    public static final String SHARE_CLINIC = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/clinicHome?clinicId=" ;
}
