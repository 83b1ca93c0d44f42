/*
 * Plain data holder for an authentication reply: a token and a result string.
 */
package com.sollario.jiuyihao.jpush.net.response;

public class AuthResp {
    public String auth_token;//认证返回参数
    public String result;  //结果
}
