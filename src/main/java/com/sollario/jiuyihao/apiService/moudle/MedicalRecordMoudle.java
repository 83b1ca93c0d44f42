/*
 * Calls the medical-record endpoints to list the user's records, fetch one record, save a new
 * record with text, images and files, and delete a record. Saving builds a multipart body by hand;
 * each image is resolved to the cropped, original or compressed path depending on its LocalMedia
 * flags. All four methods hand the resulting Flowable and the caller's callback and
 * CompositeDisposable to RetrofitClient.requst.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.em.bingli.bean.MedicalRecordData;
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

public class MedicalRecordMoudle {
    public static void myMedicalRecordList(OnHttpParseResponse<BaseResponse<List<MedicalRecordData>>> response, CompositeDisposable rxManager){

        // This endpoint takes no parameters.
        Flowable<BaseResponse<List<MedicalRecordData>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).myMedicalRecordList();
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    /**
     * Takes id first and allowUidList second; both go into the map exactly as given.
     */
    public static void myMedicalRecord(String id,String allowUidList,OnHttpParseResponse<BaseResponse<MedicalRecordData>> response, CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        body.put("allowUidList", allowUidList );
        body.put("id", id);

        Flowable<BaseResponse<MedicalRecordData>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).myMedicalRecord(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //保存病例
    public static void saveMedicalRecord( String textData,List<LocalMedia> images,List<String> files,OnHttpParseResponse<BaseResponse<MedicalRecordData>> response, CompositeDisposable rxManager){
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The JSON text is attached only when non-empty, as part "record" with filename "textData"
        // and type application/json.
        if(!TextUtils.isEmpty(textData)) {
            builder.addPart(MultipartBody.Part.createFormData("record", "textData", MultipartBody.create(MediaType.parse("application/json"), textData)));
        }
        if(images!=null&&images.size()>0){
            for (LocalMedia image : images) {
                String path="";
                // Cropped but not compressed uses the crop path; untouched resolves
                // image.getPath() through HospitalMoudle.getRealPathFromUri; any compressed image,
                // for example isCut=true and isCompressed=true, uses the compress path.
                if (image.isCut() && !image.isCompressed()) {
                    // 裁剪过
                    path = image.getCutPath();
                } else if (!image.isCut() && !image.isCompressed()) {
                    // 原图
                    String realPathFromUri = HospitalMoudle.getRealPathFromUri(App.getInstance(), Uri.parse(image.getPath()));
                    path = realPathFromUri;
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = image.getCompressPath();
                }
                LogUtils.eTag("filepath",path);
                // An image whose path comes out empty is skipped, so it is left out of the upload
                // without any report.
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // Every image is added as another part under the same name "imgs", so the server
                // receives them as a repeated field.
                builder.addPart(MultipartBody.Part.createFormData("imgs", file.getName(), requestFile));
            }
        }
        if(files!=null&&files.size()>0){
            for (String filepath : files) {
                File file = new File(filepath);
                // Attachment paths that do not exist are skipped without a report, and each
                // remaining file is added as another part under "files".
                if(file.exists()){
                    RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    builder.addPart(MultipartBody.Part.createFormData("files", file.getName(), requestFile));
                }
            }
        }
        // OkHttp's build() throws IllegalStateException when no part was added, so at least
        // non-empty text, one image or one existing file is required.
        MultipartBody body = builder.build();
        Flowable<BaseResponse<MedicalRecordData>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).saveMedicalRecord(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);

    }
    public static void deleMedicalRecord(String id,OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        // A record is deleted by its id alone.
        body.put("id", id);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).deleMedicalRecord(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
}
