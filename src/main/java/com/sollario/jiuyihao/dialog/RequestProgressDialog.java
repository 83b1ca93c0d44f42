/*
 * Provides static helpers that build, show and dismiss an android.app.ProgressDialog created by
 * CustomProgressDialog. Each helper accepts a null context or dialog and catches exceptions, so
 * callers can call show and dismiss without checking state first.
 */
package com.sollario.jiuyihao.dialog;

import android.content.Context;
import android.view.Window;

public class RequestProgressDialog {

    /**
     * 功能: 创建一个新的进度提示对话框
     *
     * @param context
     * @param messageResId
     * @param cancelable
     * @return
     */
    public static android.app.ProgressDialog createProgressDialog(Context context, int messageResId, boolean cancelable) {
        // The message resource is resolved to a string and passed on with theme 0, which selects
        // the default-theme factory. A null context returns null, so callers must check the
        // result.
        if (context != null) {
            return createProgressDialog(context, 0, context.getString(messageResId),cancelable);
        }
        return null;
    }

    /**
     * 功能: 创建一个新的进度提示对话框
     *
     * @param context
     * @param theme
     * @param message
     * @param cancelable
     * @return
     */
    public static android.app.ProgressDialog createProgressDialog(final Context context, int theme, String message, boolean cancelable) {
        if (context != null) {
            CustomProgressDialog dialog;
            // Theme 0 uses the factory overload without a theme; any other value is passed
            // through.
            if (theme == 0) {
                dialog = CustomProgressDialog.createDialog(context);
            }else{
                dialog = CustomProgressDialog.createDialog(context, theme);
            }
            if (dialog != null) {
                dialog.setMessage(dialog,message);
            }

            if(dialog != null){
                // The one cancelable flag controls both the back key and outside-touch
                // cancellation.
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(cancelable);
            }

            return dialog;
        }
        return null;
    }

    /**
     * 功能: 显示对话框
     *
     * @param progressDialog
     */
    @SuppressWarnings("deprecation")
    public static void showProgressDialog(android.app.ProgressDialog progressDialog) {
        // Nothing happens if the dialog is null or already showing. A null window, or an exception
        // while reading it, aborts without showing. An exception from show() is caught with no
        // log, so the caller cannot tell that showing failed.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                try {
                    Window window = progressDialog.getWindow();
                    if (window == null) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    progressDialog.show();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 功能: 隐藏对话框
     *
     * @param progressDialog
     */
    public static void dismissProgressDialog(android.app.ProgressDialog progressDialog) {
        // The dialog is dismissed only when it is showing and has a window. An exception from
        // dismiss() is printed, not rethrown.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                Window window = progressDialog.getWindow();
                if (window != null) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
