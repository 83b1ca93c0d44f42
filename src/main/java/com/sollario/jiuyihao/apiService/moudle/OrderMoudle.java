/*
 * Static helpers for order, payment and hospital-channel requests. Most methods build a string map
 * of request fields, get the API interface from the RetrofitClient singleton, and hand the
 * resulting Flowable, the caller's OnHttpParseResponse and CompositeDisposable to requst.
 * getPayCharge is different: it enqueues a Retrofit Call and reports the raw body text itself.
 * Optional fields are left out of the map when null or empty, while required fields are put as
 * given. No state is kept between calls, so the methods can run in any order, and every result
 * reaches the caller only through the callback passed in.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.OrderBean;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderMoudle {

    /**
     * Sends the fields of a booking as one map to the createOrder endpoint. The typed OrderBean
     * result or an error reaches the caller only through onHttpParseResponse.
     */
    public static void createOrder(String appointedTime, String doctorId, String ghOriPrice, String ghPrice, String hospitalId, String priceDescription,
                                   String timeBucketId, String visitIdNo, String visitName, String visitPersonId, String visitPhoneNumber,
                                   String visitType, String weekId, String visitId,
                                   OnHttpParseResponse<BaseResponse<OrderBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("appointedTime", appointedTime);
        map.put("doctorId", doctorId);
        map.put("ghOriPrice", ghOriPrice);
        map.put("ghPrice", ghPrice);
        map.put("hospitalId", hospitalId);
        // priceDescription is the only optional field here. TextUtils.isEmpty is true for both
        // null and "", so either one leaves the key out entirely, while every other value is put
        // as given, even null.
        if (!TextUtils.isEmpty(priceDescription)) {
            map.put("priceDescription", priceDescription);
        }
        map.put("timeBucketId", timeBucketId);
        map.put("visitIdNo", visitIdNo);
        map.put("visitName", visitName);
        map.put("visitPhoneNumber", visitPhoneNumber);
        map.put("visitPersonId", visitPersonId);
        map.put("visitType", visitType);
        map.put("weekId", weekId);
        // visitId is the one field sent here but not by createFreeOrder.
        map.put("visitId", visitId);
        Flowable<BaseResponse<OrderBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).createOrder(map);
        RetrofitClient.getInstance().<BaseResponse<OrderBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Builds the same map as createOrder minus visitId and sends it to the createFreeOrder
     * endpoint, with the same OrderBean callback type.
     */
    public static void createFreeOrder(String appointedTime, String doctorId, String ghOriPrice, String ghPrice, String hospitalId, String priceDescription,
                                   String timeBucketId, String visitIdNo, String visitName, String visitPersonId, String visitPhoneNumber,
                                   String visitType, String weekId,
                                   OnHttpParseResponse<BaseResponse<OrderBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("appointedTime", appointedTime);
        map.put("doctorId", doctorId);
        map.put("ghOriPrice", ghOriPrice);
        map.put("ghPrice", ghPrice);
        map.put("hospitalId", hospitalId);
        if (!TextUtils.isEmpty(priceDescription)) {
            map.put("priceDescription", priceDescription);
        }
        map.put("timeBucketId", timeBucketId);
        map.put("visitIdNo", visitIdNo);
        map.put("visitName", visitName);
        map.put("visitPhoneNumber", visitPhoneNumber);
        map.put("visitPersonId", visitPersonId);
        map.put("visitType", visitType);
        map.put("weekId", weekId);
        Flowable<BaseResponse<OrderBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).createFreeOrder(map);
        RetrofitClient.getInstance().<BaseResponse<OrderBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Fetches the pay charge for payOrderNo as raw text rather than a parsed BaseResponse. It uses
     * Retrofit's enqueue callback instead of requst, so no CompositeDisposable takes part in this
     * call.
     */
    public static void getPayCharge(String payOrderNo, OnHttpParseResponse<String> onHttpParseResponse) {
        RetrofitClient.getInstance().creatApiService(APIService.class).getPayCharge(payOrderNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // bytes() reads the whole body, and new String decodes it with the platform
                    // default charset. For a non-2xx reply Retrofit leaves body() null, so the
                    // NullPointerException lands in the catch below and is reported as an error,
                    // not a success.
                    String body = new String(response.body().bytes());
                    onHttpParseResponse.onSuccessResponse(body);
                } catch (Exception e) {
                    // Any failure while reading is converted by ExceptionHandle and sent to
                    // onErrorResponse. That includes an exception thrown by onSuccessResponse
                    // itself, in which case the caller sees both callbacks.
                    onHttpParseResponse.onErrorResponse(ExceptionHandle.handleException(e));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure is reached when no HTTP response could be obtained or processed, for
                // example a lost connection or a timeout.
                onHttpParseResponse.onErrorResponse(ExceptionHandle.handleException(t));
            }
        });
    }

    /**
     * Reports the client-side payment outcome for orderNo. The reply uses the raw BaseResponse
     * type with no data type parameter.
     */
    public static void clientPayResult(String orderNo, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).clientPayResult(map);
        RetrofitClient.getInstance().<BaseResponse>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Sends one channelId key and expects a raw BaseResponse.
     */
    public static void multichannel(String channelId, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).multichannel(map);
        RetrofitClient.getInstance().<BaseResponse>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Sends an empty map, so the request carries no fields of its own. The list comes back as
     * OrderBeanList.
     */
    public static void myOrder(OnHttpParseResponse<BaseResponse<OrderBeanList>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        HashMap<String, String> map = new HashMap<>();
        Flowable<BaseResponse<OrderBeanList>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).myOrder(map);
        RetrofitClient.getInstance().<BaseResponse<OrderBeanList>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Loads one order by orderNo, parsed as the nested type OrderBeanList.DdOrderListBean.
     */
    public static void ddOrder(String orderNo, OnHttpParseResponse<BaseResponse<OrderBeanList.DdOrderListBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Flowable<BaseResponse<OrderBeanList.DdOrderListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).ddOrder(map);
        RetrofitClient.getInstance().<BaseResponse<OrderBeanList.DdOrderListBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Requests a refund for orderNo. Only success or failure comes back, as a raw BaseResponse.
     */
    public static void orderRefund(String orderNo, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).orderRefund(map);
        RetrofitClient.getInstance().<BaseResponse>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Returns the hospital's channels as DistrictListBean entries. Unlike hospitalChanneList, it
     * never sends ddGhDisable.
     */
    public static void channelList(String hospitalId, OnHttpParseResponse<BaseResponse<List<HospitalDetailBean.DistrictListBean>>> response, CompositeDisposable compositeDisposable) {
        Map<String, String> map = new HashMap<>();
        map.put("hospitalId", hospitalId);
        Flowable<BaseResponse<List<HospitalDetailBean.DistrictListBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).channelList(map);
        RetrofitClient.getInstance().<BaseResponse<List<HospitalDetailBean.DistrictListBean>>>requst(flowable, response, compositeDisposable);
    }

    public static void hospitalChanneList(String hospitalId, String ddGhDisable, OnHttpParseResponse<BaseResponse<List<HospitalDetailBean.DistrictListBean>>> response, CompositeDisposable compositeDisposable) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospitalId", hospitalId);
        // ddGhDisable is sent only when non-empty. For example, hospitalId "12" with ddGhDisable
        // null yields a map holding just hospitalId="12".
        if (!TextUtils.isEmpty(ddGhDisable)) {
            map.put("ddGhDisable", ddGhDisable);
        }
        Flowable<BaseResponse<List<HospitalDetailBean.DistrictListBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).hospitalChanneList(map);
        RetrofitClient.getInstance().<BaseResponse<List<HospitalDetailBean.DistrictListBean>>>requst(flowable, response, compositeDisposable);
    }
}
