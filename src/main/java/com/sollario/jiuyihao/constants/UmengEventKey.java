/*
 * Collects fixed event-key strings as public static final constants, so callers share one spelling
 * of each key instead of repeating literals. Each is a compile-time constant String, so javac
 * copies the value into every class that reads it. A change here therefore takes effect in those
 * classes only after they are recompiled.
 */
package com.sollario.jiuyihao.constants;

public class UmengEventKey {
    /**
     * Every value begins with the V2_ prefix and no two values are equal. A new key should keep
     * both, since two constants with one value would be interchangeable.
     */
    public static final String EVENT_KEY_APP_CHATALL = "V2_app_chatall_a";

    public static final String EVENT_KEY_APP_CHATALL_SILIAO = "V2_app_chatall_siliao";

    public static final String EVENT_KEY_APP_SILIAO_YS = "V2_siliao_yisheng";

    public static final String EVENT_KEY_HUIYUAN_KAI = "V2_huiyuan_kai_1";

    public static final String EVENT_KEY_HUIYUAN_KAI_2 = "V2_huiyuan_kai_2";

    public static final String EVENT_KEY_HUIYUAN_KAI_3 = "V2_huiyuan_kai_3";

    public static final String EVENT_KEY_APP_SILIAO_KAI_1 = "V2_siliao_kai_1";

    public static final String EVENT_KEY_APP_SILIAO_KAI_2 = "V2_siliao_kai_2";

    public static final String EVENT_KEY_APP_SILIAO_KAI_3 = "V2_siliao_kai_3";

    public static final String EVENT_KEY_APP_SILIAO_FLLOW = "V2_tab_siliao_guanzhu_a";

    public static final String EVENT_KEY_APP_SILIAO_YISHENG_CHAT = "V2_siliao_yisheng_chat";

    public static final String EVENT_KEY_APP_SILIAO_XIEYI = "V2_siliao_xieyi";

    public static final String EVENT_KEY_APP_SILIAO_FAXIA = "V2_tab_siliao_faxia";

    public static final String EVENT_KEY_HUIYUAN_XIEYI = "V2_huiyuan_xieyi";

    //圈子tab数据
    //圈子 关注关注
    public static final String EVENT_KEY_CONVERSATION = "V2_tab_qun_guanzhu_a";
    //圈子 关注医生
    public static final String EVENT_KEY_DOCTOR = "V2_tab_qun_yisheng";
    //圈子 关注医院
    public static final String EVENT_KEY_HOSPITAL = "V2_tab_qun_yiyuan";

    //imcell 数据
    //入会
    public static final String EVENT_KEY_CELL_JIARU = "V2_qun_cell_jiaru";

    //医生CELL
    public static final String EVENT_KEY_CELL_DOCTOR = "V2_qun_cell_yisheng";

    public static final String EVENT_KEY_CELL_HOSPITAL = "V2_qun_cell_yiyuan";

}
