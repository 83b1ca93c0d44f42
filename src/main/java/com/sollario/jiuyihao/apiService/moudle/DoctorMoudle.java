/*
 * Static helpers, each of which turns its arguments into the parameters of one doctor-related
 * backend call and returns nothing itself. Most put their arguments into a String-to-String map;
 * getCtDoctorList and groupinfolist instead turn an object or list into a JSON body with
 * GsonUtils.toJson and RetrofitUtil.createJsonRequest, and getuserlist sends nothing. Each then
 * gets the APIService from the RetrofitClient singleton, calls the matching endpoint for a
 * Flowable, and passes that Flowable, the caller's OnHttpParseResponse and CompositeDisposable to
 * RetrofitClient.requst. The class has no fields, so calls share no state and need no order; the
 * callback's BaseResponse type argument sets which bean each response is read as.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.easeui.model.SearchGroupBean;
import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.beans.DdInfoBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.DoctorListBean;
import com.sollario.jiuyihao.beans.DoctorRankListBean;
import com.sollario.jiuyihao.beans.DoctorVipInfo;
import com.sollario.jiuyihao.beans.DoctorVisitBean;
import com.sollario.jiuyihao.beans.DpgDoctorHomeData;
import com.sollario.jiuyihao.beans.HosCheckBean;
import com.sollario.jiuyihao.beans.OrderConfigBean;
import com.sollario.jiuyihao.beans.RequstBaseBean;
import com.sollario.jiuyihao.beans.RtDoctorInfo;
import com.sollario.jiuyihao.beans.SingleDoctorBean;
import com.sollario.jiuyihao.beans.SubDeptBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;
import com.sollario.jiuyihao.http.RetrofitUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorMoudle {
    /**
     * Both cityCode and deptId go into the map even when null or empty, unlike ddZhiYeDoctorList,
     * which leaves empty values out.
     */
    public static void getDoctorList(String deptId, String cityCode, OnHttpParseResponse<BaseResponse<DoctorRankListBean>> onHttpParseResponse,
                                     CompositeDisposable mComDis) {
        Map<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        map.put("deptId", deptId);

        // The map goes to the getDoctorList endpoint, and the Flowable it returns is typed to
        // carry a DoctorRankListBean.
        Flowable<BaseResponse<DoctorRankListBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .getDoctorList(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mComDis);
    }


    /**
     * Reads a DoctorInfoBean, the same type that odDoctor and doctorHome return, but through the
     * hospitalDoctor endpoint.
     */
    public static void gethospitalDoctor(String doctorId, OnHttpParseResponse<BaseResponse<DoctorInfoBean>> onHttpParseResponse, CompositeDisposable mCom) {
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);

        Flowable<BaseResponse<DoctorInfoBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).hospitalDoctor(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);

    }

    /**
     * Both this method and unSubscribeDoctor send only doctorId and return an untyped
     * BaseResponse, so the callback gets a status and no bean.
     */
    public static void subscribeDoctor(String doctorId, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable mCom) {

        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);

        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).subscribeDoctor(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    /**
     * Same map as subscribeDoctor, sent to the unSubscribeDoctor endpoint.
     */
    public static void unSubscribeDoctor(String doctorId, OnHttpParseResponse<BaseResponse> onHttpParseResponse, CompositeDisposable mCom) {

        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);

        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).unSubscribeDoctor(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    public static void doctorCorr(String doctorId, String content, String name, String phoneNumber,
                                  OnHttpParseResponse<BaseResponse> onHttpParseResponse,
                                  CompositeDisposable mCom) {

        Map<String, String> map = new HashMap<>();

        // doctorId is optional here: a null or empty id leaves the key out.
        if (!TextUtils.isEmpty(doctorId)) {
            map.put("doctorId", doctorId);
        }
        // The content argument goes out under the key corrContent; content, phoneNumber and name
        // are always put, even when null.
        map.put("corrContent", content);
        map.put("phoneNumber", phoneNumber);
        map.put("name", name);

        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).doctorCorr(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    /**
     * Single-key request: doctorId in, DoctorVisitBean out.
     */
    public static void visitInfo(String doctorId, OnHttpParseResponse<BaseResponse<DoctorVisitBean>> onHttpParseResponse,
                                 CompositeDisposable mCom) {
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);

        Flowable<BaseResponse<DoctorVisitBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).visitInfo(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    public static void doctorList(String hospitalId, String deptId, String keyword, OnHttpParseResponse<BaseResponse<List<DoctorInfoBean>>> onHttpParseResponse,
                                  CompositeDisposable mCom) {
        Map<String, String> map = new HashMap<>();
        // hospitalId is always sent, while deptId and keyword are added only when non-empty.
        map.put("hospitalId", hospitalId);
        if (!TextUtils.isEmpty(deptId)) {
            map.put("deptId", deptId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword argument goes out as "keywords", plural, which is the same key
            // ddZhiYeDoctorList uses.
            map.put("keywords", keyword);
        }
        Flowable<BaseResponse<List<DoctorInfoBean>>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).doctorList(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }


    /**
     * Sends doctorId to the oDDoctor endpoint and reads a DoctorInfoBean.
     */
    public static void odDoctor(String doctorId, OnHttpParseResponse<BaseResponse<DoctorInfoBean>> onHttpParseResponse,
                                CompositeDisposable mCom) {
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);

        Flowable<BaseResponse<DoctorInfoBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).oDDoctor(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }


    /**
     * doctorHome is a different method from doctorhome further down, even though the names differ
     * only in case. This one always sends doctorId and reads a DoctorInfoBean, while doctorhome
     * sends optional doctorId and uid and reads a DpgDoctorHomeData.
     */
    public static void doctorHome(String docotrID, OnHttpParseResponse<BaseResponse<DoctorInfoBean>> onHttpParseResponse,
                                 CompositeDisposable mCom) {

        Map<String, String> map = new HashMap<>();
        map.put("doctorId", docotrID);

        Flowable<BaseResponse<DoctorInfoBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).doctorHome(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }


    /**
     * doctorinfo is a different method from doctorInfo below, even though the names differ only in
     * case. This one calls the doctorinfo endpoint and reads an RtDoctorInfo; doctorInfo reads a
     * DdInfoBean.
     */
    public static void doctorinfo(String docotrID, OnHttpParseResponse<BaseResponse<RtDoctorInfo>> onHttpParseResponse,
                                 CompositeDisposable mCom) {

        Map<String, String> map = new HashMap<>();
        map.put("doctorId", docotrID);

        Flowable<BaseResponse<RtDoctorInfo>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).doctorinfo(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    public static void familyDoctor(String doctorId,
                                    String contactName,
                                    String deptName,
                                    String doctorName,
                                    String hospitalName,
                                    String phoneNumber, OnHttpParseResponse<BaseResponse> onHttpParseResponse,
                                    CompositeDisposable mCom) {

        // All six text fields are put unconditionally, so a null argument is stored as a null map
        // value and not dropped.
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);
        map.put("contactName", contactName);
        map.put("deptName", deptName);
        map.put("doctorName", doctorName);
        map.put("hospitalName", hospitalName);
        map.put("phoneNumber", phoneNumber);

        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).familyDoctor(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }


    public static void ddZhiYeDoctorList(String
                                                 sortBy, String cityCode, String joinDept, String
                                                 joinHospitalId, String kewords, int pageNo, String
                                                 subdeptCode, OnHttpParseResponse<BaseResponse<DoctorListBean>> onHttpParseResponse,
                                         CompositeDisposable mCom) {
        // TextUtils.isEmpty is true for both null and "", so any such string argument is left out
        // of the request.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(sortBy)) {
            map.put("sortBy", sortBy);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            map.put("cityCode", cityCode);
        }
        if (!TextUtils.isEmpty(joinDept)) {
            // Parameter names and keys differ: joinDept goes out as "deptCode", kewords as
            // "keywords" and subdeptCode as "subDeptCode".
            map.put("deptCode", joinDept);
        }
        if (!TextUtils.isEmpty(joinHospitalId)) {
            map.put("joinHospitalId", joinHospitalId);
        }
        if (!TextUtils.isEmpty(kewords)) {
            map.put("keywords", kewords);
        }
        if (!TextUtils.isEmpty(subdeptCode)) {
            map.put("subDeptCode", subdeptCode);
        }
        // pageNo is always sent, as its decimal text: for example, 2 becomes "2".
        map.put("pageNo", String.valueOf(pageNo));

        Flowable<BaseResponse<DoctorListBean>> baseResponseFlowable =
                RetrofitClient.getInstance().creatApiService(APIService.class)
                        .ddZhiYeDoctorList(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse,
                mCom);
    }

    public static void deptClass(OnHttpParseResponse<BaseResponse<List<SubDeptBean>>> onHttpParseResponse,
                                 CompositeDisposable mCom) {

        // No parameters are needed, so an empty map is sent to deptClass.
        HashMap<String, String> map = new HashMap<>();

        Flowable<BaseResponse<List<SubDeptBean>>> baseResponseFlowable =
                RetrofitClient.getInstance().creatApiService(APIService.class).deptClass(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }


    /**
     * Sends doctorId and reads a DdDctorInfoBean.
     */
    public static void ddDoctorInfo(String doctorId, OnHttpParseResponse<BaseResponse<DdDctorInfoBean>> onHttpParseResponse,
                               CompositeDisposable mCom) {
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);

        Flowable<BaseResponse<DdDctorInfoBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).ddDoctorInfo(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    /**
     * Sends doctorId and reads a DoctorVipInfo.
     */
    public static void doctorvipinfo(String doctorId, OnHttpParseResponse<BaseResponse<DoctorVipInfo>> onHttpParseResponse,
                              CompositeDisposable mCom) {

        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);

        Flowable<BaseResponse<DoctorVipInfo>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).doctorvipinfo(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    /**
     * 预约
     */
    public static void ddorderAppoint(String doctorId, String hospitalId, String visitId,
                                      String visitPersonId, String visitTime, OnHttpParseResponse<BaseResponse<OrderConfigBean>> onHttpParseResponse,
                                      CompositeDisposable mCom) {

        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);
        map.put("hospitalId", hospitalId);
        map.put("visitId", visitId);
        // Of the five fields, only visitPersonId is optional; doctorId, hospitalId, visitId and
        // visitTime are always put. The response is read as an OrderConfigBean.
        if (!TextUtils.isEmpty(visitPersonId)) {
            map.put("visitPersonId", visitPersonId);
        }
        map.put("visitTime", visitTime);
        Flowable<BaseResponse<OrderConfigBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).ddorderAppoint(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    /**
     * Sends only joinHospitalId and expects a list of BasicDataBean.
     */
    public static void ddSubDept(String joinHospitalId, OnHttpParseResponse<BaseResponse<List<BasicDataBean>>> onHttpParseResponse, CompositeDisposable mCom) {

        Map<String, String> map = new HashMap<>();
        map.put("joinHospitalId", joinHospitalId);

        Flowable<BaseResponse<List<BasicDataBean>>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).ddSubDept(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }


    /**
     * Calls the doctorInfo endpoint and reads a DdInfoBean, not the RtDoctorInfo that doctorinfo
     * reads.
     */
    public static void doctorInfo(String doctorId, OnHttpParseResponse<BaseResponse<DdInfoBean>> onHttpParseResponse,
                                 CompositeDisposable mCom) {
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", doctorId);

        Flowable<BaseResponse<DdInfoBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).doctorInfo(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mCom);
    }

    //获取会诊推荐列表
    public static void getuserlist( OnHttpParseResponse<BaseResponse<List<SingleDoctorBean>>> onHttpParseResponse, CompositeDisposable mCompositeDisposable) {
        // getCommendlist takes no arguments, so this request carries no parameters. The method
        // shares its name with GroupChatMoudle.getuserlist, but that one sends ids and reads
        // EaseLoaclUser objects.
        Flowable<BaseResponse<List<SingleDoctorBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .getCommendlist();
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, mCompositeDisposable);
    }

    //获取专家问诊列表
    public static void getCtDoctorList(RequstBaseBean requstBaseBean,OnHttpParseResponse<BaseResponse<List<SingleDoctorBean>>> onHttpParseResponse, CompositeDisposable mCompositeDisposable) {
        // The whole RequstBaseBean is written to JSON by Gson and sent as the request body, so any
        // field added to that bean is sent with no change here.
        Flowable<BaseResponse<List<SingleDoctorBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .getPchatList(RetrofitUtil.createJsonRequest(GsonUtils.toJson(requstBaseBean)));
        RetrofitClient.getInstance().requst(flowable, onHttpParseResponse, mCompositeDisposable);
    }

    //群聊自定义信息
    public static void groupinfolist(List<String> ids,OnHttpParseResponse<BaseResponse<List<SearchGroupBean>>> baseResponseOnHttpParseResponse, CompositeDisposable mCompositeDisposable) {
        Flowable<BaseResponse<List<SearchGroupBean>>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class)
                .groupinfolist(RetrofitUtil.createJsonRequest(GsonUtils.toJson(ids)));
        RetrofitClient.getInstance().requst(flowable, baseResponseOnHttpParseResponse, mCompositeDisposable);
    }

    public static void groupexaminfo(String groupId, OnHttpParseResponse<BaseResponse<HosCheckBean>> baseResponseOnHttpParseResponse,
                                CompositeDisposable mCompositeDisposable) {
        // Sends groupId and reads a HosCheckBean.
        Map<String, String> map = new HashMap<>();
        map.put("groupId",groupId);

        Flowable<BaseResponse<HosCheckBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).groupexaminfo(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, baseResponseOnHttpParseResponse, mCompositeDisposable);
    }

    /**
     * doctorId 与 uid 为空时不传
     */
    public static void doctorhome(String doctorId,
                                  String uid,
                                  OnHttpParseResponse<BaseResponse<DpgDoctorHomeData>> onHttpParseResponse,
                                  CompositeDisposable mComDis) {
        Map<String, String> map = new HashMap<>();
        // Either key may be left out, so both can be absent and the endpoint then gets an empty
        // map.
        if (!TextUtils.isEmpty(doctorId)) {
            map.put("doctorId", doctorId);
        }
        if (!TextUtils.isEmpty(uid)){
            map.put("uid",uid);
        }

        Flowable<BaseResponse<DpgDoctorHomeData>> baseResponseFlowable =
                RetrofitClient.getInstance().creatApiService(APIService.class)
                        .doctorhome(map);
        RetrofitClient.getInstance().requst(baseResponseFlowable, onHttpParseResponse, mComDis);
    }

}
