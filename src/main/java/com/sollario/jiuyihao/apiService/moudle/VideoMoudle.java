/*
 * Static helpers for fetching video and article lists, video and article details, and
 * related-article suggestions. Each method copies its arguments into a string map under fixed keys
 * and gets the APIService from the RetrofitClient singleton with creatApiService. It then passes
 * the resulting Flowable, the caller's OnHttpParseResponse and the caller's CompositeDisposable to
 * requst. The class keeps no state between calls, and results come back only through the callback
 * the caller supplies.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.ArticleDetailBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.beans.VideoDetailBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoMoudle {

    /**
     * 视频列表
     */
    public static void videoList(String labelId, String pageNo, String isRefresh, String typeId,
                                 OnHttpParseResponse<BaseResponse<List<VideoBean>>> response, CompositeDisposable disposable) {
        // labelId is left out of the map when it is null or empty. isRefresh and pageNo are always
        // put, even when null.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(labelId)) {
            map.put("labelId", labelId);
        }
        map.put("isRefresh", isRefresh);
        map.put("pageNo", pageNo);
        // typeId "0" is not sent
        if (!"0".equals(typeId)) {
            map.put("typeId", typeId);
        }
        // creatApiService builds the service for this call only. requst receives the Flowable
        // together with the callback and the disposable, unchanged.
        Flowable<BaseResponse<List<VideoBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).videoList(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }

    /**
     * Takes the same inputs as videoList, but typeId is always put here, so a typeId of "0"
     * reaches the server as a real value instead of being dropped.
     */
    public static void articleList(String labelId, String pageNo, String isRefresh, String typeId,
                                   OnHttpParseResponse<BaseResponse<List<ArticleBean>>> response, CompositeDisposable disposable) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(labelId)) {
            map.put("labelId", labelId);
        }

        map.put("isRefresh", isRefresh);
        map.put("pageNo", pageNo);
        map.put("typeId", typeId);
        Flowable<BaseResponse<List<ArticleBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).articleList(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }


    /**
     * Sends only videoId. videoInfo and articleInfo differ only in map key, endpoint and response
     * bean.
     */
    public static void videoInfo(String videoId
            , OnHttpParseResponse<BaseResponse<VideoDetailBean>> response, CompositeDisposable disposable) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        Flowable<BaseResponse<VideoDetailBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).videoInfo(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }

    public static void articleInfo(String articleId, OnHttpParseResponse<BaseResponse<ArticleDetailBean>> response, CompositeDisposable disposable) {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", articleId);
        Flowable<BaseResponse<ArticleDetailBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).articleInfo(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }


    //相关推荐
    public static void suggestList5(String articleId, OnHttpParseResponse<BaseResponse<List<ArticleBean>>> response, CompositeDisposable disposable) {
        // Keyed by articleId and answered with the same List<ArticleBean> type that articleList
        // yields, so the same callback shape fits both.
        Map<String, String> map = new HashMap<>();
        map.put("articleId", articleId);
        Flowable<BaseResponse<List<ArticleBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).suggestList5(map);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }


}
