package com.sollario.jiuyihao.switchs;

/**
 * 控制开关
 */

public abstract class Switch {
    //是否输出LOG
    public static final Boolean LOG_DEBUG = false;
    //false为禁止 true为开启
    public static final Boolean UMENT_SWITCH = true;
}
