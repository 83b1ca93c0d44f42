/*
 * Static helpers that send group-order and payment requests. Most of them build a string parameter
 * map, get the APIService proxy from the RetrofitClient singleton, and hand the resulting Flowable
 * to RetrofitClient.requst with the caller's callback and CompositeDisposable. payCharge instead
 * enqueues a Retrofit Call and reports the raw response text through the same callback type. The
 * two pay-result methods share the publicKey field, which encrypts the order text before it is
 * sent. The class holds no other state, so its calls need no order among themselves.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.DpgOrderBean;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.beans.OrderListBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;
import com.sollario.jiuyihao.util.EncryptUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupOrderMoudle {

    /**
     * Key text handed to EncryptUtil.encryptCode by both pay-result methods; nothing else here
     * reads it.
     */
    private static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqvG32jmESYpFWRW5VO0rfeUfj5uF0moohQ9tAQ4TAho8EnX1pMbqT2V3QUBn++HPQ9wSlpNdwux6YxYxoeJ+i8KbnJox1ff14zb5Xf8TcsqwDrQDtMKMI9qyjxlSH1KOnMFhHuJYR0y2LajIX7uN/W3dWer5DfVL0W/mW1xxf06WZVlbZYZD8W3l93G5HNToMiUFd17WWsJtRLH0CPyvJLb1mg2ynRasTbzTMpcY3Sn9PS67t5Tfsh+3bMoF8rxirhnSG04drnP0lJNN/ORpgmze9gYkfUkbIrvHS+ruLL/vVfERpgFvGqHuoIWjFlvlFhk5Rfwdp5huqfFRxdmEBQIDAQAB";

    /**
     * The gid entry is added only when non-empty, while doctorId is always put, even when null,
     * since HashMap accepts null values.
     */
    public static void subMedia(String gid, String doctorId , OnHttpParseResponse<BaseResponse<GroupOrderInfoBean>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        if(!TextUtils.isEmpty(gid)){
            mData.put("gid", gid);
        }
        mData.put("doctorId", doctorId);
        // Building the Flowable sends nothing by itself; the request is handed to requst together
        // with the callback and the disposable container.
        Flowable<BaseResponse<GroupOrderInfoBean>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .groupinfo(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Builds the same gid/doctorId map as subMedia but targets dpgpayOrder and yields a
     * DpgOrderBean.
     */
    public static void dpgpayOrder(String gid, String doctorId , OnHttpParseResponse<BaseResponse<DpgOrderBean>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        if(!TextUtils.isEmpty(gid)){
            mData.put("gid", gid);
        }
        mData.put("doctorId", doctorId);
        Flowable<BaseResponse<DpgOrderBean>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .dpgpayOrder(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Sends no parameters; the list comes back wrapped in BaseResponse.
     */
    public static void orderlist(OnHttpParseResponse<BaseResponse<List<OrderListBean>>> onHttpParseResponse, CompositeDisposable compositeDisposable){
        Flowable<BaseResponse<List<OrderListBean>>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .orderlist();

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Uses Retrofit's enqueue rather than the Flowable path, so no CompositeDisposable tracks this
     * call, and the caller receives the body as an unparsed String.
     */
    public static void payCharge(String jsonObject, OnHttpParseResponse<String> onHttpParseResponse){
        RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .payCharge(jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // response.body() is null for a non-2xx reply, so that NullPointerException
                    // and any read failure both end in the catch and reach onErrorResponse.
                    String result = new String(response.body().bytes());
                    onHttpParseResponse.onSuccessResponse(result);
                } catch (Exception e) {

                    onHttpParseResponse.onErrorResponse(ExceptionHandle.handleException(e));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Call and network failures pass through ExceptionHandle.handleException before
                // reaching onErrorResponse.
                onHttpParseResponse.onErrorResponse(ExceptionHandle.handleException(t));
            }
        });

    }

    /**
     * orderInfo is encrypted with publicKey and sent as the single orderVerify entry;
     * pchatpayPayResultGroup does the same against a different endpoint.
     */
    public static void clientPayResultGroup(String orderInfo, OnHttpParseResponse<BaseResponse<Boolean>> onHttpParseResponse,CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("orderVerify", EncryptUtil.encryptCode(orderInfo, publicKey));

        Flowable<BaseResponse<Boolean>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .clientPayResultGroup(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    public static void pchatpayPayResultGroup(String orderInfo, OnHttpParseResponse<BaseResponse<Boolean>> onHttpParseResponse,CompositeDisposable compositeDisposable){
        Map<String, String> mData = new HashMap<>();
        mData.put("orderVerify", EncryptUtil.encryptCode(orderInfo, publicKey));

        Flowable<BaseResponse<Boolean>> flowable = RetrofitClient.getInstance()
                .creatApiService(APIService.class)
                .pchatpayPayResultGroup(mData);

        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, compositeDisposable);
    }

}
