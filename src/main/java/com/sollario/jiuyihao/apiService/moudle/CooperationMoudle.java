/*
 * Submits cooperation applications of five kinds, one per method. Each method puts the same three
 * keys, contactName, cooperationContent and phoneNumber, into a new map. The methods differ only
 * in which APIService method receives that map. The Flowable is then handed to the RetrofitClient
 * singleton's requst with the caller's callback and CompositeDisposable, and nothing is stored
 * between calls.
 */
package com.sollario.jiuyihao.apiService.moudle;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class CooperationMoudle {

    //诊所合作
    public static void cooperationClinic(String contactName, String cooperationContent, String phoneNumber, OnHttpParseResponse<BaseResponse> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();

        // These keys are the field names sent to the server; renaming one here changes the request
        // for this endpoint only.
        param.put("contactName", contactName);
        param.put("cooperationContent", cooperationContent);
        param.put("phoneNumber", phoneNumber);


        // The callback type is the raw BaseResponse, so no payload type is declared for the reply.
        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).cooperationClinic(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //企业合作
    public static void cooperationCompany(String contactName, String cooperationContent, String phoneNumber, OnHttpParseResponse<BaseResponse> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();

        param.put("contactName", contactName);
        param.put("cooperationContent", cooperationContent);
        param.put("phoneNumber", phoneNumber);


        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).cooperationCompany(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //个人医生合作
    public static void cooperationDoctor(String contactName, String cooperationContent, String phoneNumber, OnHttpParseResponse<BaseResponse> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();

        param.put("contactName", contactName);
        param.put("cooperationContent", cooperationContent);
        param.put("phoneNumber", phoneNumber);


        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).cooperationDoctor(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //个人医院合作
    public static void cooperationHospital(String contactName, String cooperationContent, String phoneNumber, OnHttpParseResponse<BaseResponse> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();

        param.put("contactName", contactName);
        param.put("cooperationContent", cooperationContent);
        param.put("phoneNumber", phoneNumber);


        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).cooperationHospital(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //企业或机构合作
    public static void cooperationHospitalMulti(String contactName, String cooperationContent, String phoneNumber, OnHttpParseResponse<BaseResponse> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();

        param.put("contactName", contactName);
        param.put("cooperationContent", cooperationContent);
        param.put("phoneNumber", phoneNumber);


        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).cooperationHospitalMulti(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

}
