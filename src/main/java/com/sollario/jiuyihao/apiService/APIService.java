/*
 * Declares the app's HTTP API as a Retrofit interface: each abstract method maps to one request on
 * a path relative to the base URL of the Retrofit instance that creates it. Most methods return an
 * RxJava 2 Flowable of BaseResponse, typed with the bean the payload is parsed into. A raw
 * BaseResponse is used where the payload is not read. Three payment methods return
 * Call<ResponseBody> for the raw body instead. Arguments go out as a @QueryMap query string, a
 * @FieldMap form body, @PartMap/@Part multipart parts, or a caller-built @Body RequestBody. The
 * payment groups pair an order-creating endpoint with a payCharge lookup by order number and a
 * clientPayResult status query.
 */
package com.sollario.jiuyihao.apiService;

import com.hyphenate.easeui.model.SearchGroupBean;
import com.sollario.jiuyihao.beans.AdInfoBean;
import com.sollario.jiuyihao.beans.AreaBean;
import com.sollario.jiuyihao.beans.ArticleBean;
import com.sollario.jiuyihao.beans.ArticleDetailBean;
import com.sollario.jiuyihao.beans.AutherDetailBean;
import com.sollario.jiuyihao.beans.BasicDataBean;
import com.sollario.jiuyihao.beans.ChainListBean;
import com.sollario.jiuyihao.beans.ChannelBarBean;
import com.sollario.jiuyihao.beans.CheckDetailBean;
import com.sollario.jiuyihao.beans.CheckVersionBean;
import com.sollario.jiuyihao.beans.ClinicDetailBean;
import com.sollario.jiuyihao.beans.ClinicDoctorBean;
import com.sollario.jiuyihao.beans.ClinicInstructionBean;
import com.sollario.jiuyihao.beans.ClinicListBeans;
import com.sollario.jiuyihao.beans.ClubInfoBean;
import com.sollario.jiuyihao.beans.ClubListBean;
import com.sollario.jiuyihao.beans.CommetBean;
import com.sollario.jiuyihao.beans.DdDctorInfoBean;
import com.sollario.jiuyihao.beans.DdInfoBean;
import com.sollario.jiuyihao.beans.DeptBean;
import com.sollario.jiuyihao.beans.DiseaseDetailBean;
import com.sollario.jiuyihao.beans.DiseaseGuideListBean;
import com.sollario.jiuyihao.beans.DiseaseHospitalListBean;
import com.sollario.jiuyihao.beans.DiseaseListBean;
import com.sollario.jiuyihao.beans.DoctorInfoBean;
import com.sollario.jiuyihao.beans.DoctorListBean;
import com.sollario.jiuyihao.beans.DoctorRankListBean;
import com.sollario.jiuyihao.beans.DoctorSaneerBean;
import com.sollario.jiuyihao.beans.DoctorVipInfo;
import com.sollario.jiuyihao.beans.DoctorVisitBean;
import com.sollario.jiuyihao.beans.DpgDoctorHomeData;
import com.sollario.jiuyihao.beans.DpgOrderBean;
import com.sollario.jiuyihao.beans.FavoriteBean;
import com.sollario.jiuyihao.beans.FollowListBean;
import com.sollario.jiuyihao.beans.GroupChatBean;
import com.sollario.jiuyihao.beans.GroupOrderInfoBean;
import com.sollario.jiuyihao.beans.GroupToolBarBean;
import com.sollario.jiuyihao.beans.GuideListBean;
import com.sollario.jiuyihao.beans.HealthBean;
import com.sollario.jiuyihao.beans.HealthyStataBean;
import com.sollario.jiuyihao.beans.HosCheckBean;
import com.sollario.jiuyihao.beans.HosDocBean;
import com.sollario.jiuyihao.beans.HospitalDetailBean;
import com.sollario.jiuyihao.beans.HospitalImgBean;
import com.sollario.jiuyihao.beans.HospitalListBean;
import com.sollario.jiuyihao.beans.HospitalRankListBean;
import com.sollario.jiuyihao.beans.HospitalSearchListBean;
import com.sollario.jiuyihao.beans.HospitalServerBean;
import com.sollario.jiuyihao.beans.HospitalServerListBean;
import com.sollario.jiuyihao.beans.HotWordBean;
import com.sollario.jiuyihao.beans.JuBaoResult;
import com.sollario.jiuyihao.beans.MerchantBean;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.beans.NewsAllBean;
import com.sollario.jiuyihao.beans.OrderBean;
import com.sollario.jiuyihao.beans.OrderBeanList;
import com.sollario.jiuyihao.beans.OrderConfigBean;
import com.sollario.jiuyihao.beans.OrderListBean;
import com.sollario.jiuyihao.beans.PrivateChatInfoBean;
import com.sollario.jiuyihao.beans.RecommnedDoctorList;
import com.sollario.jiuyihao.beans.ReplayCommentBean;
import com.sollario.jiuyihao.beans.RtDoctorInfo;
import com.sollario.jiuyihao.beans.SingleChatOrderBean;
import com.sollario.jiuyihao.beans.SingleDoctorBean;
import com.sollario.jiuyihao.beans.SubDeptBean;
import com.sollario.jiuyihao.beans.SymptomDetailBean;
import com.sollario.jiuyihao.beans.TipsListBean;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.beans.VideoBean;
import com.sollario.jiuyihao.beans.VideoDetailBean;
import com.sollario.jiuyihao.beans.VisitBean;
import com.sollario.jiuyihao.beans.VisitDetailBean;
import com.sollario.jiuyihao.beans.VisitPersonBean;
import com.sollario.jiuyihao.beans.ZxbScanDetailBean;
import com.sollario.jiuyihao.em.bingli.bean.MedicalRecordData;
import com.sollario.jiuyihao.em.group.bean.EaseLoaclUser;
import com.sollario.jiuyihao.em.group.bean.GroupGhChannelInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import ren.yale.android.retrofitcachelibrx2.anno.Cache;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create implements this interface as a proxy, so no method has a body here. A Flowable
 * return type needs an RxJava 2 call adapter registered on that Retrofit instance, and the bean
 * payloads need a converter. Requests on Flowable methods run only when the Flowable is
 * subscribed, once per subscription.
 */
