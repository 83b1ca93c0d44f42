/*
 * Static request helpers for hospital data. Each method packs its arguments into a parameter map
 * or passes one id directly, obtains the APIService proxy from the RetrofitClient singleton, and
 * hands the Flowable, the caller's callback and the CompositeDisposable to RetrofitClient.requst.
 * nearShopUpload differs: it builds multipart RequestBody parts, adding one part per image file
 * and picking each path from the LocalMedia's crop and compression state. getRealPathFromUri turns
 * image paths that arrive as content URIs into file paths, and falls back to
 * getFilePathForNonMediaUri when the media-column query yields nothing. The class keeps no fields,
 * so its methods can be called in any order.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.AreaBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.DeptBean;
import com.sollario.jiuyihao.beans.HosDocBean;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.HospitalImgBean;
import com.sollario.jiuyihao.beans.HospitalListBean;
import com.sollario.jiuyihao.beans.HospitalRankListBean;
import com.sollario.jiuyihao.beans.MerchantBean;
import com.sollario.jiuyihao.beans.TipsListBean;
import com.sollario.jiuyihao.beans.VisitBean;
import com.sollario.jiuyihao.beans.VisitDetailBean;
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

public class HospitalMoudle {
    /**
     * Sends dataName as the only parameter and expects a list of BasicDataBean back.
     */
    public static void baseDataGet(String dataName, OnHttpParseResponse<BaseResponse<List<BasicDataBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("dataName", dataName);
        Flowable<BaseResponse<List<BasicDataBean>>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .baseDataGet(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Uses the same one-key dataName map as baseDataGet, but sends it to areacityGet and reads the
     * reply as AreaBean items.
     */
    public static void AreaDateGet(String dataName, OnHttpParseResponse<BaseResponse<List<AreaBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("dataName", dataName);
        Flowable<BaseResponse<List<AreaBean>>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .areacityGet(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * deptId is put even when null or empty; the reply is one HospitalRankListBean rather than a
     * list.
     */
    public static void getHospitalList(String deptId, OnHttpParseResponse<BaseResponse<HospitalRankListBean>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("deptId", deptId);
        Flowable<BaseResponse<HospitalRankListBean>> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .getHospitalList(mData);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Passes hospitalId straight to getHospitalDetail instead of wrapping it in a map.
     */
    public static void getHospitalDetail(String hospitalId, OnHttpParseResponse<BaseResponse<HospitalDetailBean>> onHttpParseResponse, CompositeDisposable compositeDisposable){

        Flowable<BaseResponse<HospitalDetailBean>> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .getHospitalDetail(hospitalId);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Four entries are always put (cityCode, pageNo, sortBy, typeCode), while keywords, latitude,
     * longitude, unitClass and classesId are added only when non-empty. For example, keywords ""
     * and latitude null, with every other argument set, give a map without keywords or latitude.
     */
    public static void searchHospitalDetail(String unitClass,
                                            String classesId,
                                            String cityCode,
                                            String keywords,
                                            String latitude,
                                            String longitude,
                                            String pageNo,
                                            String sortBy,
                                            String typeCode,
                                            OnHttpParseResponse<BaseResponse<HospitalListBean>> onHttpParseResponse, CompositeDisposable compositeDisposable){

        Map<String, String> mData = new HashMap<>();
        mData.put("cityCode",cityCode);
        if(!TextUtils.isEmpty(keywords)){
            mData.put("keywords",keywords);
        }        if(!TextUtils.isEmpty(latitude)){
            mData.put("latitude",latitude);
        }        if(!TextUtils.isEmpty(longitude)){
            mData.put("longitude",longitude);
        }        if(!TextUtils.isEmpty(unitClass)){
            // unitClass goes out under the key classId and classesId under subClassId, so the
            // argument names differ from the wire keys.
            mData.put("classId",unitClass);
        }        if(!TextUtils.isEmpty(classesId)){
            mData.put("subClassId",classesId);
        }
        mData.put("pageNo",pageNo);
        mData.put("sortBy",sortBy);
        mData.put("typeCode",typeCode);


        Flowable<BaseResponse<HospitalListBean>> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .searchHospitalDetail(mData);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);

    }

    /**
     * Both cityCode and hospitalId go in unconditionally, null included.
     */
    public static void getHospitalTips(String cityCode,String hospitalId, OnHttpParseResponse<BaseResponse<List<TipsListBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("cityCode", cityCode);
        mData.put("hospitalId", hospitalId);
        Flowable<BaseResponse<List<TipsListBean>>> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .getHospitalTips(mData);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }
    /**
     * Sends only hospitalId and gets back a list of HospitalImgBean.
     */
    public static void getHospitalPhtos(String hospitalId, OnHttpParseResponse<BaseResponse<List<HospitalImgBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("hospitalId",hospitalId);

        Flowable<BaseResponse<List<HospitalImgBean>>> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .getHospitalPhtos(mData);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }


    public static void getHospitalVisiType(String hospitalId, OnHttpParseResponse<BaseResponse<List<VisitBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable) {

        Map<String, String> mData = new HashMap<>();

        mData.put("hospitalId", hospitalId);

        Flowable<BaseResponse<List<VisitBean>>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .getHospitalVisiType(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * All three filters go in unconditionally, so a null weekId is still put into the map as null
     * rather than left out.
     */
    public static void getHospitalVisiList(String hospitalId, String visitTypeId, String weekId, OnHttpParseResponse<BaseResponse<List<VisitDetailBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> mData = new HashMap<>();
        mData.put("hospitalId", hospitalId);
        mData.put("visitTypeId", visitTypeId);
        mData.put("weekId", weekId);

        Flowable<BaseResponse<List<VisitDetailBean>>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .getHospitalVisiList(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }


    /**
     * Uses the raw BaseResponse type, so the caller gets no typed payload; unSubscribeHospital
     * mirrors it with the same one-key map.
     */
    public static void subHospital(String hospitalId, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("hospitalId",hospitalId);

        Flowable<BaseResponse> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .subscribeHospital(mData);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }
    public static void unSubscribeHospital(String hospitalId, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("hospitalId",hospitalId);

        Flowable<BaseResponse> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .unSubscribeHospital(mData);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);

    }

    /**
     * Sends hospitalId alone and returns the department list as DeptBean items.
     */
    public static void deptList(String hospitalId, OnHttpParseResponse<BaseResponse<List<DeptBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("hospitalId",hospitalId);

        Flowable<BaseResponse<List<DeptBean>>> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .deptList(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * hospitalId, cityCode and shopClass are all put unconditionally into the map sent to
     * nearServ.
     */
    public static void nearServ(String hospitalId, String cityCode,String shopClass , OnHttpParseResponse<BaseResponse<List<MerchantBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("hospitalId",hospitalId);
        mData.put("cityCode",cityCode);
        mData.put("shopClass",shopClass);

        Flowable<BaseResponse<List<MerchantBean>>> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .nearServ(mData);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }


    /**
     * Text fields and images travel in one map keyed by part name, and the service receives that
     * map in a single nearShopUpload call after every image has been wrapped.
     */
    public static void nearShopUpload(
            String address,
            String cityCode,
            String hospitalId,
            List<LocalMedia> mediaList,
            String name,
            String phoneNumberText,
            String shopClass ,
            OnHttpParseResponse<BaseResponse> onHttpParseResponse,
            CompositeDisposable compositeDisposable){
        Map<String, RequestBody> params = new HashMap<>();

        // MultipartBody.create resolves to the static RequestBody.create that MultipartBody
        // inherits, so each value is a plain body that holds the string with the
        // multipart/form-data media type.
        RequestBody reqAddress = MultipartBody.create(MediaType.parse("multipart/form-data"), address);
        RequestBody reqCityCode = MultipartBody.create(MediaType.parse("multipart/form-data"), cityCode);
        RequestBody reqShopClass = MultipartBody.create(MediaType.parse("multipart/form-data"), shopClass);
        RequestBody reqName = MultipartBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody reqHospitalId = MultipartBody.create(MediaType.parse("multipart/form-data"), hospitalId);
        RequestBody reqphoneNumberText = MultipartBody.create(MediaType.parse("multipart/form-data"), phoneNumberText);

        params.put("address",reqAddress);
        params.put("cityCode",reqCityCode);
        params.put("hospitalId",reqHospitalId);
        params.put("name",reqName);
        params.put("phoneNumberText",reqphoneNumberText);
        params.put("shopClass",reqShopClass);

        // Each image picks its path as follows. A cropped image that is not compressed uses the
        // crop output. An image that is neither cropped nor compressed uses its original path
        // after URI resolution. Any compressed image uses the compressed file, cropped or not. So
        // an item with isCut true and isCompressed true goes to getCompressPath.
        for (LocalMedia item : mediaList) {
            String path;
            if (item.isCut() && !item.isCompressed()) {
                path = item.getCutPath();
            } else if (!item.isCut() && !item.isCompressed()) {
                // the original path may be a content:// uri; resolve it to a file path
                path = item.getPath();
                path = getRealPathFromUri(App.getInstance(), Uri.parse(path));
            } else {
                path = item.getCompressPath();
            }
            // An image whose path resolves to empty, such as a content URI whose provider has no
            // DATA column, is left out, and the loop goes on with the rest.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            // Two images whose files share a name produce the same map key, so the later one
            // replaces the earlier.
            File file = new File(path);
            // The body refers to the file rather than to its bytes; OkHttp reads the file when the
            // request is written.
            RequestBody req = MultipartBody.create(MediaType.parse("multipart/form-data"), file);
            // the part name carries the file name so the server sees it as a file upload
            params.put("imgList\";filename=\"" + file.getName(), req);
        }

        // The request is sent once, after the loop, so an empty mediaList still uploads the six
        // text parts.
        Flowable<BaseResponse> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .nearShopUpload(params);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);

    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        String filePath = "";
        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Asks only for the DATA column; getColumnIndexOrThrow below throws
            // IllegalArgumentException if the provider lacks it, and nothing here catches that.
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                // Only the first row is read; an empty cursor leaves filePath as "".
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                // Closing here, before the fallback, keeps the first cursor from staying open
                // while the second query runs.
                cursor.close();
            }
            // fall back to a query without projection when the media query gave no path
            if (TextUtils.isEmpty(filePath)) {
                // This also runs when the query returned a null cursor, since filePath is then
                // still "".
                filePath = getFilePathForNonMediaUri(context, uri);
            }
        }
        return filePath;
    }

    /**
     * Queries every column but still reads only DATA. A provider without that column gives an
     * empty string.
     */
    private static String getFilePathForNonMediaUri(Context context, Uri uri) {
        String filePath = "";
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndex reports a missing column as -1 instead of throwing, which lets
                // this fallback return "" without an exception.
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index >= 0) {
                    filePath = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return filePath;
    }

    /**
     * 关联医院挂号－专家列表
     */
    public static void ghDoctorList(
            String pageNo ,
       String deptId ,
      String hospitalId ,
      String keywords ,
                                    OnHttpParseResponse<BaseResponse<List<HosDocBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        // All four entries go in unconditionally, so an empty keywords is still put, unlike
        // searchHospitalDetail, which drops it.
        Map<String, String> mData = new HashMap<>();
        mData.put("deptId",deptId);
        mData.put("hospitalId",hospitalId);
        mData.put("keywords",keywords);
        mData.put("pageNo",pageNo);

        Flowable<BaseResponse<List<HosDocBean>>> flowable= RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .ghDoctorList(mData);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);

    }
}
