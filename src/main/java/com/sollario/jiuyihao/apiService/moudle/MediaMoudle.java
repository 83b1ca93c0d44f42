/*
 * Static wrappers for media-related requests: following and unfollowing authors, likes and
 * favorites on news items, author details, paged article and video lists, and browse records. Each
 * method fills a string map with its parameters, gets the APIService proxy from the RetrofitClient
 * singleton, and passes the Flowable, the caller's callback and CompositeDisposable to
 * RetrofitClient.requst. subAllMedia and unSubAllMedia are dispatchers that turn a type code into
 * a call on DoctorMoudle, HospitalMoudle or this class's own media methods. The class keeps no
 * state, so calls need no set order.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.AutherDetailBean;
import com.sollario.jiuyihao.beans.NewsAllBean;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMoudle {

    //关注媒体
    public static void subMedia(String mediaId, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        body.put("mediaId", mediaId);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).subMedia(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //取消关注媒体
    public static void unSubMedia(String mediaId, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        body.put("mediaId", mediaId);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).unSubMedia(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    public static void subAllMedia( String type, String id, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        // Maps type to a target: "0" and "3" are doctor, "1" is hospital, "2" is media. Null or ""
        // counts as "0". Any other number matches no case, so nothing is sent and response is never
        // called. A non-numeric type makes Integer.parseInt throw NumberFormatException.
        int infoType=Integer.parseInt(TextUtils.isEmpty(type)?"0":type);
        switch (infoType){
            case 0:
            case 3:
                // Type 0 and type 3 both go to DoctorMoudle, so callers cannot tell those two
                // apart by the request that results.
                DoctorMoudle.subscribeDoctor(id,response,rxManager);
                break;
            case 1:
                HospitalMoudle.subHospital(id,response,rxManager);
                break;
            case 2:
                subMedia(id,response,rxManager);
                break;
        }
    }
    public static void unSubAllMedia( String type, String id, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        // Uses the same type mapping and the same failure cases as subAllMedia, but calls the
        // unsubscribe counterparts. For example, type "1" calls
        // HospitalMoudle.unSubscribeHospital, and an unknown number such as "5" sends nothing and
        // never calls response.
        int infoType=Integer.parseInt(TextUtils.isEmpty(type)?"0":type);
        switch (infoType){
            case 0:
            case 3:
                DoctorMoudle.unSubscribeDoctor(id,response,rxManager);
                break;
            case 1:
                HospitalMoudle.unSubscribeHospital(id,response,rxManager);
                break;
            case 2:
                unSubMedia(id,response,rxManager);
                break;
        }
    }
    //点赞
    public static void voteNews(String newsId, String newsType, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        // Like, unlike, favorite and unfavorite all send the same two keys, newsId and newsType,
        // and differ only in the APIService endpoint called.
        Map<String, String> body = new HashMap<>();
        body.put("newsId", newsId);
        body.put("newsType", newsType);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).voteNews(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //取消点赞
    public static void unVoteNews(String newsId, String newsType, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        body.put("newsId", newsId);
        body.put("newsType", newsType);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).unVoteNews(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //收藏新闻
    public static void favoriteNews(String newsId, String newsType, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        body.put("newsId", newsId);
        body.put("newsType", newsType);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).favoriteNews(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //取消收藏新闻
    public static void unfavoriteNews(String newsId, String newsType, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        body.put("newsId", newsId);
        body.put("newsType", newsType);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).unfavoriteNews(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //根据id、类型、医院、还是医生
    public static void mediaInfo(String authorId, String authorType, OnHttpParseResponse<BaseResponse<AutherDetailBean>> response, CompositeDisposable rxManager){
        // Parameters come in the order authorId, authorType here, but the list methods below take
        // authorType first; mixing up the two strings would send each value under the other key.
        Map<String, String> body = new HashMap<>();
        body.put("authorId", authorId);
        body.put("authorType", authorType);
        Flowable<BaseResponse<AutherDetailBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).mediaInfo(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //根据作者Id、类型、查询机构文章列表
    public static void mediaArticleList(String authorType, String authorId,String pageNo, OnHttpParseResponse<BaseResponse<List<ArticleBean>>> response, CompositeDisposable rxManager){
        // pageNo is passed through as a string with no parsing or range check, so paging starts
        // wherever the caller decides.
        Map<String, String> body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("authorId", authorId);
        body.put("authorType", authorType);
        Flowable<BaseResponse<List<ArticleBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).mediaArticleList(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //根据作者Id、类型、查询机构视频列表
    public static void mediaVideoList(String authorType, String authorId,String pageNo, OnHttpParseResponse<BaseResponse<List<VideoBean>>> response, CompositeDisposable rxManager){
        // Same three keys and the same argument order as mediaArticleList; only the endpoint and
        // the element type of the list differ.
        Map<String, String> body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("authorId", authorId);
        body.put("authorType", authorType);
        Flowable<BaseResponse<List<VideoBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).mediaVideoList(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //根据作者Id、类型、查询机构文章和视频列表
    public static void newsList(String authorType, String authorId, String pageNo, OnHttpParseResponse<BaseResponse<List<NewsAllBean>>> response, CompositeDisposable rxManager){
        // Returns one mixed list of NewsAllBean covering both articles and videos, with the same
        // paging parameters as the two separate list calls.
        Map<String, String> body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("authorId", authorId);
        body.put("authorType", authorType);
        Flowable<BaseResponse<List<NewsAllBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).newsList(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //文章热门推荐列表
    public static void suggestNewsList(String pageNo, String isRefresh, OnHttpParseResponse<BaseResponse<List<ArticleBean>>> response, CompositeDisposable rxManager){
        // isRefresh is a string forwarded unchanged with the page number; its meaning is left to
        // the server.
        Map<String, String> body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("isRefresh", isRefresh);
        Flowable<BaseResponse<List<ArticleBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).suggestNewsList(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //视频热门推荐列表
    public static void suggestList(String pageNo, String isRefresh, OnHttpParseResponse<BaseResponse<List<VideoBean>>> response, CompositeDisposable rxManager){
        // Mirrors suggestNewsList with the same keys, but calls the suggestList endpoint and
        // returns VideoBean items.
        Map<String, String> body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("isRefresh", isRefresh);
        Flowable<BaseResponse<List<VideoBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).suggestList(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //添加一条浏览记录
    public static void newsbrowse( String oid, String type, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        // The browse record uses the keys "oid" and "type", not the newsId and newsType used by
        // the like and favorite calls.
        Map<String, String> body = new HashMap<>();
        body.put("oid", oid);
        body.put("type", type);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).newsbrowse(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }

}
