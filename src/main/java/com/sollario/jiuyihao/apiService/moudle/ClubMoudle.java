/*
 * Wraps the club requests and the health-record requests. Most methods put their arguments into a
 * String map, create an APIService from the RetrofitClient singleton and pass the Flowable to
 * requst. requst also takes the caller's callback and CompositeDisposable, so results arrive
 * through OnHttpParseResponse. saveRecord is different: it builds a map of RequestBody parts, so
 * text fields and image files go out in one multipart upload. Some parameters are sent under other
 * field names, such as hospatlName as hospitalName and id as recordId.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.ClubInfoBean;
import com.sollario.jiuyihao.beans.ClubListBean;
import com.sollario.jiuyihao.beans.HealthBean;
import com.sollario.jiuyihao.beans.HealthyStataBean;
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

public class ClubMoudle {


    /*
     * 查询大咖列表
     * */
    public static void clubList(String cityCode, String clubType,
                                final OnHttpParseResponse<BaseResponse<ClubListBean>> mResponse,
                                CompositeDisposable compositeDisposable) {
        // Both fields are put without a check, so an empty cityCode or clubType is still sent.
        Map<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        map.put("clubType", clubType);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<ClubListBean>> flower = apiService.clubList(map);
        RetrofitClient.getInstance().requst(flower, mResponse, compositeDisposable);
    }

    /**
     * 查询大咖信息
     */
    public static void clubInfo(String clubId,
                                final OnHttpParseResponse<BaseResponse<ClubInfoBean>> mResponse,
                                CompositeDisposable compositeDisposable) {
        // clubInfo and clubHome send the same clubId map but call different endpoints. Both return
        // a ClubInfoBean.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<ClubInfoBean>> flower = apiService.clubInfo(map);
        RetrofitClient.getInstance().requst(flower, mResponse, compositeDisposable);
    }

    /**
     * 查询【大咖、专家】首页
     */
    public static void clubHome(String clubId,
                                final OnHttpParseResponse<BaseResponse<ClubInfoBean>> mResponse,
                                CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<ClubInfoBean>> flower = apiService.clubHome(map);
        RetrofitClient.getInstance().requst(flower, mResponse, compositeDisposable);
    }

    /**
     * 开始预约
     */
    public static void appointCallback(String clubId, String timeValue,
                          final OnHttpParseResponse<BaseResponse> mResponse, CompositeDisposable compositeDisposable) {
        // The chosen time value goes out with the club id, exactly as the caller passed it.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("timeValue", timeValue);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse> flowable = apiService.appointCallback(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }


    /**
     * 得到健康记录列表
     */
    public static void recordList(final OnHttpParseResponse<BaseResponse<List<HealthBean>>> mResponse, CompositeDisposable compositeDisposable) {
        // The map stays empty, so the request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<List<HealthBean>>> flowable = apiService.recordList(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }

    /**
     * 保存健康记录
     */
    public static void saveRecord(String hospatlName, String id, String typeCode, List<LocalMedia> pics, String visitDate, final OnHttpParseResponse<BaseResponse<HealthyStataBean>> mResponse, CompositeDisposable compositeDisposable) {
        // Every value is wrapped as a RequestBody, so the text fields and the image files share
        // one multipart map.
        Map<String, RequestBody> map = new HashMap<>();

        // The text parts are always created. Only id is optional.
        RequestBody hospatlNameBody = MultipartBody.create(MediaType.parse("multipart/form-data"), hospatlName);
        RequestBody idBody = null;
        // A record with no id leaves the id part out of the request, and the id part is included
        // only when one is given.
        if(!TextUtils.isEmpty(id)) {
            idBody = MultipartBody.create(MediaType.parse("multipart/form-data"), id);
        }
        RequestBody typeCodeBody = MultipartBody.create(MediaType.parse("multipart/form-data"), typeCode);
        RequestBody visitDateBody = MultipartBody.create(MediaType.parse("multipart/form-data"), visitDate);


        map.put("hospitalName", hospatlNameBody);
        if(idBody != null) {
            map.put("id", idBody);
        }
        map.put("typeCode", typeCodeBody);
        map.put("visitDate", visitDateBody);

        // Each LocalMedia must have a compressed path, because the original file is never read
        // here. A compressed file that no longer exists is skipped, and nothing reports the skip.
        for (LocalMedia file : pics) {
            File f = new File(file.getCompressPath());
            if (f.exists()) {
                // create RequestBody instance from file
                RequestBody requestFile = MultipartBody.create(MediaType.parse("multipart/form-data"), f);
                // The key holds the part name together with a filename. The part header then reads
                // name="imgList";filename="<name>", and the server sees a file upload. Two images
                // with the same file name give the same key, so only the last one is kept.
                map.put("imgList\";filename=\"" + f.getName(), requestFile);
            }
        }


        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<HealthyStataBean>> flowable = apiService.saveRecord(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }

    /**
     * 获得健康记录详情
     */
    public static void record(String id, final OnHttpParseResponse<BaseResponse<HealthyStataBean>> mResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // The parameter id is sent as recordId.
        map.put("recordId", id);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse<HealthyStataBean>> flowable = apiService.record(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }

    /**
     * 删除健康记录
     */
    public static void deleteRecord(String id, final OnHttpParseResponse<BaseResponse> mResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // Deletion also sends id as recordId, so it takes the same identifier that record() uses.
        map.put("recordId", id);
        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse> flowable = apiService.deleteRecord(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }

    /**
     * 删除健康记录图片
     */
    public static void deleteRecordImg(String recordId, String id, String url, final OnHttpParseResponse<BaseResponse> mResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        // recordId, the image id and the url together select one image to remove from the record.
        map.put("recordId", recordId);
        map.put("id", id);
        map.put("url", url);

        APIService apiService = RetrofitClient.getInstance().creatApiService(APIService.class);
        Flowable<BaseResponse> flowable = apiService.deleteRecordImg(map);
        RetrofitClient.getInstance().requst(flowable, mResponse, compositeDisposable);
    }
}
