/*
 * OkHttp interceptor that adds fixed client headers to each outgoing request before passing it
 * down the chain. RetrofitClient installs it before the cache interceptors.
 */
package com.sollario.jiuyihao.http;

import com.blankj.utilcode.util.AppUtils;
import com.sollario.jiuyihao.util.EncryptionUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加头信息
 */

public class RequestBodyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(addHeaderParams(chain.request()));

    }

    /**
     * 添加头部参数
     *
     * @param request
     * @return
     */
    private Request addHeaderParams(Request request) {
        // header() replaces any earlier value with the same name. Authorization is empty when no
        // user is stored, and otherwise "Bearer " plus the token. getUserInfo is called twice, so
        // both calls must see the same stored user. mac and version are computed anew for each
        // request.
        return request.newBuilder()
                .header("Authorization", UserVoUtil.getUserInfo()==null?"":"Bearer " + UserVoUtil.getUserInfo().getToken())
                .header("src", "1")
                .header("appId", "jyh")
                .header("imei", "")
                .header("mac", EncryptionUtil.generateRandomMac())
                .header("version", String.valueOf(AppUtils.getAppVersionCode()))
                .build();
    }
}
