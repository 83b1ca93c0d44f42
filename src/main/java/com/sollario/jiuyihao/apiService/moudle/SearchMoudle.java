/*
 * Static helpers for search requests. Each packs keywords, filters and a page number into a string
 * map, gets the API interface from the RetrofitClient singleton, and passes the Flowable with the
 * caller's callback and CompositeDisposable to requst. The methods share no state and can be
 * called in any order, and results reach the caller only through the OnHttpParseResponse given.
 * The int page number becomes text with String.valueOf, so page 3 is sent as "3".
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.DiseaseListBean;
import com.sollario.jiuyihao.beans.DoctorListBean;
import com.sollario.jiuyihao.beans.GuideListBean;
import com.sollario.jiuyihao.beans.HospitalSearchListBean;
import com.sollario.jiuyihao.beans.HotWordBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMoudle {
    /**
     * Disease search. keywords is put even when null or empty, unlike the filters in
     * SearchDoctorList. diseaseList, hospitalList, guideList, articleSearch and videoSearch build
     * the same two-key map and differ only in endpoint and result type.
     */
    public static void diseaseList(String keywords, int pageNo, OnHttpParseResponse<BaseResponse<DiseaseListBean>> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("pageNo", String.valueOf(pageNo));
        Flowable<BaseResponse<DiseaseListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).diseaseList(map);
        RetrofitClient.getInstance().<BaseResponse<DiseaseListBean>>requst(flowable, response, compositeDisposable);
    }

    /**
     * Hospital search. The result is a HospitalSearchListBean wrapper rather than a plain list.
     */
    public static void hospitalList(String keywords, int pageNo, OnHttpParseResponse<BaseResponse<HospitalSearchListBean>> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("pageNo", String.valueOf(pageNo));
        Flowable<BaseResponse<HospitalSearchListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).hospitalList(map);
        RetrofitClient.getInstance().<BaseResponse<HospitalSearchListBean>>requst(flowable, response, compositeDisposable);
    }

    /**
     * Every text filter is optional and dropped when null or empty. For example, with only
     * keywords "fever" and pageNo 1, the map holds just keywords="fever" and pageNo="1".
     */
    public static void SearchDoctorList(String cityCode, String deptCd, String sortBy, String subDeptCd, String keywords, int pageNo, OnHttpParseResponse<BaseResponse<DoctorListBean>> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(sortBy)) {
            map.put("sortBy", sortBy);
        }
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            map.put("cityCode", cityCode);
        }
        if (!TextUtils.isEmpty(deptCd)) {
            map.put("deptCd", deptCd);
        }
        if (!TextUtils.isEmpty(subDeptCd)) {
            map.put("subDeptCd", subDeptCd);
        }
        // pageNo is added whatever the filters are, so a call with every filter empty still sends
        // this one key.
        map.put("pageNo", String.valueOf(pageNo));
        Flowable<BaseResponse<DoctorListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).SearchDoctorList(map);
        RetrofitClient.getInstance().<BaseResponse<DoctorListBean>>requst(flowable, response, compositeDisposable);
    }

    /**
     * Guide search. The result is wrapped in GuideListBean.
     */
    public static void guideList(String keywords, int pageNo, OnHttpParseResponse<BaseResponse<GuideListBean>> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("pageNo", String.valueOf(pageNo));
        Flowable<BaseResponse<GuideListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).guideList(map);
        RetrofitClient.getInstance().<BaseResponse<GuideListBean>>requst(flowable, response, compositeDisposable);
    }

    /**
     * Article and video search return a plain List of beans instead of a wrapper bean.
     */
    public static void articleSearch(String keywords, int pageNo, OnHttpParseResponse<BaseResponse<List<ArticleBean>>> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("pageNo", String.valueOf(pageNo));
        Flowable<BaseResponse<List<ArticleBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).articleSearch(map);
        RetrofitClient.getInstance().<BaseResponse<List<ArticleBean>>>requst(flowable, response, compositeDisposable);
    }

    public static void videoSearch(String keywords, int pageNo, OnHttpParseResponse<BaseResponse<List<VideoBean>>> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("pageNo", String.valueOf(pageNo));
        Flowable<BaseResponse<List<VideoBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).videoSearch(map);
        RetrofitClient.getInstance().<BaseResponse<List<VideoBean>>>requst(flowable, response, compositeDisposable);
    }

    /**
     * Fetches hot words for one typeId, which is put even when null or empty.
     */
    public static void hotWordsList(String typeId, OnHttpParseResponse<BaseResponse<List<HotWordBean>>> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        Flowable<BaseResponse<List<HotWordBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).hotWordsList(map);
        RetrofitClient.getInstance().<BaseResponse<List<HotWordBean>>>requst(flowable, response, compositeDisposable);
    }

    /**
     * Records a search. content and typeId are always put, but hotWordsId only when non-empty, so
     * a call with hotWordsId null sends two keys.
     */
    public static void searchRecord(String content, String hotWordsId, String typeId, OnHttpParseResponse<BaseResponse> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        if (!TextUtils.isEmpty(hotWordsId)) {
            map.put("hotWordsId", hotWordsId);
        }
        map.put("typeId", typeId);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).searchRecord(map);
        RetrofitClient.getInstance().<BaseResponse>requst(flowable, response, compositeDisposable);
    }
}
