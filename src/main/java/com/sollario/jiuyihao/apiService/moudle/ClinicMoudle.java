/*
 * Wraps the clinic queries: list, home page, doctor list, introduction and doctor detail. Every
 * method follows the same three steps. It fills a String map with request fields, creates an
 * APIService through the RetrofitClient singleton, and passes the Flowable from the matching
 * endpoint to requst. requst also takes the caller's callback and CompositeDisposable, so results
 * arrive through OnHttpParseResponse and the caller can dispose the call. Only clinicList drops
 * empty values. The single-id methods send their id as given.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.ClinicDetailBean;
import com.sollario.jiuyihao.beans.ClinicDoctorBean;
import com.sollario.jiuyihao.beans.ClinicInstructionBean;
import com.sollario.jiuyihao.beans.ClinicListBeans;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClinicMoudle {
    /*查询门诊列表*/
    public static void clinicList(String cityCode, String deptCode, String keywords, String latitude,
                                  String longitude, String pageNo, String sortBy,
                                  final OnHttpParseResponse<BaseResponse<ClinicListBeans>> mResponse,
                                  CompositeDisposable compositeDisposable) {
        // Search filters are optional, so each one is added only when it is non-empty. A call with
        // all filters null sends an empty map.
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" the same way, so neither sends a field.
        if (!TextUtils.isEmpty(cityCode)) map.put("cityCode", cityCode);
        if (!TextUtils.isEmpty(deptCode)) map.put("deptCode", deptCode);
        if (!TextUtils.isEmpty(keywords)) map.put("keywords", keywords);
        if (!TextUtils.isEmpty(latitude)) map.put("latitude", latitude);
        if (!TextUtils.isEmpty(longitude)) map.put("longitude", longitude);
        // The page number travels as a string like the other fields. Leaving it empty omits paging
        // from the request.
        if (!TextUtils.isEmpty(pageNo)) map.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(sortBy)) map.put("sortBy", sortBy);
        // A fresh APIService is requested on every call, so the method keeps no state between
        // requests.
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<ClinicListBeans>> flowable = apiService.clinicList(map);
        // requst takes the callback and the disposable container, so the result arrives
        // asynchronously through mResponse and not as a return value.
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }

    /*查询门诊首页*/
    public static void clinicHome(String clinicId, final OnHttpParseResponse<BaseResponse<ClinicDetailBean>> mResponse,
                                  CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // clinicId is put without a check, so a null id still becomes a map entry.
        map.put("clinicId", clinicId);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<ClinicDetailBean>> flowable = apiService.clinicHome(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }

    /*查询门诊医生列表*/
    public static void clinicDoctorList(String clinicId, final OnHttpParseResponse<BaseResponse<List<ClinicDoctorBean>>> mResponse,
                                  CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // The doctor list is keyed by the same clinicId field as the clinic home page.
        map.put("clinicId", clinicId);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<List<ClinicDoctorBean>>> flowable = apiService.clinicDoctorList(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }

    /*查询门诊介绍*/
    public static void clinicInfo(String clinicId, final OnHttpParseResponse<BaseResponse<ClinicInstructionBean>> mResponse,
                                  CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("clinicId", clinicId);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<ClinicInstructionBean>> flowable = apiService.clinicInfo(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }

    /*查询门诊医生详情*/
    public static void clinicDoctorInfo(String doctorId, final OnHttpParseResponse<BaseResponse<ClinicDoctorBean>> mResponse,
                                  CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // The detail request is keyed by doctorId, not clinicId, unlike the other single-id calls
        // here.
        map.put("doctorId", doctorId);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<ClinicDoctorBean>> flowable = apiService.clinicDoctorInfo(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }


}