public interface APIService {

    @Cache
    @GET("mst/areacity")
    Flowable<BaseResponse<List<AreaBean>>> areacityGet(@QueryMap Map<String, String> cancheTime);

    @GET("user/checkSmsCode")
    Flowable<BaseResponse> checkSmsCode(@QueryMap Map<String, String> params);

    /**
     * Returns the raw BaseResponse, so only the envelope is read. Any payload is left untyped.
     */
    @GET("login/smsCode")
    Flowable<BaseResponse> sendMsM(@QueryMap Map<String, String> params);

    /**
     * Runs as a GET, yet it returns the updated UserVo, so the caller receives the user record in
     * the same response.
     */
    @GET("user/changeMobile")
    Flowable<BaseResponse<UserVo>> changeMobile(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/mobile")
    Flowable<BaseResponse<UserVo>> login(@FieldMap Map<String, String> params);

    /**
     * Same form-body shape and UserVo result as login, posted to the login/dypns path.
     */
    @FormUrlEncoded
    @POST("login/dypns")
    Flowable<BaseResponse<UserVo>> oneKeylogin(@FieldMap Map<String, String> params);

    /**
     * The path "user" is shared by this GET, the PUT in editUser and the multipart POST in
     * uploadImage. Only the HTTP method tells the three requests apart.
     */
    @GET("user")
    Flowable<BaseResponse<UserVo>> getUserInfo(@QueryMap Map<String, String> params);

    @PUT("user")
    Flowable<BaseResponse> editUser(@QueryMap Map<String, String> params);

    /**
     * Payload parsed into CheckVersionBean.
     */
    @GET("app/checkVersion")
    Flowable<BaseResponse<CheckVersionBean>> checkVersion(@QueryMap Map<String, String> params);

    //首页
    //头部list
    @GET("mst/get")
    Flowable<BaseResponse<List<BasicDataBean>>> baseDataGet(@QueryMap Map<String, String> params);


    //主页 下方 HomeBanner
    @GET("ad/list")
    Flowable<BaseResponse<List<AdInfoBean>>> adList(@QueryMap Map<String, String> params);

    //主页 下方list
    @GET("article/articleList")
    Flowable<BaseResponse<List<ArticleBean>>> articleList(@QueryMap Map<String, String> params);

    //视频
    @GET("video/videoList")
    Flowable<BaseResponse<List<VideoBean>>> videoList(@QueryMap Map<String, String> params);

    //资讯
    @GET("article/articleInfo")
    Flowable<BaseResponse<ArticleDetailBean>> articleInfo(@QueryMap Map<String, String> params);

    //搜索记录上报
    @GET("report/searchRecord")
    Flowable<BaseResponse> searchRecord(@QueryMap Map<String, String> params);

    //搜索医院
    @GET("hospital/list")
    Flowable<BaseResponse<HospitalListBean>> searchHospitalDetail(@QueryMap Map<String, String> params);

    /**
     * Article search reuses the same ArticleBean list type as articleList, so one adapter can
     * render either result.
     */
    @GET("article/search")
    Flowable<BaseResponse<List<ArticleBean>>> articleSearch(@QueryMap Map<String, String> params);

    /**
     * Lists articles under the media path; the result type matches articleList.
     */
    @GET("media/articleList")
    Flowable<BaseResponse<List<ArticleBean>>> mediaArticleList(@QueryMap Map<String, String> params);

    /**
     * Loads the detail for a media author into AutherDetailBean.
     */
    @GET("media/mediaInfo")
    Flowable<BaseResponse<AutherDetailBean>> mediaInfo(@QueryMap Map<String, String> params);

    /**
     * One of three suggestion endpoints, along with suggestList5 and the video suggestList. Each
     * returns a flat list, with no paging wrapper.
     */
    @GET("article/suggestNewsList")
    Flowable<BaseResponse<List<ArticleBean>>> suggestNewsList(@QueryMap Map<String, String> params);

    /**
     * Like suggestNewsList, but on the separate article/suggestList5 path.
     */
    @GET("article/suggestList5")
    Flowable<BaseResponse<List<ArticleBean>>> suggestList5(@QueryMap Map<String, String> params);

    /**
     * Returns VideoBean items, the same type as videoList and videoSearch.
     */
    @GET("video/suggestList")
    Flowable<BaseResponse<List<VideoBean>>> suggestList(@QueryMap Map<String, String> params);


    //视频搜索 视频列表
    @GET("video/search")
    Flowable<BaseResponse<List<VideoBean>>> videoSearch(@QueryMap Map<String, String> params);


    //视频详情
    @GET("video/videoInfo")
    Flowable<BaseResponse<VideoDetailBean>> videoInfo(@QueryMap Map<String, String> params);


    //专区主页 下部
    @GET("media/newsList")
    Flowable<BaseResponse<List<NewsAllBean>>> newsList(@QueryMap Map<String, String> params);

    /**
     * Media-scoped video list, parsed into the same VideoBean type as the general video endpoints.
     */
    @GET("media/videoList")
    Flowable<BaseResponse<List<VideoBean>>> mediaVideoList(@QueryMap Map<String, String> params);

    //评论
    @GET("comment/commentList")
    Flowable<BaseResponse<List<CommetBean>>> commentList(@QueryMap Map<String, String> params);

    //评论详情
    @GET("comment/commentInfo")
    Flowable<BaseResponse<CommetBean>> commentInfo(@QueryMap Map<String, String> params);

    //评论列表回复
    @GET("comment/replyList")
    Flowable<BaseResponse<List<ReplayCommentBean>>> replyList(@QueryMap Map<String, String> params);

    /**
     * Unlike ddDoctorInfo below, which parses into DdDctorInfoBean, this path parses into
     * DdInfoBean.
     */
    @GET("ddzhiye/doctorInfo")
    Flowable<BaseResponse<DdInfoBean>> doctorInfo(@QueryMap Map<String, String> params);


    //推荐医生
    @GET("ddzhiye/doctorList")
    Flowable<BaseResponse<DoctorListBean>> ddZhiYeDoctorList(@QueryMap Map<String, String> params);

    /**
     * Shares DoctorListBean with ddZhiYeDoctorList, so search and recommendation results have the
     * same shape.
     */
    @GET("search/doctorList")
    Flowable<BaseResponse<DoctorListBean>> SearchDoctorList(@QueryMap Map<String, String> params);

    /**
     * Single-doctor lookup under ddzhiye, distinct from doctorInfo by both path and result type.
     */
    @GET("ddzhiye/doctor")
    Flowable<BaseResponse<DdDctorInfoBean>> ddDoctorInfo(@QueryMap Map<String, String> params);

    /**
     * Hot search words come back as a plain list.
     */
    @GET("search/hotWordsList")
    Flowable<BaseResponse<List<HotWordBean>>> hotWordsList(@QueryMap Map<String, String> params);


    //我的助手 list
    @GET("myCategory/list")
    Flowable<BaseResponse<MyCategoryBean>> myCategoryList(@QueryMap Map<String, String> params);

    //排序保存请求
    @GET("myCategory/save")
    Flowable<BaseResponse> updateCategory(@QueryMap Map<String, String> params);

    //医院详情
    @GET("hospital/doctorList")
    Flowable<BaseResponse<List<DoctorInfoBean>>> doctorList(@QueryMap Map<String, String> params);

    //     我的消息详情     普通
    @GET("doctor/home")
    Flowable<BaseResponse<DoctorInfoBean>> doctorHome(@QueryMap Map<String, String> params);

    /**
     * Same DoctorInfoBean result as doctorHome and oDDoctor, from the hospitalDoctor path.
     */
    @GET("doctor/hospitalDoctor")
    Flowable<BaseResponse<DoctorInfoBean>> hospitalDoctor(@QueryMap Map<String, String> params);

    //     我的消息详情  家庭医生
    @GET("od/doctor")
    Flowable<BaseResponse<DoctorInfoBean>> oDDoctor(@QueryMap Map<String, String> params);


    /**
     * Visit information for a doctor, parsed into DoctorVisitBean.
     */
    @GET("doctor/visitInfo")
    Flowable<BaseResponse<DoctorVisitBean>> visitInfo(@QueryMap Map<String, String> params);

    /**
     * The subscribe and unsubscribe calls for doctors, hospitals and media are all GETs with a
     * query map. Their results are read only for the BaseResponse envelope.
     */
    @GET("subscribe/doctor")
    Flowable<BaseResponse> subscribeDoctor(@QueryMap Map<String, String> params);

    //取消关注
    @GET("unsubscribe/doctor")
    Flowable<BaseResponse> unSubscribeDoctor(@QueryMap Map<String, String> params);


    /**
     * Hospital subscribe; paired with unSubscribeHospital below on the unsubscribe path.
     */
    @GET("subscribe/hospital")
    Flowable<BaseResponse> subscribeHospital(@QueryMap Map<String, String> params);

    //取消关注
    @GET("unsubscribe/hospital")
    Flowable<BaseResponse> unSubscribeHospital(@QueryMap Map<String, String> params);


    //专栏关注
    @GET("subscribe/media")
    Flowable<BaseResponse> subMedia(@QueryMap Map<String, String> params);

    //取消关注
    @GET("unsubscribe/media")
    Flowable<BaseResponse> unSubMedia(@QueryMap Map<String, String> params);


    //点赞
    @GET("vote/news")
    Flowable<BaseResponse> voteNews(@QueryMap Map<String, String> params);

    //取消点赞
    @GET("unvote/news")
    Flowable<BaseResponse> unVoteNews(@QueryMap Map<String, String> params);

    //点赞
    @GET("vote/comment")
    Flowable<BaseResponse> voteComment(@QueryMap Map<String, String> params);

    //取消点赞
    @GET("unvote/comment")
    Flowable<BaseResponse> unvoteComment(@QueryMap Map<String, String> params);


    //我的订阅
    @GET("mySubscribe/")
    Flowable<BaseResponse<FollowListBean>> mySubscribe(@QueryMap Map<String, String> params);


    //-----------------------------------我收藏的业务--------------------------------------------------------------------------------
    //我收藏的资讯
    @GET("myFavorite/news")
    Flowable<BaseResponse<FavoriteBean>> myFavorite(@QueryMap Map<String, String> params);

    //------------------------------------我的订单------------------------------------------------------------------------------------
    @GET("myOrder/")
    Flowable<BaseResponse<OrderBeanList>> myOrder(@QueryMap Map<String, String> params);

    /**
     * Parses the payload directly into the nested OrderBeanList.DdOrderListBean, while myOrder on
     * the "myOrder/" path parses the whole OrderBeanList. The trailing slash there is part of the
     * request URL, so the two paths differ.
     */
    @GET("myOrder/ddOrder")
    Flowable<BaseResponse<OrderBeanList.DdOrderListBean>> ddOrder(@QueryMap Map<String, String> params);

    //寻医问药申请退款
    @GET("ddorder/refund")
    Flowable<BaseResponse> orderRefund(@QueryMap Map<String, String> params);

    //--------------------------------------就诊人管理------------------------------------------------------------------------------------


    //就诊人管理的list
    @GET("myVisitPerson/")
    Flowable<BaseResponse<List<VisitPersonBean>>> getVisitPerson(@QueryMap Map<String, String> params);


    //添加就诊人
    @FormUrlEncoded
    @POST("myVisitPerson")
    Flowable<BaseResponse> addVisitPerson(@FieldMap Map<String, String> params);

    /**
     * 单独使用修改
     *
     * @param params
     * @return
     */
    @PUT("myVisitPerson")
    Flowable<BaseResponse> editVisitPerson(@QueryMap Map<String, String> params);

    /**
     * 删除
     *
     * @param params
     * @return
     */
    @DELETE("myVisitPerson")
    Flowable<BaseResponse> deletVisitPerson(@QueryMap Map<String, String> params);


    //------------------------------------------认证----------------------------------------------------------

    @FormUrlEncoded
    @POST("doctor/corr")
    Flowable<BaseResponse> doctorCorr(@FieldMap Map<String, String> params);


    //专区医生专科

    @Cache
    @GET("mst/deptClass")
    Flowable<BaseResponse<List<SubDeptBean>>> deptClass(@QueryMap Map<String, String> params);

    //专区医生科室

    @Cache
    @GET("mst/ddSubDept")
    Flowable<BaseResponse<List<BasicDataBean>>> ddSubDept(@QueryMap Map<String, String> params);

    //医院排行
    @GET("od/hospital")
    Flowable<BaseResponse<HospitalRankListBean>> getHospitalList(@QueryMap Map<String, String> params);

    //医生排行
    @GET("od/doctorList")
    Flowable<BaseResponse<DoctorRankListBean>> getDoctorList(@QueryMap Map<String, String> params);


    //    医院信息

    @GET("hospital/{hospitalId}")
    Flowable<BaseResponse<HospitalDetailBean>> getHospitalDetail(@Path("hospitalId") String hospitalId);


    @GET("hospital/photoList")
    Flowable<BaseResponse<List<HospitalImgBean>>> getHospitalPhtos(@QueryMap Map<String, String> params);

    /**
     * Hospital tips as a flat list of TipsListBean.
     */
    @GET("hospital/tips")
    Flowable<BaseResponse<List<TipsListBean>>> getHospitalTips(@QueryMap Map<String, String> params);

    /**
     * Visit details list; paired with getHospitalVisiType, which returns the visit types.
     */
    @GET("hospital/visit")
    Flowable<BaseResponse<List<VisitDetailBean>>> getHospitalVisiList(@QueryMap Map<String, String> params);


    /**
     * Visit types parsed into VisitBean.
     */
    @GET("hospital/visitType")
    Flowable<BaseResponse<List<VisitBean>>> getHospitalVisiType(@QueryMap Map<String, String> params);

    /**
     * Nearby services come back as MerchantBean items.
     */
    @GET("hospital/nearServ")
    Flowable<BaseResponse<List<MerchantBean>>> nearServ(@QueryMap Map<String, String> params);

    @Multipart
    @POST("hospital/nearShopUpload")
    Flowable<BaseResponse> nearShopUpload(@PartMap Map<String, RequestBody> params);

    //----------------------------------疾病--------------------------------------------------------------------------------------------------------------
    //疾病搜索

    @GET("search/diseaseList")
    Flowable<BaseResponse<DiseaseListBean>> diseaseList(@QueryMap Map<String, String> params);


    /**
     * disease and diseaseBrief both parse into DiseaseDetailBean, so a brief response fills only
     * what that endpoint returns.
     */
    @GET("disease")
    Flowable<BaseResponse<DiseaseDetailBean>> disease(@QueryMap Map<String, String> params);

    /**
     * Shorter disease lookup sharing the DiseaseDetailBean type with disease.
     */
    @GET("disease/brief")
    Flowable<BaseResponse<DiseaseDetailBean>> diseaseBrief(@QueryMap Map<String, String> params);

    /**
     * Symptom details for a disease, in SymptomDetailBean.
     */
    @GET("disease/symptom")
    Flowable<BaseResponse<SymptomDetailBean>> diseaseSymptom(@QueryMap Map<String, String> params);

    /**
     * Examination details, in CheckDetailBean.
     */
    @GET("disease/check")
    Flowable<BaseResponse<CheckDetailBean>> diseaseCheck(@QueryMap Map<String, String> params);

    /**
     * Search variant of the guide list; diseaseguideList below is disease-scoped with its own
     * result type.
     */
    @GET("search/guideList")
    Flowable<BaseResponse<GuideListBean>> guideList(@QueryMap Map<String, String> params);


    /**
     * Doctors recommended for a disease, wrapped in RecommnedDoctorList rather than a bare list.
     */
    @GET("disease/doctorList")
    Flowable<BaseResponse<RecommnedDoctorList>> diseaseDoctorList(@QueryMap Map<String, String> params);

    /**
     * Hospitals for a disease, in DiseaseHospitalListBean.
     */
    @GET("disease/hospitalList")
    Flowable<BaseResponse<DiseaseHospitalListBean>> diseaseHospitalList(@QueryMap Map<String, String> params);

    /**
     * Disease-scoped guides, in DiseaseGuideListBean.
     */
    @GET("disease/guideList")
    Flowable<BaseResponse<DiseaseGuideListBean>> diseaseguideList(@QueryMap Map<String, String> params);



    //上传图片
    @POST("user")
    @Multipart
    Flowable<BaseResponse> uploadImage(@Part MultipartBody.Part file);


    /**
     * 评论回复
     *
     * @param params
     * @return
     */
    @GET("comment/commentNews")
    Flowable<BaseResponse<CommetBean>> commentNews(@QueryMap Map<String, String> params);

    /**
     * Removes a comment through a GET; only the envelope is read.
     */
    @GET("comment/uncommentNews")
    Flowable<BaseResponse> uncommentNews(@QueryMap Map<String, String> params);

    /**
     * favoriteNews and unfavoriteNews form a pair on mirrored paths, both read only for the
     * envelope.
     */
    @GET("favorite/news")
    Flowable<BaseResponse> favoriteNews(@QueryMap Map<String, String> params);

    /**
     * Counterpart of favoriteNews.
     */
    @GET("unfavorite/news")
    Flowable<BaseResponse> unfavoriteNews(@QueryMap Map<String, String> params);


    /**
     * The map's parameter name has no effect on the request; all entries become query parameters.
     */
    @GET("user/bindWechat")
    Flowable<BaseResponse> bindWechat(@QueryMap Map<String, String> modify);

    /**
     * Same query-map shape as bindWechat, on the unbind path.
     */
    @GET("user/unbindWechat")
    Flowable<BaseResponse> unbindWechat(@QueryMap Map<String, String> modifymap);

    /**
     * Posts a form to login/wechat and, like login, returns a UserVo.
     */
    @FormUrlEncoded
    @POST("login/wechat")
    Flowable<BaseResponse<UserVo>> bindThridLogin(@FieldMap Map<String, String> params);


    //获取支付订单编号
    @GET("ddorder/payCharge")
    Call<ResponseBody> getPayCharge(@Query("orderNo") String orderNo);

    //创建支付订单
    @FormUrlEncoded
    @POST("ddorder/order")
    Flowable<BaseResponse<OrderBean>> createOrder(@FieldMap Map<String, String> params);

    //创建公益订单
    @FormUrlEncoded
    @POST("ddorder/orderNotPay")
    Flowable<BaseResponse<OrderBean>> createFreeOrder(@FieldMap Map<String, String> params);

    //订单配置
    @GET("ddorder/appoint")
    Flowable<BaseResponse<OrderConfigBean>> ddorderAppoint(@QueryMap Map<String, String> params);


    //支付状态查询
    @GET("ddorder/clientPayResult")
    Flowable<BaseResponse> clientPayResult(@QueryMap Map<String, String> params);

    //诊所首页
    @GET("clinic/home")
    Flowable<BaseResponse<ClinicDetailBean>> clinicHome(@QueryMap Map<String, String> params);

    //诊所列表
    @GET("clinic/list")
    Flowable<BaseResponse<ClinicListBeans>> clinicList(@QueryMap Map<String, String> params);

    //诊所轮播图
    @GET("clinic/info")
    Flowable<BaseResponse<ClinicInstructionBean>> clinicInfo(@QueryMap Map<String, String> params);

    //诊所医生列表
    @GET("clinic/doctorList")
    Flowable<BaseResponse<List<ClinicDoctorBean>>> clinicDoctorList(@QueryMap Map<String, String> params);

    //诊所医生信息
    @GET("clinic/doctor")
    Flowable<BaseResponse<ClinicDoctorBean>> clinicDoctorInfo(@QueryMap Map<String, String> params);

    //俱乐部
    @GET("club/home")
    Flowable<BaseResponse<ClubInfoBean>> clubHome(@QueryMap Map<String, String> params);

    //俱乐部列表
    @GET("club/list")
    Flowable<BaseResponse<ClubListBean>> clubList(@QueryMap Map<String, String> params);

    /**
     * 俱乐部详情
     *
     * @param params
     * @return
     */
    @GET("club/info")
    Flowable<BaseResponse<ClubInfoBean>> clubInfo(@QueryMap Map<String, String> params);


    /**
     * Fetches a single health record state as HealthyStataBean, the same type saveRecord returns.
     */
    @GET("club/record")
    Flowable<BaseResponse<HealthyStataBean>> record(@QueryMap Map<String, String> params);

    /**
     * Lists health records as HealthBean items.
     */
    @GET("club/recordList")
    Flowable<BaseResponse<List<HealthBean>>> recordList(@QueryMap Map<String, String> params);


    /**
     * Multipart save built from a part map, one part per key. The server's stored state comes back
     * as HealthyStataBean.
     */
    @Multipart
    @POST("club/saveRecord")
    Flowable<BaseResponse<HealthyStataBean>> saveRecord(@PartMap Map<String, RequestBody> params);

    /**
     * Deletes a whole record, while deleteRecordImg removes only an image from one.
     */
    @GET("club/deleteRecord")
    Flowable<BaseResponse> deleteRecord(@QueryMap Map<String, String> params);

    /**
     * Image-level deletion, kept separate from deleteRecord.
     */
    @GET("club/deleteRecordImg")
    Flowable<BaseResponse> deleteRecordImg(@QueryMap Map<String, String> params);

    /**
     * Callback for a club appointment, read only for the envelope.
     */
    @GET("club/appointCallback")
    Flowable<BaseResponse> appointCallback(@QueryMap Map<String, String> params);

    /**
     * Category bar for the channel UI, parsed into ChannelBarBean.
     */
    @GET("myCategory/bar")
    Flowable<BaseResponse<ChannelBarBean>> categoryList(@QueryMap Map<String, String> params);

    /**
     * DELETE carries no body in Retrofit, so the account parameters go only in the query string.
     */
    @DELETE("user/destroy")
    Flowable<BaseResponse> destroyAcount(@QueryMap Map<String, String> params);


    /**
     * Department list for a hospital as DeptBean items.
     */
    @GET("hospital/deptList")
    Flowable<BaseResponse<List<DeptBean>>> deptList(@QueryMap Map<String, String> params);

    /**
     * 好医生就在身边 微信充值
     *
     * @param params
     * @return
     */
    //创建订单
    @POST("dcvippay/order")
    Flowable<BaseResponse<DpgOrderBean>> dpgpayOrder(@QueryMap Map<String, String> params);

    //    支付状态查询
    @GET("dcvippay/clientPayResult")
    Flowable<BaseResponse<Boolean>> clientPayResultGroup(@QueryMap Map<String, String> params);


    //获取支付订单编号
    @GET("dcvippay/payCharge")
    Call<ResponseBody> payCharge(@Query("orderCode") String orderCode);

    //获取当前支付订单
    @GET("dcvippay/orderlist")
    Flowable<BaseResponse<List<OrderListBean>>> orderlist();

    /**
     * Takes no arguments and returns the payload as a plain String.
     */
    @GET("login/dypnsandroidkey")
    Flowable<BaseResponse<String>> dypnKey();

    //费用说明
    @GET("hospital/channellist")
    Flowable<BaseResponse<List<HospitalDetailBean.DistrictListBean>>> hospitalChanneList(@QueryMap Map<String, String> params);

    //收费说明
    @GET("myOrder/channelList")
    Flowable<BaseResponse<List<HospitalDetailBean.DistrictListBean>>> channelList(@QueryMap Map<String, String> params);


    @POST("dpgu/list")
    Flowable<BaseResponse<List<GroupChatBean>>> chatGroupList(@Body RequestBody params);

    /**
     * Doctor home data for group chat, in DpgDoctorHomeData.
     */
    @GET("dpgu/doctorhome")
    Flowable<BaseResponse<DpgDoctorHomeData>> doctorhome(@QueryMap Map<String, String> params);

    /**
     * Doctor info for group chat, in RtDoctorInfo.
     */
    @GET("dpgu/doctorinfo")
    Flowable<BaseResponse<RtDoctorInfo>> doctorinfo(@QueryMap Map<String, String> params);

    /**
     * VIP info for a doctor, in DoctorVipInfo.
     */
    @GET("ddzhiye/doctorvipinfo")
    Flowable<BaseResponse<DoctorVipInfo>> doctorvipinfo(@QueryMap Map<String, String> params);

    /**
     * Group order info under the dcvippay path, beside the other dcvippay payment calls.
     */
    @GET("dcvippay/groupinfo")
    Flowable<BaseResponse<GroupOrderInfoBean>> groupinfo(@QueryMap Map<String, String> params);

    /**
     * Toolbar configuration for a group, in GroupToolBarBean.
     */
    @GET("dpgu/groupToolbar")
    Flowable<BaseResponse<GroupToolBarBean>> groupToolbar(@QueryMap Map<String, String> params);

    /**
     * Group tools parsed into HospitalServerBean.
     */
    @GET("dpgu/grouptools")
    Flowable<BaseResponse<HospitalServerBean>> grouptools(@QueryMap Map<String, String> params);

    /**
     * Parameterless GET; the service type list comes back as HospitalServerListBean items.
     */
    @GET("my/servicetypelist")
    Flowable<BaseResponse<List<HospitalServerListBean>>> servicelist();

    /**
     * Raw-body POST like chatGroupList. Results map to EaseLoaclUser, the user type of the group
     * chat code.
     */
    @POST("dpgu/getuserlist")
    Flowable<BaseResponse<List<EaseLoaclUser>>> getuserlist(@Body RequestBody params);

    /**
     * Raw-body POST returning SearchGroupBean items, a type from the easeui model package.
     */
    @POST("dpgu/groupinfolist")
    Flowable<BaseResponse<List<SearchGroupBean>>> groupinfolist(@Body RequestBody params);

    /**
     * Registration doctors for a hospital, as HosDocBean.
     */
    @GET("hospital/ghDoctorList")
    Flowable<BaseResponse<List<HosDocBean>>> ghDoctorList(@QueryMap Map<String, String> params);

    @GET("report/channelInstall")
    Flowable<BaseResponse> channelInstall(@QueryMap Map<String, String> params);

    /**
     * Report call for multiple channels.
     */
    @GET("report/multichannel")
    Flowable<BaseResponse> multichannel(@QueryMap Map<String, String> params);

    /**
     * Reports a news browse.
     */
    @GET("report/newsbrowse")
    Flowable<BaseResponse> newsbrowse(@QueryMap Map<String, String> params);

    /**
     * Reports an access event.
     */
    @GET("report/access")
    Flowable<BaseResponse> reportAccess(@QueryMap Map<String, String> params);

    /**
     * Reports a login event.
     */
    @GET("report/login")
    Flowable<BaseResponse> reportLogin(@QueryMap Map<String, String> params);

    @GET("cooperation/clinic")
    Flowable<BaseResponse> cooperationClinic(@QueryMap Map<String, String> params);

    /**
     * Hospital cooperation on its own path; cooperationHospitalMulti below uses
     * cooperation/multichannel instead.
     */
    @GET("cooperation/hospital")
    Flowable<BaseResponse> cooperationHospital(@QueryMap Map<String, String> params);
    /**
     * Despite the method name, the path is cooperation/multichannel.
     */
    @GET("cooperation/multichannel")
    Flowable<BaseResponse> cooperationHospitalMulti(@QueryMap Map<String, String> params);

    /**
     * Company cooperation request.
     */
    @GET("cooperation/company")
    Flowable<BaseResponse> cooperationCompany(@QueryMap Map<String, String> params);

    /**
     * Doctor cooperation request.
     */
    @GET("cooperation/doctor")
    Flowable<BaseResponse> cooperationDoctor(@QueryMap Map<String, String> params);

    /**
     * faceVisit and familyDoctor share the hopeDoctor path prefix and return only the envelope.
     */
    @GET("hopeDoctor/faceVisit")
    Flowable<BaseResponse> faceVisit(@QueryMap Map<String, String> params);



    /**
     * Family doctor request under hopeDoctor.
     */
    @GET("hopeDoctor/familyDoctor")
    Flowable<BaseResponse> familyDoctor(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("grnchl")
    Flowable<BaseResponse> grnchl(@FieldMap Map<String, String> params);

    /**
     * Chain data for group chat, in ChainListBean.
     */
    @GET("dpgu/chain")
    Flowable<BaseResponse<ChainListBean>> dpguChain(@QueryMap Map<String, String> params);

    /**
     * Group channel info, parsed into GroupGhChannelInfo from the group chat bean package.
     */
    @GET("dpgu/ghchannelinfo")
    Flowable<BaseResponse<GroupGhChannelInfo>> ghchannelinfo(@QueryMap Map<String, String> params);


    /**
     * Recommended doctor groups, returned as the same GroupChatBean list as chatGroupList.
     */
    @GET("dpgu/recdocgrplist")
    Flowable<BaseResponse<List<GroupChatBean>>> recdocgrplist(@QueryMap Map<String, String> params);

    /**
     * Group examination info as HosCheckBean.
     */
    @GET("dpgu/groupexaminfo")
    Flowable<BaseResponse<HosCheckBean>> groupexaminfo(@QueryMap Map<String, String> params);

    /**
     * Doctor page data, in DoctorSaneerBean.
     */
    @GET("dpgu/doctorpage")
    Flowable<BaseResponse<DoctorSaneerBean>> dpGuDotor(@QueryMap Map<String, String> params);

    /**
     * POST with only query parameters: they go in the URL and Retrofit sends an empty body. The
     * Boolean payload carries the join result.
     */
    @POST("dpgu/joinchain")
    Flowable<BaseResponse<Boolean>> dpguJoinchain(@QueryMap Map<String, String> params);

    /**
     * POST without any parameters. Retrofit still sends an empty body, and the created order
     * returns as SingleChatOrderBean.
     */
    @POST("pchatpay/order")
    Flowable<BaseResponse<SingleChatOrderBean>> pchatpayOrder();

    /**
     * Payment info for private chat, with no parameters.
     */
    @GET("pchatpay/payinfo")
    Flowable<BaseResponse<PrivateChatInfoBean>> payinfo();

    /**
     * Returns a Call, not a Flowable, so the caller must execute or enqueue it and close the
     * ResponseBody. A null orderCode leaves the query parameter out.
     */
    @GET("pchatpay/payCharge")
    Call<ResponseBody> pchatPayCharge(@Query("orderCode") String orderCode);

    /**
     * Polls the private-chat payment status. The Boolean payload reports the result, as in
     * clientPayResultGroup.
     */
    @GET("pchatpay/clientPayResult")
    Flowable<BaseResponse<Boolean>> pchatpayPayResultGroup(@QueryMap Map<String, String> params);

    //单聊
    @POST("pchat/recommendlist")
    Flowable<BaseResponse<List<SingleDoctorBean>>> getCommendlist();

    /**
     * The raw-body POST list of private chats; getCommendlist above takes no body and gives
     * recommendations.
     */
    @POST("pchat/list")
    Flowable<BaseResponse<List<SingleDoctorBean>>> getPchatList(@Body RequestBody params);

    /**
     * Reports a user join with a caller-built body; only the envelope is read.
     */
    @POST("dpgu/rptuserjoin")
    Flowable<BaseResponse> rptuserjoin(@Body RequestBody params);

    /**
     * Multipart report, one part per map key, answered with a JuBaoResult.
     */
    @Multipart
    @POST("dpgu/jubao")
    Flowable<BaseResponse<JuBaoResult>> jubao(@PartMap Map<String,RequestBody> part);

    /**
     * Single medical record view, parsed into MedicalRecordData.
     */
    @GET("myMedicalRecord/view")
    Flowable<BaseResponse<MedicalRecordData>> myMedicalRecord(@QueryMap Map<String, String> params);

    /**
     * Parameterless list of medical records, using the same MedicalRecordData type as the single
     * view.
     */
    @GET("myMedicalRecord/list")
    Flowable<BaseResponse<List<MedicalRecordData>>> myMedicalRecordList();

    /**
     * DELETE with query parameters only. saveMedicalRecord below instead posts a caller-built
     * MultipartBody as the whole body, including its boundary content type.
     */
    @DELETE("myMedicalRecord")
    Flowable<BaseResponse> deleMedicalRecord(@QueryMap Map<String, String> params);

    //设置病例
    @POST("myMedicalRecord/saverecord")
    Flowable<BaseResponse<MedicalRecordData>> saveMedicalRecord(@Body MultipartBody part);


    @POST("zxbapp/dddoctorlist")
    Flowable<BaseResponse<List<DoctorInfoBean>>> zxbDddoctorlist(@Query("dcIds") List<Integer> dcIds, @Query("keywords") String keyWords, @Query("pageNo") int pageNo);

    /**
     * Same query encoding as zxbDddoctorlist, but the result is GroupChatBean items.
     */
    @POST("zxbapp/grouplist")
    Flowable<BaseResponse<List<GroupChatBean>>> zxbGrouplist(@Query("dcIds") List<Integer> dcIds,@Query("keywords") String keyWords, @Query("pageNo") int pageNo);

    /**
     * Posts the scan payload as a raw body and parses the reply into ZxbScanDetailBean.
     */
    @POST("zxbapp/scan")
    Flowable<BaseResponse<ZxbScanDetailBean>> zxbScan(@Body RequestBody params);

    /**
     * Hospital search under the search path. Its result type, HospitalSearchListBean, differs from
     * searchHospitalDetail on hospital/list.
     */
    @GET("search/hospitalList")
    Flowable<BaseResponse<HospitalSearchListBean>> hospitalList(@QueryMap Map<String, String> params);
}
