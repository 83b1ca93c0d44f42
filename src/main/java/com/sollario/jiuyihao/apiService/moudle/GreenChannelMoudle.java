/*
 * Sends one request to the grnchl endpoint. The request is a map of five text fields taken from
 * the arguments, and the map is handed to RetrofitClient.requst with the caller's callback and
 * CompositeDisposable. No field on the reply is typed.
 */
package com.sollario.jiuyihao.apiService.moudle;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

public class GreenChannelMoudle {

    public static void grnchl(String cityCode, String cityName, String phoneNumberNo, String serviceTypeId,
                              String visitName, OnHttpParseResponse<BaseResponse> onHttpParseResponse,
                              CompositeDisposable mCom) {
        Map<String, String> map = new HashMap<>();
        map.put("cityCode",cityCode);
        map.put("cityName",cityName);
        // Keys do not follow the parameter names: phoneNumberNo goes out as "phoneNumber" and
        // serviceTypeId as "seviceTypeId", spelled as written here. All five values are put even
        // when null.
        map.put("phoneNumber",phoneNumberNo);
        map.put("seviceTypeId",serviceTypeId);
        map.put("visitName",visitName);
        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).grnchl(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }
}
