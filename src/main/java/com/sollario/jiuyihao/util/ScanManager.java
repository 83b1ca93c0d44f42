/*
 * Runs the QR scanner and routes each decoded text. A process-wide singleton holds the scanner
 * settings, which iniScanConfig must build before scan is used. scan turns away users who are not
 * logged in and otherwise starts the scanner. A result starting with one of two fixed URL
 * prefixes, in http or https form, opens the bag dispenser screen; any other result is parsed as
 * an embedded GroupBean JSON and sent to the doctor group list or to JoinGroupHelper.
 * clickAdJoinGroupInfoActivity applies the same group parsing to ad content, and each successfully
 * routed group text is also reported through SearchMoudle.searchRecord.
 */
package com.sollario.jiuyihao.util;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.maning.mlkitscanner.scan.MNScanManager;
import com.maning.mlkitscanner.scan.model.MNScanConfig;
import com.sollario.jiuyihao.App;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.apiService.moudle.SearchMoudle;
import com.sollario.jiuyihao.em.common.db.entity.GroupBean;
import com.sollario.jiuyihao.http.ExceptionHandle;
import com.sollario.jiuyihao.http.OnHttpParseResponse;

import io.reactivex.disposables.CompositeDisposable;

public class ScanManager {
    private static final String ZHI_XIAO_BAO_URL_PREFIX_1 = "https://mqtt.app-one.example/popularize";
    private static final String ZHI_XIAO_BAO_URL_PREFIX_2 = "https://mqtt.app-two.example/popularize";
    private MNScanConfig scanConfig;
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile ScanManager instance;

    private ScanManager() {

    }

