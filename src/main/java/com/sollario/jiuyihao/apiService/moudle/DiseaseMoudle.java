/*
 * Requests disease-related data: a disease's detail and brief, its recommended doctors, hospitals
 * and guides, and the detail of a check indicator or a symptom. Each method puts its id, and for
 * three methods a name, into a new map. It then calls the matching APIService method through the
 * RetrofitClient singleton and passes the Flowable, the typed callback and the caller's
 * CompositeDisposable to requst. The id's key depends on the method: diseaseId for the disease
 * calls, checkId for diseaseCheck and symptomId for diseaseSymptom.
 */
package com.sollario.jiuyihao.apiService.moudle;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.CheckDetailBean;
import com.sollario.jiuyihao.beans.DiseaseDetailBean;
import com.sollario.jiuyihao.beans.DiseaseGuideListBean;
import com.sollario.jiuyihao.beans.DiseaseHospitalListBean;
import com.sollario.jiuyihao.beans.RecommnedDoctorList;
import com.sollario.jiuyihao.beans.SymptomDetailBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class DiseaseMoudle {

    //病种详情
    public static void disease(String id, OnHttpParseResponse<BaseResponse<DiseaseDetailBean>> l, CompositeDisposable compositeDisposable){

        Map<String, String> params = new HashMap<>();
        params.put("diseaseId",id);

        Flowable<BaseResponse<DiseaseDetailBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).disease(params);
        RetrofitClient.getInstance().requst(flowable,l,compositeDisposable);
    }

    //病种简介
    public static void diseaseBrief(String id, OnHttpParseResponse<BaseResponse<DiseaseDetailBean>> l, CompositeDisposable compositeDisposable){

        Map<String, String> params = new HashMap<>();
        params.put("diseaseId",id);

        Flowable<BaseResponse<DiseaseDetailBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).diseaseBrief(params);
        RetrofitClient.getInstance().requst(flowable,l,compositeDisposable);
    }

    //推荐医生
    public static void diseaseDoctorList(String id, String type, OnHttpParseResponse<BaseResponse<RecommnedDoctorList>> l, CompositeDisposable compositeDisposable){

        Map<String, String> params = new HashMap<>();
        params.put("diseaseId",id);
        params.put("diseaseName",type);

        Flowable<BaseResponse<RecommnedDoctorList>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).diseaseDoctorList(params);
        RetrofitClient.getInstance().requst(flowable,l,compositeDisposable);
    }

    //病种医院
    public static void diseaseHospitalList(String id, String type, OnHttpParseResponse<BaseResponse<DiseaseHospitalListBean>> l, CompositeDisposable compositeDisposable){

        Map<String, String> params = new HashMap<>();
        params.put("diseaseId",id);
        params.put("diseaseName",type);

        Flowable<BaseResponse<DiseaseHospitalListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).diseaseHospitalList(params);
        RetrofitClient.getInstance().requst(flowable,l,compositeDisposable);
    }

    //病种指南列表
    public static void diseaseguideList(String id, String type, OnHttpParseResponse<BaseResponse<DiseaseGuideListBean>> l, CompositeDisposable compositeDisposable){

        Map<String, String> params = new HashMap<>();
        params.put("diseaseId",id);
        params.put("diseaseName",type);

        Flowable<BaseResponse<DiseaseGuideListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).diseaseguideList(params);
        RetrofitClient.getInstance().requst(flowable,l,compositeDisposable);
    }

    //检查检验指标详情
    public static void diseaseCheck(String id, OnHttpParseResponse<BaseResponse<CheckDetailBean>> l, CompositeDisposable compositeDisposable){

        Map<String, String> params = new HashMap<>();
        // The key is checkId rather than diseaseId, so the id passed here is for a check item, not
        // a disease.
        params.put("checkId",id);

        Flowable<BaseResponse<CheckDetailBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).diseaseCheck(params);
        RetrofitClient.getInstance().requst(flowable,l,compositeDisposable);
    }

    //症状详情
    public static void diseaseSymptom(String id, OnHttpParseResponse<BaseResponse<SymptomDetailBean>> l, CompositeDisposable compositeDisposable){

        Map<String, String> params = new HashMap<>();
        // The key is symptomId, so the id passed here is matched on the server as a symptom, not a
        // disease.
        params.put("symptomId",id);

        Flowable<BaseResponse<SymptomDetailBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).diseaseSymptom(params);
        RetrofitClient.getInstance().requst(flowable,l,compositeDisposable);
    }
}
