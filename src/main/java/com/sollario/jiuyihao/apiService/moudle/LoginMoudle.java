/*
 * Static helpers for sign-in, SMS codes, WeChat binding, phone change, profile edits and avatar
 * upload. Most methods build a string map or a multipart part, get the APIService proxy from the
 * RetrofitClient singleton, and pass the resulting Flowable, the caller's callback and
 * CompositeDisposable to RetrofitClient.requst. The class holds no per-call state; its only field
 * is the static key that smsCode uses. getUserInfo works differently: it supplies its own
 * callback, which copies the locally stored token onto the fresh user, saves the result through
 * UserVoUtil, and on one server error code also signs the chat client out.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.sollario.jiuyihao.DemoHelper;
import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.UserUpdateCallBack;
import com.sollario.jiuyihao.beans.UserVo;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;
import com.sollario.jiuyihao.util.EncryptUtil;
import com.sollario.jiuyihao.util.SmsRecordUtil;
import com.sollario.jiuyihao.util.UserVoUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginMoudle {
    /**
     * Read only by smsCode, where it is the second argument to EncryptUtil.encryptCode, together
     * with the mobile number.
     */
    private static String publicKey="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqvG32jmESYpFWRW5VO0rfeUfj5uF0moohQ9tAQ4TAho8EnX1pMbqT2V3QUBn++HPQ9wSlpNdwux6YxYxoeJ+i8KbnJox1ff14zb5Xf8TcsqwDrQDtMKMI9qyjxlSH1KOnMFhHuJYR0y2LajIX7uN/W3dWer5DfVL0W/mW1xxf06WZVlbZYZD8W3l93G5HNToMiUFd17WWsJtRLH0CPyvJLb1mg2ynRasTbzTMpcY3Sn9PS67t5Tfsh+3bMoF8rxirhnSG04drnP0lJNN/ORpgmze9gYkfUkbIrvHS+ruLL/vVfERpgFvGqHuoIWjFlvlFhk5Rfwdp5huqfFRxdmEBQIDAQAB";
    //短信登录
    public static void mobileLogin(String mobile, String smsCode,String wechatUser, OnHttpParseResponse<BaseResponse<UserVo>> response, CompositeDisposable rxManager){
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        // wechatUser is sent only when it is non-empty, so a null or "" value leaves the key out
        // of the request rather than sending a blank value.
        if(!TextUtils.isEmpty(wechatUser)){
            map.put("wechatUser", wechatUser);
        }
        // The interface proxy is created on every call; the caller's CompositeDisposable goes
        // unchanged into requst together with the callback.
        Flowable<BaseResponse<UserVo>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).login(map);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }

    //一键登录
    public static void oneKeyLogin(String appAccessToken,String wechatUser, OnHttpParseResponse<BaseResponse<UserVo>> response, CompositeDisposable rxManager){
        Map<String, String> map = new HashMap<>();
        map.put("appAccessToken", appAccessToken);
        // Same rule as mobileLogin: the WeChat user is attached only when present, so a plain
        // one-key login sends appAccessToken alone.
        if(!TextUtils.isEmpty(wechatUser)){
            map.put("wechatUser", wechatUser);
        }
        Flowable<BaseResponse<UserVo>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).oneKeylogin(map);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }

    //发送短信
    public static void smsCode(String mobile, OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        // When SmsRecordUtil.isClickEnable() returns false, nothing is sent and response is never
        // invoked, so callers must not wait on a callback to reset their UI.
        if(SmsRecordUtil.isClickEnable()){
            Map<String, String> map = new HashMap<>();
            // The request carries the mobile twice: "verify" holds the value from
            // EncryptUtil.encryptCode(mobile, publicKey), and "mobile" holds the plain number.
            map.put("verify", EncryptUtil.encryptCode(mobile,publicKey));
            map.put("mobile", mobile);
            Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).sendMsM(map);
            RetrofitClient.getInstance().requst(flowable,response,rxManager);
        }

    }


    //第三方登录
    public static void thirdLogin(String wechatUnionId, OnHttpParseResponse<BaseResponse<UserVo>> response, CompositeDisposable rxManager){
        Map<String, String> map = new HashMap<>();
        map.put("wechatUnionId", wechatUnionId);
        Flowable<BaseResponse<UserVo>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).bindThridLogin(map);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //更新user信息
    public static void getUserInfo(CompositeDisposable rxManager, UserUpdateCallBack callBack){
        // The request body is an empty map; the current user is not named in the parameters.
        HashMap<String,String> map=new HashMap<>();
        Flowable<BaseResponse<UserVo>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).getUserInfo(map);
        RetrofitClient.getInstance().requst(flowable,new OnHttpParseResponse<BaseResponse<UserVo>>(){
            @Override
            public void onSuccessResponse(BaseResponse<UserVo> response) {
                if(response.isSuccess()) {
                    UserVo userInfo = UserVoUtil.getUserInfo();
                    // With no locally saved user, the method returns without calling callBack at
                    // all, so callers get neither userUpdateOk nor userUpdateError in this case.
                    if(userInfo==null) {
                        return;
                    }
                    // The token from the stored user is written onto the fetched result before
                    // saveUserInfo, so the saved user keeps the current token whatever the result
                    // itself holds; swapping these steps would save the result without it.
                    String token=userInfo.getToken();
                    UserVo result = response.getResult();
                    result.setToken(token);
                    UserVoUtil.saveUserInfo(result);
                    if(callBack!=null){
                        callBack.userUpdateOk(result);
                    }

                }else{
                    // A response that is not a success still counts as a completed update: callers
                    // receive userUpdateOk(null) and must treat null as "no new data".
                    if(callBack!=null){
                        callBack.userUpdateOk(null);
                    }
                }
            }

            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
                if(callBack!=null){
                    // The chat logout for code 1000006 sits inside the callBack null check, so a
                    // call with a null callBack never triggers it.
                    if(responeThrowable.code==1000006){
                        //退出环信
                        EMClient.getInstance().logout(true, new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                // DemoHelper.logoutSuccess is posted through
                                // EaseThreadManager.runOnMainThread, so it runs on the main thread
                                // whichever thread delivers the logout result.
                                EaseThreadManager.getInstance().runOnMainThread(() -> {
                                    DemoHelper.getInstance().logoutSuccess();
                                });

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            // Progress and failure of the chat logout are ignored; when it fails,
                            // logoutSuccess is never called and nothing is reported.
                            @Override
                            public void onError(int code, String error) {

                            }
                        });
                    }
                    // userUpdateError fires right after the logout is started, not after it
                    // finishes, so the caller may run before logoutSuccess.
                    callBack.userUpdateError(responeThrowable);
                }
            }
        },rxManager);
    }
    //解除微信绑定
    public static void unbindWechat(OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        HashMap<String,String> map=new HashMap<>();
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).unbindWechat(map);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //绑定微信
    public static void bindWechat(String wechatUnionId,String wechatNickname,OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        body.put("wechatUnionId", wechatUnionId);
        body.put("wechatNickname", wechatNickname);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).bindWechat(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    /**
     * Sends the mobile and SMS code for checking only; unlike mobileLogin it never adds
     * wechatUser, and the response has no user payload.
     */
    public static void checkSmsCode(String mobile,String smsCode,OnHttpParseResponse<BaseResponse> response,CompositeDisposable rxManager){
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("smsCode", smsCode);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).checkSmsCode(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //更换手机号
    public static void checkNesSmsCode(String newMobile,String smsCode, OnHttpParseResponse<BaseResponse<UserVo>> response, CompositeDisposable rxManager){
        // The number goes under "newMobile". The UserVo in the response is handed to the caller as
        // is and is not stored through UserVoUtil here.
        Map<String, String> body = new HashMap<>();
        body.put("newMobile", newMobile);
        body.put("smsCode", smsCode);
        Flowable<BaseResponse<UserVo>> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).changeMobile(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //编辑用户信息
    public static void editUser(String areaCode, String birthday, String nickname, String sex,OnHttpParseResponse<BaseResponse> response, CompositeDisposable rxManager){
        // Each field is added only when non-empty, so a partial edit such as nickname alone sends
        // just {"nickname": ...}, and an all-empty call sends an empty map.
        Map<String, String> body = new HashMap<>();
        if(!TextUtils.isEmpty(areaCode)) {
            body.put("areaCode", areaCode);
        }
        if(!TextUtils.isEmpty(birthday)) {
            body.put("birthday", birthday);
        }
        if(!TextUtils.isEmpty(nickname)) {
            body.put("nickname", nickname);
        }

        if(!TextUtils.isEmpty(sex)) {
            body.put("sex", sex);
        }
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).editUser(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
    //上传图片
    public static void uploadImage(String filePath,OnHttpParseResponse<BaseResponse> response,CompositeDisposable rxManager){
        File file = new File(filePath);
        // The file is not checked for existence here; its own name becomes the filename of the
        // form part "headImgFile", sent with media type multipart/form-data.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("headImgFile", file.getName(), requestFile);
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().creatApiService(APIService.class).uploadImage(body);
        RetrofitClient.getInstance().requst(flowable,response,rxManager);
    }
}
