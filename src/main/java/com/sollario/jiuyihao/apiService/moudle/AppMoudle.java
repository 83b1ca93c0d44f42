/*
 * Sends app-level requests. Each method builds a string parameter map and gets an APIService from
 * the RetrofitClient singleton. It then hands the resulting Flowable, the caller's callback and
 * CompositeDisposable to requst, which runs the call and reports back.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.CheckVersionBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class AppMoudle {



    /*检查软件是否有版本更新*/
    public static void checkVersion(String version, final OnHttpParseResponse<BaseResponse<CheckVersionBean>> mResponse,CompositeDisposable  compositeDisposable){

        Map<String,String> map=new HashMap<>();
        // A null or empty version is left out of the map, so the request is sent with no version
        // field.
        if(!TextUtils.isEmpty(version)) map.put("version",version);
        APIService apiService=RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<CheckVersionBean>> baseResponseFlowable=apiService.checkVersion(map);
        // The subscription joins the caller's CompositeDisposable, so the caller can cancel it by
        // disposing that container.
        RetrofitClient.getInstance().requst(baseResponseFlowable,mResponse,compositeDisposable);


    }

    //上报APP的渠道安装
    public static void channelInstall(String channel, final OnHttpParseResponse<BaseResponse> mResponse, CompositeDisposable compositeDisposable) {

        Map<String, String> map = new HashMap<>();
        // Unlike version, the channel is put in the map without a check, even when it is empty or
        // null.
        map.put("channel", channel);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse> baseResponseFlowable = apiService.channelInstall(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, mResponse, compositeDisposable);
    }
}