    public static ScanManager getInstance() {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before scan; until it does, scan passes a null scanConfig to the scanner.
     */
    public void iniScanConfig() {
        //扫码配置
        scanConfig = new MNScanConfig.Builder()
                //是否震动
                .isShowVibrate(true)
                //是否播放音效
                .isShowBeep(false)
                //是否开启图片选择功能
                .isShowPhotoAlbum(true)
                //是否显示闪光灯开关
                .isShowLightController(true)
                //扫码框下面的提示语
                .setScanHintText("请将二维码放入框中")
                //扫码框下面提示语的颜色
                .setScanHintTextColor("#FFFF00")
                //扫码框下面提示语的大小
                .setScanHintTextSize(16)
                //设置扫描线条颜色
                .setScanColor("#1890FF")
                //设置扫描线条样式
                .setLaserStyle(MNScanConfig.LaserStyle.Line)
                //设置聚焦框之外的背景颜色
                .setBgColor("#33FF0000")
                //设置网格扫描线的列数
                .setGridScanLineColumn(30)
                //设置网格扫描线的高度
                .setGridScanLineHeight(150)
                //设置是否全屏扫描
                .setFullScreenScan(true)
                //设置结果点样式
                .setResultPointConfigs(36, 12, 2, "#FFFFFFFF", "#CC00A81F")
                //设置状态栏颜色-字体颜色
                .setStatusBarConfigs("#00000000", true)
                .builder();
    }

    /**
     * context must be an Activity, because it is cast for startScan; it also serves the login
     * dialog, navigation and toasts.
     */
    public void scan(Context context) {
        if (!UserVoUtil.isLogin()) {
            LoginDialogUtil.showLoginDialog(context, "请登录后进行访问");
            return;
        }

        // Result codes other than 0 and 1 are ignored.
        MNScanManager.startScan((Activity) context, scanConfig, (resultCode, data) -> {
            switch (resultCode) {
                case 0: // success
                    try {
                        // Only the first decoded result is used. A missing extra, an empty list,
                        // or any error thrown while routing lands in the catch and shows the
                        // unsupported-code toast.
                        String str = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS").get(0);

                        if (isZhiXiaoBaoScan(str)) {
                            IntentUtil.startBagDispenserActivity(context, str);
                        } else {
                            handleGroupScan(context, str);
                        }
                    } catch (Exception e) {
                        com.luck.picture.lib.utils.ToastUtils.showToast(context,"当前暂不支持此类型二维码，敬请期待后续更新");
                    }
                    break;
                case 1: // error
                    ToastUtils.showLong(data.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                    break;
            }
        });
    }

    /**
     * The match is by prefix only, so any path or query after a prefix still counts; there are
     * four startsWith tests in all.
     */
    private boolean isZhiXiaoBaoScan(String scanResult) {
        // Replace https with http equivalents to support both
        String httpPrefix1 = ZHI_XIAO_BAO_URL_PREFIX_1.replace("https://", "http://");
        String httpPrefix2 = ZHI_XIAO_BAO_URL_PREFIX_2.replace("https://", "http://");

        return scanResult.startsWith(ZHI_XIAO_BAO_URL_PREFIX_1) ||
                scanResult.startsWith(httpPrefix1) ||
                scanResult.startsWith(ZHI_XIAO_BAO_URL_PREFIX_2) ||
                scanResult.startsWith(httpPrefix2);
    }

    private void handleGroupScan(Context context, String scanResult) {
        try {
            // The JSON is the text between the first and second '='. A result with no '=' throws
            // and falls to the catch; a result like "...?d={json}" passes {json} to Gson, as long
            // as the JSON holds no '='.
            GroupBean groupBean = GsonUtils.fromJson(scanResult.split("=")[1], GroupBean.class);
            // st picks the route. 1 opens the doctor group list by id. 2 and 3 fetch clinic
            // details with the join method "scan" or "share". Any other value opens nothing but is
            // still reported.
            switch (groupBean.getSt()) {
                case 1:
                    // joinMethod is set on the App first because getClinicDetail is passed that
                    // same field.
                    App.getInstance().joinMethod = "scan";
                    IntentUtil.startDoctorGroupListActivity(context, groupBean.getId());
                    break;
                case 2:
                    App.getInstance().joinMethod = "scan";
                    JoinGroupHelper.getInstance().getClinicDetail(context, null, groupBean, groupBean.getGid(), groupBean.getId(), App.getInstance().joinMethod);
                    break;
                case 3:
                    App.getInstance().joinMethod = "share";
                    JoinGroupHelper.getInstance().getClinicDetail(context, null, groupBean, groupBean.getGid(), groupBean.getId(), App.getInstance().joinMethod);
                    break;
            }
            // Reports the full scanned text, not just the JSON part, after navigation has started.
            searchHotReport(scanResult);
        } catch (Exception e) {
            com.luck.picture.lib.utils.ToastUtils.showToast(context,"当前暂不支持此类型二维码，敬请期待后续更新");
        }
    }


    /**
     * Same parsing and routing as handleGroupScan, except that every route records the join method
     * "ad" and a failure shows the unsupported-link toast.
     */
    public void clickAdJoinGroupInfoActivity(Context context, String content) {
        try {
            GroupBean groupBean = GsonUtils.fromJson(content.split("=")[1], GroupBean.class);
            switch (groupBean.getSt()) {
                case 1:
                    App.getInstance().joinMethod = "ad";
                    IntentUtil.startDoctorGroupListActivity(context, groupBean.getId());
                    break;
                case 2:
                    App.getInstance().joinMethod = "ad";
                    JoinGroupHelper.getInstance().getClinicDetail(context, null, groupBean, groupBean.getGid(), groupBean.getId(), App.getInstance().joinMethod);
                    break;
                case 3:
                    App.getInstance().joinMethod = "ad";
                    JoinGroupHelper.getInstance().getClinicDetail(context, null, groupBean, groupBean.getGid(), groupBean.getId(), App.getInstance().joinMethod);
                    break;
            }
            searchHotReport(content);
        } catch (Exception e) {
            com.luck.picture.lib.utils.ToastUtils.showToast(context,"当前暂不支持此类型链接");
        }
    }


    /**
     * Sends the content with type "3"; both callbacks are empty, so success and failure are both
     * ignored.
     */
    private void searchHotReport(String searchContent) {

        SearchMoudle.searchRecord(searchContent, null, "3", new OnHttpParseResponse<BaseResponse>() {
            @Override
            public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {

            }

            @Override
            public void onSuccessResponse(BaseResponse entity) {

            }
        }, new CompositeDisposable());
    }
}
