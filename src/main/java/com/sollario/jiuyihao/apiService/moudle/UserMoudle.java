/*
 * Static helpers for account, favourites, news-category and report requests. Most build a string
 * map, which is empty when the endpoint needs no fields, get the API interface from the
 * RetrofitClient singleton, and pass the Flowable, the caller's OnHttpParseResponse and
 * CompositeDisposable to requst. jubao instead builds a multipart map of RequestBody values: one
 * text part plus one part per selected image. No state is kept between calls.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.ChannelBarBean;
import com.sollario.jiuyihao.beans.FavoriteBean;
import com.sollario.jiuyihao.beans.FollowListBean;
import com.sollario.jiuyihao.beans.JuBaoResult;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserMoudle {
    /**
     * Sends an empty map. reportLogin, reportAccess and destroyAcount follow the same pattern with
     * their own endpoints.
     */
    public static void mySubscribe(OnHttpParseResponse<BaseResponse<FollowListBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse<FollowListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).mySubscribe(map);
        RetrofitClient.getInstance().<BaseResponse<FollowListBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Each page number is optional and arrives as text. With pageNoArticle "2" and pageNoVideo
     * null, the map holds only pageNoArticle="2".
     */
    public static void myFavorite(String pageNoArticle, String pageNoVideo, OnHttpParseResponse<BaseResponse<FavoriteBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(pageNoArticle)) {
            map.put("pageNoArticle", pageNoArticle);
        }
        if (!TextUtils.isEmpty(pageNoVideo)) {
            map.put("pageNoVideo", pageNoVideo);
        }
        Flowable<BaseResponse<FavoriteBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).myFavorite(map);
        RetrofitClient.getInstance().<BaseResponse<FavoriteBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * categoryList and myCategoryList send the same single newsType key but hit different
     * endpoints, parsing into ChannelBarBean and MyCategoryBean respectively.
     */
    public static void categoryList(String newsType, OnHttpParseResponse<BaseResponse<ChannelBarBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("newsType", newsType);
        Flowable<BaseResponse<ChannelBarBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).categoryList(map);
        RetrofitClient.getInstance().<BaseResponse<ChannelBarBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    public static void myCategoryList(String newsType, OnHttpParseResponse<BaseResponse<MyCategoryBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("newsType", newsType);
        Flowable<BaseResponse<MyCategoryBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).myCategoryList(map);
        RetrofitClient.getInstance().<BaseResponse<MyCategoryBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    public static void reportLogin(OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).reportLogin(map);
        RetrofitClient.getInstance().<BaseResponse>requst(flowable, onHttpParseResponse, compositeDisposable);

    }

    public static void reportAccess(OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).reportAccess(map);
        RetrofitClient.getInstance().<BaseResponse>requst(flowable, onHttpParseResponse, compositeDisposable);

    }

    /**
     * category and newsType are both put as given, null included.
     */
    public static void updateCategory(String category, String newsType, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("newsType", newsType);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).updateCategory(map);
        RetrofitClient.getInstance().<BaseResponse>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    public static void destroyAcount(OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).destroyAcount(map);
        RetrofitClient.getInstance().<BaseResponse>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Sends a report with optional text and images. With empty text and no images the map is
     * empty, and the request is still sent.
     */
    public static void jubao(String jubaoContent, List<LocalMedia> selectList, OnHttpParseResponse<BaseResponse<JuBaoResult>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        // A raw Map is used because the values are RequestBody parts rather than strings, and the
        // keys serve as part names.
        Map map = new HashMap();
        if (!TextUtils.isEmpty(jubaoContent)) {
            // The text goes as one part labelled application/json, holding the string exactly as
            // given.
            map.put("jubao", MultipartBody.create(MediaType.parse("application/json"), jubaoContent));
        }
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia localMedia : selectList) {
                String path;
                // Picks one file path per image. A cropped-only image uses the crop path, an
                // untouched one uses the original path, and any compressed image, cropped or not,
                // uses the compressed path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    path = localMedia.getCutPath();
                } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                    // 原图
                    path = localMedia.getPath();
                    // The original path is parsed as a Uri and resolved through
                    // HospitalMoudle.getRealPathFromUri before use. Only this branch does that
                    // conversion.
                    path = HospitalMoudle.getRealPathFromUri(App.getInstance(), Uri.parse(path));
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = localMedia.getCompressPath();
                }
                // Images whose chosen path is null or empty are skipped rather than sent as empty
                // parts.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                // The file itself becomes the part body, labelled application/octet-stream.
                RequestBody requestFile = MultipartBody.create(MediaType.parse("application/octet-stream"), file);
                // The key closes the name and appends a filename. If it is written inside
                // name="...", the part header reads name="evidenceImg";filename="a.jpg" for a file
                // a.jpg. Two files with the same name give the same key, and the later one
                // replaces the earlier in the map.
                map.put("evidenceImg\";filename=\"" + file.getName(), requestFile);
            }
        }

        Flowable<BaseResponse<JuBaoResult>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).jubao(map);
        RetrofitClient.getInstance().<BaseResponse<JuBaoResult>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }
}
