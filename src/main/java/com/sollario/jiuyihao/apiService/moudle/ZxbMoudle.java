/*
 * Static request helpers for the scan flow: resolving a scanned url into a ZxbScanDetailBean, and
 * fetching group chats and doctors for a list of parameter ids. zxbScan serialises its single
 * field into a JSON body. The two list calls pass their arguments straight to APIService instead
 * of building a map. All three end with RetrofitClient.requst, using the caller's callback and
 * CompositeDisposable.
 */
package com.sollario.jiuyihao.apiService.moudle;

import com.blankj.utilcode.util.GsonUtils;
import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.beans.ZxbScanDetailBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;
import com.sollario.jiuyihao.http.RetrofitUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZxbMoudle {

    public static void zxbScan(String url,
                               OnHttpParseResponse<BaseResponse<ZxbScanDetailBean>> response, CompositeDisposable disposable) {
        // The raw map is serialised with GsonUtils and wrapped by RetrofitUtil.createJsonRequest.
        // As a result, the url travels as a JSON object with one "url" key, not as the string map
        // the other helpers send.
        Map map = new HashMap();
        map.put("url", url);
        Flowable<BaseResponse<ZxbScanDetailBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).zxbScan(RetrofitUtil.createJsonRequest(GsonUtils.toJson(map)));
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }


    /**
     * paramIds, keyword and pageNo go to APIService as separate arguments. BagDispenserActivity
     * calls this with an empty keyword and pageNo 0.
     */
    public static void zxbGrouplist(List<Integer> paramIds, String keyword, int pageNo,
                                    OnHttpParseResponse<BaseResponse<List<GroupChatBean>>> response, CompositeDisposable disposable) {
        Flowable<BaseResponse<List<GroupChatBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).zxbGrouplist(paramIds, keyword, pageNo);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }

    /**
     * Uses the same argument pattern as zxbGrouplist and is answered with DoctorInfoBean items.
     */
    public static void zxbDddoctorlist(List<Integer> paramIds, String keyword, int pageNo,
                                       OnHttpParseResponse<BaseResponse<List<DoctorInfoBean>>> response, CompositeDisposable disposable) {
        Flowable<BaseResponse<List<DoctorInfoBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).zxbDddoctorlist(paramIds, keyword, pageNo);
        RetrofitClient.getInstance().requst(flowable, response, disposable);
    }
}
