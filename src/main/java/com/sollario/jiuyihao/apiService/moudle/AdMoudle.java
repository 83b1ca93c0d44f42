package com.sollario.jiuyihao.apiService.moudle;

/**
 * 广告API接口模块
 */
public class AdMoudle {

}
