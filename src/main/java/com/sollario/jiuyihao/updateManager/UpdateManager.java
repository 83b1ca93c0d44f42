/*
 * Asks a server whether a newer app version exists and sets up the update dialog and APK download
 * from its reply. updateApp sends a GET carrying the local version code as a parameter, plus auth
 * and device headers. The success callback parses the body through fromJson and type into a
 * BaseResponse wrapping CheckVersionBean. When the server's version number is higher, it reports
 * through ForceUpdateCallBack whether the update is compulsory, chooses a blocking or a
 * dismissible dialog, and returns UIData. A valid reply with no newer version reports (false,
 * false), while an unparsable or unsuccessful reply returns null without calling the callback.
 */
package com.sollario.jiuyihao.updateManager;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.core.http.HttpHeaders;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.CheckVersionBean;
import com.sollario.jiuyihao.util.DeviceInfoUtil;
import com.sollario.jiuyihao.util.StringUtil;
import com.sollario.jiuyihao.util.UserVoUtil;
import com.sollario.jiuyihao.util.XLog;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class UpdateManager {




    public void updateApp(Context mContext, String CHECK_VERSION_URL, ForceUpdateCallBack mForceCall) {


        final ForceUpdateCallBack forceUpdateCallBack = mForceCall;

        HttpParams params = new HttpParams();
        // Final so the anonymous listener can compare it with the server's version number.
        final long versionCode = StringUtil.getAppVersionCode(mContext);
        params.put("version", versionCode + "");
        HttpHeaders headers = new HttpHeaders();
        // When there is no stored user info, the Authorization header is an empty string rather
        // than a bearer token.
        headers.put("Authorization", (UserVoUtil.getUserInfo()!=null ?"Bearer "+UserVoUtil.getUserInfo().getToken() : ""));
        headers.put("src","1");//写死
        headers.put("appId","jyh");//写死
        headers.put("imei",DeviceInfoUtil.getIMEI(App.getInstance().getApplicationContext()));//根据实际情况上传
        headers.put("mac",DeviceInfoUtil.getLocalMacAddress(App.getInstance().getApplicationContext()));//根据实际情况上传
        headers.put("version",String.valueOf(StringUtil.getAppVersionCode(App.getInstance().getApplicationContext())));





        AllenVersionChecker.getInstance()
                .requestVersion()
                .setHttpHeaders(headers)
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestParams(params)
                .setRequestUrl(CHECK_VERSION_URL)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {

                        BaseResponse<CheckVersionBean> upgradeInfo  = null;
                        // fromJson returns null on any parse error, so a malformed body skips
                        // every callback and reaches the final null return.
                        upgradeInfo  = fromJson(result, CheckVersionBean.class);

                        if (upgradeInfo != null && upgradeInfo.isSuccess()) {
                            CheckVersionBean versionBean = upgradeInfo.getResult();

                            if (versionBean != null) {
                                // Strictly greater: with server verNo 12 and local code 11 an
                                // update is offered, while 11 against 11 reports
                                // ForceUpdate(false, false).
                                if (versionBean.getVerNo() > versionCode) {
                                    XLog.d("versionCode",versionBean.getVerNo()+"=="+versionCode+ versionBean.getCompulsoryInstall());

                            // Only a value of 1 marks the update as compulsory; any other value is
                            // treated as optional. The caller is notified before the dialog is
                            // shown.
                            if (versionBean.getCompulsoryInstall() == 1) {
                                forceUpdateCallBack.ForceUpdate(true, true);
                                //强制更新
                                downloadBuilder.setCustomVersionDialogListener(createCustomDialogTwo());
                                downloadBuilder.setForceRedownload(true);//强制重新下载apk，不论本地是否已有
                                downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                                    @Override
                                    public void onShouldForceUpdate() {
                                        //do nothing
                                    }
                                });
                            } else {
                                //非强制更新
                                forceUpdateCallBack.ForceUpdate(false, true);
                                // The optional path uses the dialog that can be cancelled or
                                // dismissed by touching outside it.
                                downloadBuilder.setCustomVersionDialogListener(createCustomDialogOne());
                                downloadBuilder.setForceRedownload(true);

                            }
                            downloadBuilder.setApkDownloadListener(new APKDownloadListener() {
                                @Override
                                public void onDownloading(int progress) {

                                }

                                @Override
                                public void onDownloadSuccess(File file) {

                                }

                                @Override
                                public void onDownloadFail() {

                                    XLog.d("versionCode","onDownloadFail");
                                }
                            });

                            XLog.d("versionDownLoadUrl", versionBean.getDownloadUrl());


                            // The title and content set here are what both custom dialogs read
                            // back through versionBundle.getTitle and getContent.
                            UIData uiData = UIData.create()
                                    .setDownloadUrl(versionBean.getDownloadUrl())
                                    .setTitle("版本更新")
                                    .setContent(versionBean.getVerDec());
                            Bundle bundle = uiData.getVersionBundle();
                            bundle.putString("key", "your value");
                            return uiData;

                                } else {
                                    forceUpdateCallBack.ForceUpdate(false, false);
                                }

                            } else {
                                forceUpdateCallBack.ForceUpdate(false, false);

                            }
                        }
                        // Reached when no newer version was found or the response was unparsable
                        // or unsuccessful, so no UIData is produced.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                })
                .executeMission(mContext);
    }


    /**
     * 实质是二次解析
     *
     * @param output
     * @param t      Type
     */
    private BaseResponse fromJson(String output, java.lang.reflect.Type t) {
        BaseResponse baseResponse = null;
        try {
            baseResponse = new Gson().fromJson(output, type(BaseResponse.class, t));
        } catch (Exception e) {
        }
        return baseResponse;
    }

    /**
     * 泛型的Type
     *
     * @param raw  最外层Class
     * @param args 实际类型
     */
    protected ParameterizedType type(final Class raw, final Type... args) {
        // Returns a hand-built ParameterizedType with raw type raw, the given arguments and a null
        // owner. The null owner fits a top-level raw class such as BaseResponse.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }


    /**
     * Dialog for optional updates: it can be cancelled with back or by touching outside, and shows
     * the UIData title and content.
     */
    private CustomVersionDialogListener createCustomDialogOne() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_one_layout);
            TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
            TextView tv_title = (TextView) baseDialog.findViewById(R.id.tv_title);

            tv_title.setText(versionBundle.getTitle());
            textView.setText(versionBundle.getContent());
            baseDialog.setCancelable(true);
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    /**
     * Dialog for compulsory updates: cancel and outside touch are both disabled, so it can only be
     * left through its own controls.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            TextView tv_title = (TextView) baseDialog.findViewById(R.id.tv_title);

            tv_title.setText(versionBundle.getTitle());
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.setCancelable(false);
            return baseDialog;
        };
    }

    /**
     * The first argument is true only for a compulsory update, and isShow is true when a newer
     * version was found and a dialog is set up; updateApp calls it with (true, true), (false,
     * true) or (false, false).
     */
    public interface ForceUpdateCallBack {

        void ForceUpdate(boolean b, boolean isShow);
    }
}
