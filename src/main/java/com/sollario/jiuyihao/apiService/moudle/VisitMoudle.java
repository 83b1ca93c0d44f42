/*
 * Static request helpers for visit persons: listing, adding, editing and deleting them, and
 * submitting contact and doctor details through faceVisit. Each method copies its arguments into a
 * string map under fixed keys and gets the APIService from the RetrofitClient singleton. It then
 * hands the Flowable, the callback and the caller's CompositeDisposable to requst. The class
 * stores nothing itself.
 */
package com.sollario.jiuyihao.apiService.moudle;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.VisitPersonBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitMoudle {

    /**
     * 获取就诊人信息
     */
    public static void getVisitPerson(OnHttpParseResponse<BaseResponse<List<VisitPersonBean>>> response, CompositeDisposable disposable) {
        // Nothing needs to be sent, but an empty map is still built because the getVisitPerson
        // endpoint method takes one.
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse<List<VisitPersonBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).getVisitPerson(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }

    /**
     * No argument is checked or trimmed here; null values go into the map as they are. The
     * response is a raw BaseResponse, so success is read from its status rather than from a typed
     * result.
     */
    public static void addVisitPerson(String personName, String phoneNumber, String visitIdNo,
                                      OnHttpParseResponse<BaseResponse> response, CompositeDisposable disposable) {
        Map<String, String> map = new HashMap<>();
        map.put("personName", personName);
        map.put("phoneNumber", phoneNumber);
        map.put("visitIdNo", visitIdNo);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).addVisitPerson(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }

    /**
     * Sends the same three fields as addVisitPerson, plus id. A HashMap keeps no order, so putting
     * id last has no effect on the request.
     */
    public static void editVisitPerson(String id, String personName, String phoneNumber, String visitIdNo,
                                       OnHttpParseResponse<BaseResponse> response, CompositeDisposable disposable) {
        Map<String, String> map = new HashMap<>();
        map.put("personName", personName);
        map.put("phoneNumber", phoneNumber);
        map.put("visitIdNo", visitIdNo);
        map.put("id", id);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).editVisitPerson(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }

    /**
     * Only the id is sent. As with add and edit, the callback receives an untyped BaseResponse.
     */
    public static void deletVisitPerson(String id,
                                        OnHttpParseResponse<BaseResponse> response, CompositeDisposable disposable) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).deletVisitPerson(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }


    /**
     * Six string fields, doctorId among them, are copied one to one into the map. None is optional
     * or skipped, so a null argument is sent as a null value.
     */
    public static void faceVisit(String contactName, String deptName, String doctorId
            , String doctorName, String hospitalName
            , String phoneNumber
            , OnHttpParseResponse<BaseResponse> response, CompositeDisposable disposable) {
        Map<String, String> map = new HashMap<>();
        map.put("contactName", contactName);
        map.put("deptName", deptName);
        map.put("doctorId", doctorId);

        map.put("doctorName", doctorName);
        map.put("hospitalName", hospitalName);
        map.put("phoneNumber", phoneNumber);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).faceVisit(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }


}
