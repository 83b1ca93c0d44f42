/*
 * Static helpers for group-chat backend calls, each building one request and passing the resulting
 * Flowable, the caller's OnHttpParseResponse and CompositeDisposable to RetrofitClient.requst.
 * Three of them send a JSON body made with GsonUtils.toJson and RetrofitUtil.createJsonRequest;
 * servicelist sends nothing; the rest send a String-to-String map. The class has no fields, so
 * calls share no state and may run in any order. The callback's BaseResponse type argument sets
 * which bean each reply is read as.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.AdInfoBean;
import com.sollario.jiuyihao.beans.ChainListBean;
import com.sollario.jiuyihao.beans.DoctorSaneerBean;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.beans.GroupToolBarBean;
import com.sollario.jiuyihao.beans.HospitalServerBean;
import com.sollario.jiuyihao.beans.HospitalServerListBean;
import com.sollario.jiuyihao.beans.ReportGroupBean;
import com.sollario.jiuyihao.beans.RequstGroupChatBean;
import com.sollario.jiuyihao.em.group.bean.EaseLoaclUser;
import com.sollario.jiuyihao.em.group.bean.GroupGhChannelInfo;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;
import com.sollario.jiuyihao.http.RetrofitUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatMoudle {

    public static void chatGroupList(RequstGroupChatBean requstGroupChatBean,OnHttpParseResponse<BaseResponse<List<GroupChatBean>>> onHttpParseResponse,
                                     CompositeDisposable mCompositeDisposable) {
        // Every field of RequstGroupChatBean that Gson writes becomes part of the JSON body, so
        // changes to that bean change the request.
        Flowable<BaseResponse<List<GroupChatBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .chatGroupList(RetrofitUtil.createJsonRequest(GsonUtils.toJson(requstGroupChatBean)));
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, mCompositeDisposable);
    }

    public static void recdocgrplist(String groupId,OnHttpParseResponse<BaseResponse<List<GroupChatBean>>> onHttpParseResponse,
                                     CompositeDisposable mCom){
        Map<String, String> map = new HashMap<>();
        // groupId is optional: when it is null or empty the map stays empty and recdocgrplist is
        // called with no parameters.
        if (!TextUtils.isEmpty(groupId)){
            map.put("groupId",groupId);
        }
        Flowable<BaseResponse<List<GroupChatBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .recdocgrplist(map);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, mCom);
    }

    public static void rptuserjoin(ReportGroupBean reportGroupBean,OnHttpParseResponse<BaseResponse> response,
                                   CompositeDisposable mCom){
        // The ReportGroupBean is sent as a JSON body, and the reply is an untyped BaseResponse
        // with no bean.
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .rptuserjoin(RetrofitUtil.createJsonRequest(GsonUtils.toJson(reportGroupBean)));
        RetrofitClient.getInstance().requst(flowable, response, mCom);
    }

    /**
     *  导医助手 导医
     */
    public static void dpGuDotor(String doctorId, int pageNo,
                                          OnHttpParseResponse<BaseResponse<DoctorSaneerBean>> onHttpParseResponse,
                                          CompositeDisposable mCom){
        Map<String, String> map = new HashMap<>();
        // pageNo is sent only together with a non-empty doctorId. For example, doctorId "" with
        // pageNo 3 sends an empty map, and no page number goes out.
        if (!TextUtils.isEmpty(doctorId)){
            map.put("doctorId",doctorId);
            map.put("pageNo",String.valueOf(pageNo));
        }
        Flowable<BaseResponse<DoctorSaneerBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .dpGuDotor(map);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, mCom);
    }

    /**
     * 群详情
     */
    public static void ghchannelinfo(String groupId,
                                         OnHttpParseResponse<BaseResponse<GroupGhChannelInfo>> onHttpParseResponse,
                                         CompositeDisposable mComDis){
        Map<String, String> map = new HashMap<>();
        // Sends groupId and reads a GroupGhChannelInfo.
        map.put("groupId",groupId);
        Flowable<BaseResponse<GroupGhChannelInfo>> baseResponseFlowable =
                RetrofitClient.getInstance().creatApiService(APIService.class)
                        .ghchannelinfo(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mComDis);
    }

    public static void getuserlist(List<String> ids,OnHttpParseResponse<BaseResponse<List<EaseLoaclUser>>> onHttpParseResponse,
                                   CompositeDisposable mCom){
        // The ids are sent as a JSON array body, and each returned entry is read as an
        // EaseLoaclUser.
        Flowable<BaseResponse<List<EaseLoaclUser>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .getuserlist(RetrofitUtil.createJsonRequest(GsonUtils.toJson(ids)));
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, mCom);
    }



    public static void grouptools(String groupId,OnHttpParseResponse<BaseResponse<HospitalServerBean>> onHttpParseResponse,
                                  CompositeDisposable mComDis){
        Map<String, String> map = new HashMap<>();
        // grouptools reads a HospitalServerBean and is a different endpoint from groupToolbar,
        // which reads a GroupToolBarBean for the same groupId.
        map.put("groupId",groupId);
        Flowable<BaseResponse<HospitalServerBean>> baseResponseFlowable =
                RetrofitClient.getInstance().creatApiService(APIService.class)
                        .grouptools(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mComDis);
    }

    public static void servicelist(OnHttpParseResponse<BaseResponse<List<HospitalServerListBean>>> onHttpParseResponse,
                                   CompositeDisposable mComDis){
        // servicelist takes no arguments, so nothing but the callback and CompositeDisposable
        // comes from the caller.
        Flowable<BaseResponse<List<HospitalServerListBean>>> baseResponseFlowable =
                RetrofitClient.getInstance().creatApiService(APIService.class)
                        .servicelist();
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mComDis);
    }


    public static void dpguChain(String chainId,OnHttpParseResponse<BaseResponse<ChainListBean>> onHttpParseResponse,
                                 CompositeDisposable mCom){
        Map<String, String> map = new HashMap<>();
        // Sends chainId and reads a ChainListBean.
        map.put("chainId",chainId);
        Flowable<BaseResponse<ChainListBean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .dpguChain(map);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, mCom);
    }

    public static void dpguJoinchain(String chainId,String content,boolean remove,OnHttpParseResponse<BaseResponse<Boolean>> onHttpParseResponse,
                                 CompositeDisposable mCom){
        Map<String, String> map = new HashMap<>();
        map.put("chainId",chainId);
        if (!TextUtils.isEmpty(content)){
            map.put("content",content);
        }
        // remove is always sent, as the text "true" or "false". content is added only when it is
        // non-empty, and the reply is a Boolean.
        map.put("remove",String.valueOf(remove));
        Flowable<BaseResponse<Boolean>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .dpguJoinchain(map);
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, mCom);
    }

    /**
     * 群工具栏
     */
    public static void groupToolbar(String groupId,
                                         OnHttpParseResponse<BaseResponse<GroupToolBarBean>> onHttpParseResponse,
                                         CompositeDisposable mComDis){
        Map<String, String> map = new HashMap<>();
        // Sends groupId and reads a GroupToolBarBean.
        map.put("groupId",groupId);
        Flowable<BaseResponse<GroupToolBarBean>> baseResponseFlowable =
                RetrofitClient.getInstance().creatApiService(APIService.class)
                        .groupToolbar(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mComDis);
    }

    public static void adList(String groupId,
                              OnHttpParseResponse<BaseResponse<List<AdInfoBean>>> onHttpParseResponse, CompositeDisposable mCom){
        Map<String, String> map = new HashMap<>();
        // groupId is always put, even when null, and the reply is a list of AdInfoBean.
        map.put("groupId",groupId);
        Flowable<BaseResponse<List<AdInfoBean>>> baseResponseFlowable =
                RetrofitClient.getInstance().creatApiService(APIService.class)
                        .adList(map);

        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }
}
