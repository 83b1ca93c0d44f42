/*
 * Static helpers for the private-chat payment flow. Two of the methods take no request fields and
 * send the payinfo and pchatpayOrder Flowables through requst with the caller's callback and
 * CompositeDisposable. pchatPayCharge instead enqueues a Retrofit call and hands back the raw body
 * text. The methods share no state.
 */
package com.sollario.jiuyihao.apiService.moudle;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.beans.SingleChatOrderBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleChatOrderMoudle {

    /**
     * Calls the payinfo endpoint, which takes no parameters, and the reply is parsed into
     * PrivateChatInfoBean.
     */
    public static void singleChatinfo(OnHttpParseResponse<BaseResponse<PrivateChatInfoBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Flowable<BaseResponse<PrivateChatInfoBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).payinfo();
        RetrofitClient.getInstance().<BaseResponse<PrivateChatInfoBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Calls pchatpayOrder with no parameters, and the result comes back as a SingleChatOrderBean.
     */
    public static void dpgpayOrder(OnHttpParseResponse<BaseResponse<SingleChatOrderBean>> onHttpParseResponse, CompositeDisposable compositeDisposable) {
        Flowable<BaseResponse<SingleChatOrderBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).pchatpayOrder();
        RetrofitClient.getInstance().<BaseResponse<SingleChatOrderBean>>requst(flowable, onHttpParseResponse, compositeDisposable);
    }

    /**
     * Works the same way as OrderMoudle.getPayCharge. The body is read as default-charset text,
     * and a null body on a non-2xx reply throws inside the try and is reported through
     * onErrorResponse. Network failures arrive in onFailure, and no CompositeDisposable takes
     * part.
     */
    public static void pchatPayCharge(String payOrderNo, OnHttpParseResponse<String> onHttpParseResponse) {
        RetrofitClient.getInstance().creatApiService(APIService.class).pchatPayCharge(payOrderNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String body = new String(response.body().bytes());
                    onHttpParseResponse.onSuccessResponse(body);
                } catch (Exception e) {
                    onHttpParseResponse.onErrorResponse(ExceptionHandle.handleException(e));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onHttpParseResponse.onErrorResponse(ExceptionHandle.handleException(t));
            }
        });
    }


}
