/*
 * Shows an update prompt; on confirm it either downloads the APK through AppUpdater with a
 * progress dialog or opens the app market. showUpdateDialog builds the dialog and, for a forced
 * update, stores restorePrompt, which the download callbacks run to show the same prompt again
 * after an error or cancel. showProgressDialog fills tvProgress and progressBar, and
 * updateProgress reads them, so percentages appear only once that dialog exists. Every dialog goes
 * through the shared AppDialog.INSTANCE, and dismissDialog closes the dialog held by that
 * instance.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.sollario.jiuyihao.R;

import java.io.File;

/**
 * 应用版本更新帮助类
 * 使用AppUpdater库实现APP的更新功能
 */
public class AppUpdateHelper {

    private Context context;
    private TextView tvProgress;
    private ProgressBar progressBar;
    /**
     * Null for optional updates. Each showUpdateDialog call overwrites it.
     */
    private Runnable restorePrompt;

    /**
     * 构造函数
     * @param context 上下文
     */
    public AppUpdateHelper(Context context) {
        this.context = context;
    }

    /**
     * 显示更新弹窗
     * @param updContent 更新内容描述
     * @param apkUrl APK下载地址
     * @param forceUpdate 是否强制更新
     * @param flag 更新标志，为"1"时直接下载APK，否则跳转应用市场
     */
    public void showUpdateDialog(String updContent, final String apkUrl,
                                final boolean forceUpdate, String flag) {
        // 创建并配置更新对话框
        AppDialogConfig dialogConfig = createDialogConfig(updContent, forceUpdate);
        // Captures the original arguments, so the retry shows an identical forced prompt and sets
        // this field again.
        restorePrompt = forceUpdate ? () -> showUpdateDialog(updContent, apkUrl, true, flag) : null;

        // 设置确认按钮点击事件
        setConfirmClickListener(dialogConfig, apkUrl, forceUpdate, flag);

        // 显示对话框
        showDialog(dialogConfig, forceUpdate);
    }

    /**
     * 创建对话框配置
     */
    private AppDialogConfig createDialogConfig(String updContent, boolean forceUpdate) {
        AppDialogConfig dialogConfig = new AppDialogConfig(context);
        dialogConfig.setTitle("版本更新")
                .setConfirm("升级")
                .setHideCancel(forceUpdate)
                .setContent(updContent);
        return dialogConfig;
    }

    /**
     * 设置确认按钮点击监听器
     */
    private void setConfirmClickListener(AppDialogConfig dialogConfig, final String apkUrl,
                                         final boolean forceUpdate, final String flag) {
        dialogConfig.setOnClickConfirm(v -> handleConfirmClick(apkUrl, forceUpdate, flag));
    }

    /**
     * 处理确认按钮点击事件
     */
    private void handleConfirmClick(String apkUrl, boolean forceUpdate, String flag) {
        // Only the exact string "1" downloads the APK; null or any other flag opens the market,
        // and TextUtils.equals handles null without throwing.
        if (TextUtils.equals("1", flag)) {
            startForcedUpdate(apkUrl);
        } else {
            openMarket();
        }

        // A forced prompt stays open after confirming, so the user cannot get past it; only
        // optional prompts close here.
        if (!forceUpdate) {
            dismissDialog();
        }
    }

    /**
     * 显示对话框
     */
    private void showDialog(AppDialogConfig dialogConfig, boolean forceUpdate) {
        // The boolean passed is the inverse of forceUpdate, which matches createDialogConfig
        // hiding the cancel button only for forced updates.
        AppDialog.INSTANCE.showDialog(context, dialogConfig, !forceUpdate);
    }

    /**
     * 开始下载更新
     */
    private void startForcedUpdate(String apkUrl) {
        new AppUpdater.Builder(context)
                .setUrl(apkUrl)
                .build()
                .setUpdateCallback(new UpdateCallback() {

                    @Override
                    public void onDownloading(boolean isDownloading) {
                        // true means a download is already running, so the user only gets a toast
                        // and no second progress dialog opens.
                        if (isDownloading) {
                            ToastUtils.showLong("已经在下载中,请勿重复下载。");
                        } else {
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void onStart(String url) {
                        // 下载开始，无需处理
                    }

                    @Override
                    public void onProgress(long progress, long total, boolean isChange) {
                        // Skips callbacks where isChange is false, so the views are redrawn only
                        // when the library reports a changed value.
                        if (isChange) {
                            updateProgress(progress, total);
                        }
                    }

                    // Finish closes the dialog; error and cancel also bring back a forced prompt.
                    @Override
                    public void onFinish(File file) {
                        // 下载完成
                        dismissDialog();
                    }

                    @Override
                    public void onError(Exception e) {
                        // 下载出错
                        dismissAndRestorePrompt();
                    }

                    @Override
                    public void onCancel() {
                        // 下载取消
                        dismissAndRestorePrompt();
                    }
                }).start();
    }

    /**
     * 打开应用市场
     */
    private void openMarket() {
        MarketUtils.getTools().startMarket(context);
    }

    /**
     * 关闭对话框，强制更新时重新显示更新提示
     */
    private void dismissAndRestorePrompt() {
        dismissDialog();
        // Null for optional updates, so a failed optional download just closes the dialog.
        if (restorePrompt != null) {
            restorePrompt.run();
        }
    }

    /**
     * 显示进度对话框
     */
    private void showProgressDialog() {
        // Inflates a fresh layout each time and replaces the saved view references, so
        // updateProgress writes to the latest progress dialog.
        View progressView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_progress_version, null);
        tvProgress = progressView.findViewById(R.id.tvProgress);
        progressBar = progressView.findViewById(R.id.progressBar);
        AppDialog.INSTANCE.showDialog(context, progressView, false);
    }

    /**
     * 更新下载进度
     */
    private void updateProgress(long progress, long total) {
        // Both views are null until showProgressDialog has run, so earlier progress events are
        // dropped.
        if (tvProgress != null && progressBar != null) {
            // A progress of 0 shows the start text instead of a percentage.
            if (progress > 0) {
                // Float division keeps the fraction: 512 of 2048 gives 0.25 * 100 = 25, whereas
                // integer division would stay at 0 until the download finished.
                int percent = (int) (progress * 1.f / total * 100);
                tvProgress.setText(context.getString(R.string.app_updater_progress_notification_content)
                        + percent + "%");
                progressBar.setProgress(percent);
            } else {
                tvProgress.setText(context.getString(R.string.app_updater_start_notification_content));
            }
        }
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        AppDialog.INSTANCE.dismissDialog();
    }
}
